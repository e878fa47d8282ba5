/*
 * Shared detect flow for the detection and tracking engines. The public detect checks the buffer,
 * lets the subclass's native detect fill it from one frame, and parses the result into an
 * ASFaceDetection. Subclasses supply only the native methods.
 */
package com.velrerix.cruzr.sdk.recognition2.arcsoft;

import android.util.Log;

import com.velrerix.cruzr.sdk.recognition2.capability.Detectable;
import com.velrerix.cruzr.sdk.recognition.RawImage;

/**
 * @desc 人脸检测器封装
 */
public abstract class ASFaceDetector extends AbstractASEngine implements Detectable {

    /**
     * ENGINE_NOT_INITIALIZE is returned without a native call when no handle is open.
     */
    private int detect(Object rawImage, int imageFormat, int width, int height, byte[] results) {
        if (0 == mNativeHandle) {
            return ArcSoftConstant.Result.ENGINE_NOT_INITIALIZE;
        }

        return detect(mNativeHandle, rawImage, imageFormat, width, height, results);
    }

    @Override
    public ASFaceDetection detect(RawImage rawImage) {
        // The buffer is null after release() until open() runs again, and array() below would fail
        // on it.
        if (null == mNativeBuffer) {
            Log.d(ArcSoftConstant.TAG, "detect img fail, error: mNativeBuffer is null.");
            return null;
        }

        mNativeBuffer.position(0);

        int error = detect(rawImage.getData(), rawImage.getFormat(), rawImage.getWidth(), rawImage.getHeight(), mNativeBuffer.array());
        // A closed engine's not-initialized code also ends here, so it is logged and null is
        // returned.
        if (0 != error) {
            Log.d(ArcSoftConstant.TAG, "detect img fail, error: " + error);
            return null;
        }

        return new ASFaceDetection(mNativeBuffer);
    }

    protected abstract int detect(long handle, Object rawImage, int imageFormat, int width, int height, byte[] results);
}
