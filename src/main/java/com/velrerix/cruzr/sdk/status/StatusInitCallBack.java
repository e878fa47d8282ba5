package com.velrerix.cruzr.sdk.status;

/**
 *
 * 状态共享库初始化回调
 *
 */
public abstract class StatusInitCallBack {


    /**
     * 当状态共享库初始化成功时回调
     */
    public void onInit() {

    }

    /**
     * 当状态共享库重新连接服务成功时回调
     */
    public void onReConnect() {

    }
}
