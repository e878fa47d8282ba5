package com.velrerix.cruzr.serverlibutil.aidl;

import com.velrerix.cruzr.serverlibutil.aidl.IRemoteLedListResultListener;
import com.velrerix.cruzr.serverlibutil.aidl.IRemoteLedOperationResultListener;

interface ILedInterface {
    int getLedList(IRemoteLedListResultListener listener);

    int turnOnLed(int ledId, int colorId, int luminance, IRemoteLedOperationResultListener listener);

    int turnOffLed(int ledId, IRemoteLedOperationResultListener listener);
}
