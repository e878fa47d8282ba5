package com.velrerix.cruzr.serverlibutil.interfaces;

/**
 * 持续识别回调
 *
 */
public interface SpeechASRListener {

	void onBegin();

	void onEnd();

	void onResult(String text);

	/**
	 * Errors arrive here with a code. onIllegal is a separate callback with no arguments.
	 */
	void onError(int errorCode);

	void onIllegal();
}
