/*
 * Declares recognition of faces in an image, given prior detection results, and a float-valued
 * comparison between two face models.
 */
package com.velrerix.cruzr.sdk.recognition2.capability;

import com.velrerix.cruzr.sdk.recognition2.model.FaceDetection;
import com.velrerix.cruzr.sdk.recognition2.model.FaceModel;
import com.velrerix.cruzr.sdk.recognition2.model.FaceRecognition;
import com.velrerix.cruzr.sdk.recognition.RawImage;

public interface Recognizable {
    FaceRecognition recognize(RawImage image, FaceDetection faceDetection);
    float compare(FaceModel model1, FaceModel model2);
}
