package com.velrerix.cruzr.serverlibutil.utils;

import android.util.Log;

/**
 * Speech SDK logging, all under one tag.
 */
public class SpeechLog {
    private static final String TAG = "SpeechSdk";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }
}
