/*
 * Abstract detection result decoded from a native buffer: subclasses fill count and outlines in
 * parseRawData. setOutlines hands the array to the subclass's put method instead of assigning the
 * field directly.
 */
package com.velrerix.cruzr.sdk.recognition2.model;

import java.nio.ByteBuffer;

public abstract class FaceDetection extends NativeInfo {
    protected int count;
    protected FaceOutline[] outlines;

    public FaceDetection(ByteBuffer rawData) {
        super(rawData);
    }

    public int getCount() {
        return count;
    }

    public FaceOutline[] getOutlines() {
        return outlines;
    }

    public void setOutlines(FaceOutline[] outlines) {
        this.put(outlines);
    }

    protected abstract void put(FaceOutline[] outlines);
}
