/*
 * Abstract recognition result decoded by subclasses from a native buffer. count, modelCount and
 * faceModels each have their own setter, and none of them checks or updates the others, so callers
 * must keep them consistent.
 */
package com.velrerix.cruzr.sdk.recognition2.model;

import java.nio.ByteBuffer;

public abstract class FaceRecognition extends NativeInfo {
    protected int count;
    protected int modelCount;
    protected FaceModel[] faceModels;

    public FaceRecognition(ByteBuffer rawData) {
        super(rawData);
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getModelCount() {
        return modelCount;
    }

    public void setModelCount(int modelCount) {
        this.modelCount = modelCount;
    }

    public FaceModel[] getFaceModels() {
        return faceModels;
    }

    public void setFaceModels(FaceModel[] faceModels) {
        this.faceModels = faceModels;
    }
}
