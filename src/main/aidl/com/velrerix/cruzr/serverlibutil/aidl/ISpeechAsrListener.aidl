package com.velrerix.cruzr.serverlibutil.aidl;

interface ISpeechAsrListener {
    void onBegin();

    void onEnd();

    void onVolumeChanged(int volume);

    void onResult(String results, boolean isLast);

    void onError(int error);

    void onIllegal();
}
