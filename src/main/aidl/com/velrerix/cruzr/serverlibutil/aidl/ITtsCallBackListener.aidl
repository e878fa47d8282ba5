package com.velrerix.cruzr.serverlibutil.aidl;

interface ITtsCallBackListener {
    void onStart(float speakDuration);

    void onSpeakProgress(int progress);

    void onEnd();

    void onAbort();
}
