package com.velrerix.cruzr.sdk.recognition2.arcsoft;

/**
 * @desc 人脸追踪引擎
 */
public class ASFTEngine extends ASFaceDetector {
    static {
        System.loadLibrary("face_track_jni");
    }

    @Override
    protected native long init();

    @Override
    protected native int release(long handle);

    @Override
    protected native int detect(long handle, Object rawFrame, int frameFormat, int frameWidth, int frameHeight, byte[] detectInfo);
}
