/*
 * Abstract holder of a count and one FaceExtra (age and gender) per entry, decoded by subclasses
 * from a native buffer. setExtras replaces the array directly.
 */
package com.velrerix.cruzr.sdk.recognition2.model;

import java.nio.ByteBuffer;

public abstract class FaceEstimation extends NativeInfo {
    protected int count;
    protected FaceExtra[] extras;

    public FaceEstimation(ByteBuffer rawData) {
        super(rawData);
    }

    public int getCount() {
        return count;
    }

    public FaceExtra[] getExtras() {
        return extras;
    }

    public void setExtras(FaceExtra[] extras) {
        this.extras = extras;
    }
}
