package com.velrerix.cruzr.sdk.recognition.arcsoft;

import com.velrerix.cruzr.sdk.recognition.Result;
import com.velrerix.cruzr.sdk.recognition.bean.Face;

/**
 * Recognition result: the feature of the image recognized and, on a match against an adapter,
 * the face that matched.
 */
public class ArcRecognitionResult extends Result {
    private byte[] feature;
    private Face face;

    public byte[] getFeature() {
        return feature;
    }

    public void setFeature(byte[] feature) {
        this.feature = feature;
    }

    public Face getFace() {
        return face;
    }

    public void setFace(Face face) {
        this.face = face;
    }
}
