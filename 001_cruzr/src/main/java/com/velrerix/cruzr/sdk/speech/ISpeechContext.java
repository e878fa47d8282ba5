package com.velrerix.cruzr.sdk.speech;

/**
 * 语音助手回调：开始时onStart回调，结束后onStop回调，
 * 通过onResult返回单个识别结果
 */
public interface ISpeechContext {
	
	/**
	 * 开始录音
	 */
	public void onStart();
	/**
	 * 录音结束
	 */
    public void onStop();
    /**
     * 识别结果
     * @param result 识别出的文本
     */
	public void onResult(String result);
}
