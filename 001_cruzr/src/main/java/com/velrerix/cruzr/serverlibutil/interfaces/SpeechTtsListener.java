package com.velrerix.cruzr.serverlibutil.interfaces;

/**
 * 语音合成监听接口
 *
 */
public interface SpeechTtsListener {

	/**
	 * Only completion is reported. There is no start or error callback.
	 */
	void onEnd();
}
