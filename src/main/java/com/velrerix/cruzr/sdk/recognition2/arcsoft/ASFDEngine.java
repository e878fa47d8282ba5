/*
 * Loads the face-detection native library when the class loads and supplies the native init,
 * release and detect that the inherited open, release and detect wrappers call.
 */
package com.velrerix.cruzr.sdk.recognition2.arcsoft;

/**
 * @desc 人脸检测引擎
 */
public class ASFDEngine extends ASFaceDetector {
    static {
        System.loadLibrary("face_detection_jni");
    }

    @Override
    protected native long init();

    @Override
    protected native int release(long handle);

    @Override
    protected native int detect(long handle, Object rawFrame, int frameFormat, int frameWidth, int frameHeight, byte[] detectInfo);

}
