package com.velrerix.cruzr.serverlibutil.aidl;

interface IActionMotorFrameListener2 {
    void onStart();

    void onComplete();

    void onError(int reason);

    void onCancel();
}
