package com.velrerix.cruzr.serverlibutil.aidl;

import com.velrerix.cruzr.serverlibutil.aidl.ActionMotorInfo;
import com.velrerix.cruzr.serverlibutil.aidl.IActionMotorFrameListener;
import com.velrerix.cruzr.serverlibutil.aidl.IActionMotorFrameListener2;

interface IMotorInterface2 {
    int controlMotor(in ActionMotorInfo motor, IActionMotorFrameListener listener);

    int controlMotors(in List<ActionMotorInfo> motors, IActionMotorFrameListener listener);

    int controlMotors2(in List<ActionMotorInfo> motors, IActionMotorFrameListener2 listener);

    boolean cancelActionMotorFrame(int actionMotorFrameId);

    boolean cancelActionMotorFrame2(int actionMotorFrameId2);

    void getMotors(in int[] motorsId, out int[] motorsDegree);

    boolean enterReadMode();

    boolean exitReadMode();

    int isReadMode();
}
