package com.velrerix.cruzr.serverlibutil.aidl;

import com.velrerix.cruzr.serverlibutil.aidl.ISpeechAsrListener;
import com.velrerix.cruzr.serverlibutil.aidl.ISpeechVolumeListener;
import com.velrerix.cruzr.serverlibutil.aidl.ITtsCallBackListener;
import com.velrerix.cruzr.serverlibutil.aidl.SpeechVoice;

interface ISpeechInterface {
    int registerTtsCallBackListener(String packageName, ITtsCallBackListener listener);

    int registerAsrCallBackListener(String packageName, ISpeechAsrListener listener);

    int registerSpeechVolume(String packageName, ISpeechVolumeListener listener);

    void setVoiceName(String voiceName);

    void setTtsSpeed(int speed);

    void setTtsVolume(String volume);

    void onPlay(String packageName, String text);

    void onStopPlay(String packageName);

    void startSpeechAsr(String packageName);

    void startSpeechTimeAsr(String packageName, int timeout, int eostime);

    void onStopAsr();

    List<SpeechVoice> getSpeechVoices();

    SpeechVoice getCurSpeechVoices();

    int isTtsSpeaking();

    int speechGetTtsSpeed();

    String speechGetVoiceName();

    int speechSetDispatch(int target, String json);

    int speechPermissionDispatch(int target, int state);

    int speechLocalBuild(int localIndex, String json);

    List<String> getSpeechLocalBuild();

    int enableWakeup(String packageName, int flag, boolean enable);

    int setSpeechBeam(String packageName, int type);
}
