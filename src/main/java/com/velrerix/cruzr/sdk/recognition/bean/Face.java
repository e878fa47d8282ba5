package com.velrerix.cruzr.sdk.recognition.bean;

/**
 * A known face: the app's id for it and its feature, as extractFeature returned it.
 */
public class Face {
    private String id;
    private byte[] feature;

    public Face(String id, byte[] feature) {
        this.id = id;
        this.feature = feature;
    }

    public String getId() {
        return id;
    }

    public byte[] getFeature() {
        return feature;
    }
}
