package com.velrerix.cruzr.sdk.face;

/**
 * String checks for the face service replies.
 */
public class StringUtils {

    /**
     * True for null and for "".
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
