package com.velrerix.cruzr.serverlibutil.aidl;

import com.velrerix.cruzr.serverlibutil.aidl.IMotorListResultListener;
import com.velrerix.cruzr.serverlibutil.aidl.IMotorMoveAngleResultListener;

interface IMotorInterface {
    int getMotorList(IMotorListResultListener listener);

    int moveToAbsoluteAngle(int motorId, int radian, long duration, IMotorMoveAngleResultListener listener);

    int moveRefAngle(int motorId, int radian, long duration, IMotorMoveAngleResultListener listener);
}
