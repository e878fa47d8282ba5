/*
 * Declares one operation that turns a RawImage into a FaceDetection result.
 */
package com.velrerix.cruzr.sdk.recognition2.capability;

import com.velrerix.cruzr.sdk.recognition2.model.FaceDetection;
import com.velrerix.cruzr.sdk.recognition.RawImage;

public interface Detectable {
    FaceDetection detect(RawImage image);
}
