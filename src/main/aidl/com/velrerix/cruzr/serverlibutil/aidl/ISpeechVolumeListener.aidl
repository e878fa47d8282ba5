package com.velrerix.cruzr.serverlibutil.aidl;

interface ISpeechVolumeListener {
    void onVolumeChanged(int volume);
}
