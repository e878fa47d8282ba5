/*
 * Two outcomes: onSuccess carries no data, while onError carries a numeric code and a message.
 */
package com.velrerix.cruzr.serverlibutil.interfaces;

/**
 * 唤醒监听接口
 *
 */
public interface SpeechWakeUpListener {
	//启动监听状态
	void onSuccess();
	void onError(int code, String errorInfo);
}
