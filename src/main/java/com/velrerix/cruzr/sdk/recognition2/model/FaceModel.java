package com.velrerix.cruzr.sdk.recognition2.model;

/**
 * The feature of one face; length is the number of feature bytes.
 */
public class FaceModel {
    public byte[] feature;
    public int length;
}
