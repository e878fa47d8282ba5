package com.velrerix.cruzr.sdk.dance;

/**
 * status is expected to be one of the DanceConstant STATE_DANCE_* codes.
 */
public interface RemoteDanceListener {
    /**
     * 跳舞状态的监听
     * @param status
     */
    void onResult(int status);
}
