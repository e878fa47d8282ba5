package com.velrerix.cruzr.serverlibutil.aidl;

import com.velrerix.cruzr.serverlibutil.aidl.ActionMotorInfo;

interface IActionMotorFrameListener {
    void onStart();

    void onComplete();

    void onError(in ActionMotorInfo actionInfo, int reason);

    void onCancel();
}
