/*
 * Java front for a native recognition library that is loaded when the class initializes. The
 * constructor obtains a native handle, and getFeature and compareFeature forward to native code
 * with it. After release zeroes the handle, they return null and -1.
 */
package com.velrerix.cruzr.sdk.recognition.arcsoft;

public class FaceRecognitionEngine {
    private static final String TAG = "FaceRecognitionEngine";

    static {
        System.loadLibrary("face_recognition");
    }

    /**
     * 0 means no native engine; release sets it, and every public method checks it first.
     */
    private long nativeHandle = 0;

    public FaceRecognitionEngine() {
        if (nativeHandle == 0)
            nativeHandle = init();
    }

    /**
     * A second call does nothing, and the method returns 0 either way.
     */
    public int release() {
        if (nativeHandle != 0) {
            release(nativeHandle);
            nativeHandle = 0;
        }
        return 0;
    }

    public byte[] getFeature(Object imgData, int format, int width, int height, int left, int top, int right, int bottom, int orient) {
        if (nativeHandle != 0)
            return getFaceFeature(nativeHandle, imgData, format, width, height, left, top, right, bottom, orient);

        return null;
    }

    public float compareFeature(byte[] curFeatureA, byte[] curFeatureB) {
        if (nativeHandle != 0)
            return calcFeatureScore(nativeHandle, curFeatureA, curFeatureB);
        return -1;
    }


    private native long init();
    private native int release(long handle);
    private native byte[] getFaceFeature(long handle, Object imgData, int format, int width, int height, int left, int top, int right, int bottom, int orient);
    private native float calcFeatureScore(long handle, byte[] curFeatureA, byte[] curFeatureB);
}
