package com.velrerix.cruzr.serverlibutil.aidl;

interface IMotorMoveAngleResultListener {
    void onMoveAbsoluteAngle(int opId, int motorId, int result);

    void onMoveRefAngle(int opId, int motorId, int result);
}
