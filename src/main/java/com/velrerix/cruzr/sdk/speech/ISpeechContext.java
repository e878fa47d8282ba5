package com.velrerix.cruzr.sdk.speech;

/**
 * 语音识别回调
 *
 */
public interface ISpeechContext {

    /**
     * 语音识别控制开启
     */
    void onStart();

    /**
     * 语音识别结束回调
     */
    void onStop();

    /**
     * 语音识别挂起回调
     */
    void onPause();

    /**
     * 语音识别恢复回调
     */
    void onResume();

    /**
     * 语音识别结果返回
     * @param result 识别结果
     */
    void onResult(String result);
}
