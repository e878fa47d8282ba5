package com.velrerix.cruzr.serverlibutil.interfaces;

/**
 * As an interface, it requires all seven callbacks to be implemented, unlike SpeechTtsListener.
 */
public interface SpeechASRListener {
    public void onVolumeChanged(int volume);

    public void onResult(String text, boolean isLast);

    public void onError(int errorId);

    public void onBegin();

    public void onEnd();

    public void onIllegal();

    /**
     * 持续识别回调: a result without the last-result flag.
     */
    public void onResult(String text);
}
