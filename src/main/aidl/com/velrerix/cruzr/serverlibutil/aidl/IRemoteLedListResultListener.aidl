package com.velrerix.cruzr.serverlibutil.aidl;

import com.velrerix.cruzr.serverlibutil.aidl.LedInfo;

interface IRemoteLedListResultListener {
    void onGetLedList(int result, int size, in List<LedInfo> leds);
}
