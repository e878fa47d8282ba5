/*
 * Estimates age and gender for faces a detector has already found. estimate passes the frame and
 * the detection's raw bytes to native code, which fills the engine's shared buffer, and the filled
 * buffer is parsed into an ASFaceEstimation. open() must have produced a handle first; otherwise
 * the private overload returns a not-initialized code and the public method returns null.
 */
package com.velrerix.cruzr.sdk.recognition2.arcsoft;

import android.util.Log;

import com.velrerix.cruzr.sdk.recognition2.model.FaceDetection;
import com.velrerix.cruzr.sdk.recognition.RawImage;

/**
 * @desc  人脸年龄/性别估计引擎
 */
public class ASFEEngine extends AbstractASEngine {
    static {
        System.loadLibrary("age_gender_estimation_jni");
    }

    @Override
    protected native long init();

    @Override
    protected native int release(long handle);

    public ASFaceEstimation estimate(RawImage rawFrame, FaceDetection detection, boolean process) {
        mNativeBuffer.position(0);
        int error = estimate(rawFrame, detection, mNativeBuffer.array(), process);
        // Any nonzero code, including the not-initialized result, is logged and turned into null.
        if (0 != error) {
            Log.e(ArcSoftConstant.TAG, "estimate face extra info fail, error: " + error);
            return null;
        }

        return new ASFaceEstimation(mNativeBuffer);
    }

    private int estimate(RawImage rawFrame, FaceDetection detection, byte[] results, boolean process) {
        // Returned without calling into native code when the engine was never opened or has been
        // released.
        if (0 == mNativeHandle) {
            return ArcSoftConstant.Result.ENGINE_NOT_INITIALIZE;
        }

        // The process flag is passed straight through to native code.
        return estimate(mNativeHandle, rawFrame.getData(), rawFrame.getFormat(), rawFrame.getWidth(), rawFrame.getHeight(), detection.getRawData().array(), results, process);
    }

    // 返回值：0表示正常，其他值表示失败
    private native int estimate(long handle, Object rawFrame, int frameFormat, int frameWidth, int frameHeight, byte[] detectInfo, byte[] results, boolean process);
}
