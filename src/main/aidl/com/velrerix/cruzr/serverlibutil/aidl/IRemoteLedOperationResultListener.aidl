package com.velrerix.cruzr.serverlibutil.aidl;

interface IRemoteLedOperationResultListener {
    void onLedTurnOn(int ledId, int colorId, int brightness, int ledMode, int error);

    void onLedTurnOff(int ledId, int error);
}
