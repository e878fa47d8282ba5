/*
 * Integer codes for dance states, numbered 0xa1 through 0xa5: start, complete, cancel, fail and
 * forbidden, as the comment above each name says.
 */
package com.velrerix.cruzr.sdk.dance;

public class DanceConstant {
    /**
     * 舞蹈开始
     */
    public static final int STATE_DANCE_START = 0xa1;
    /**
     * 跳完舞
     */
    public static final int STATE_DANCE_COMPLETE = 0xa2;
    /**
     * 舞蹈取消
     */
    public static final int STATE_DANCE_CANCEL = 0xa3;
    /**
     * 舞蹈失败
     */
    public static final int STATE_DANCE_FAIL = 0xa4;
    /**
     * 禁止跳舞
     */
    public static final int STATE_DANCE_FORBIDDEN = 0xa5;
}
