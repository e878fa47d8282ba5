package com.velrerix.cruzr.serverlibutil.interfaces;

/**
 * 电机底盘等远程 IOT 设备通用执行结果返回
 */
public interface RemoteCommonListener {

    /**
     * The result and errorCode arrive as separate values, so check both.
     */
    void onResult(int result, int errorCode);
}
