/*
 * Links a face model to its matched model, if any, and their similarity.
 */
package com.velrerix.cruzr.sdk.recognition2.model;

public class FacePair {
    public FaceModel model;
    public FaceModel matchModel;
    public float similarity;
}
