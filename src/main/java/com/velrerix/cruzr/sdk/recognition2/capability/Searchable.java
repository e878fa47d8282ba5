/*
 * Declares searches of a model list against a float threshold. A single FaceModel yields one
 * FacePair, while an ASFaceRecognition yields a FaceMatch.
 */
package com.velrerix.cruzr.sdk.recognition2.capability;

import com.velrerix.cruzr.sdk.recognition2.arcsoft.ASFaceRecognition;
import com.velrerix.cruzr.sdk.recognition2.model.FaceMatch;
import com.velrerix.cruzr.sdk.recognition2.model.FaceModel;
import com.velrerix.cruzr.sdk.recognition2.model.FacePair;

import java.util.List;

public interface Searchable {
    FacePair search(float threshold, FaceModel faceModel, List<? extends FaceModel> modelSource);
    FaceMatch search(float threshold, ASFaceRecognition faceRecognition, List<? extends FaceModel> modelSource);
}
