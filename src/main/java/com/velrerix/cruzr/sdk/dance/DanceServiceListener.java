package com.velrerix.cruzr.sdk.dance;

/**
 * Receives dance service status changes. Register it through
 * DanceControl.registerDanceServiceListener.
 */
public interface DanceServiceListener {

    /**
     * 当舞蹈服务状态发生改变时调用 如出现舞蹈开始，舞蹈结束，舞蹈被打断等
     */
    void onChange(String msg, int status);
}
