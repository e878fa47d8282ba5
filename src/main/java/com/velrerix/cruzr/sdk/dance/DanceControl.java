package com.velrerix.cruzr.sdk.dance;

import java.util.List;

/**
 * Every call goes to the remote dance service. The package name of the calling app is used to
 * identify the caller to that service.
 */
public interface DanceControl {

    /**
     * 注册舞蹈状态改变服务监听器
     *
     * @param listener
     */
    void registerDanceServiceListener(DanceServiceListener listener);

    /**
     * 反注册舞蹈状态改变服务监听器
     */
    void unregisterDanceServiceListener();

    /**
     * 获取舞蹈列表
     *
     * @return 返回舞蹈文件名
     */
    List<String> getDanceList();

    /**
     * 是否在跳舞
     *
     * @return 跳舞返回 true,否则返回false
     */
    boolean isDancing();

    /**
     * 跳舞
     *
     * @param currentDance 舞蹈文件名
     */
    int dance(String currentDance, RemoteDanceListener listener);

    /**
     * 获取当前正在跳的舞蹈
     *
     * @return 正在跳的舞蹈的文件名
     */
    String getCurrentDance();

    /**
     * 结束舞蹈
     */
    void stop();

}
