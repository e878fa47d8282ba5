/*
 * Base for results decoded from a native ByteBuffer: storing a buffer always triggers the
 * subclass's parseRawData.
 */
package com.velrerix.cruzr.sdk.recognition2.model;

import java.nio.ByteBuffer;

public abstract class NativeInfo {
    protected ByteBuffer rawData;

    public NativeInfo(ByteBuffer rawData) {
        // Parsing runs during the superclass constructor, before any subclass field initializers,
        // so values parseRawData assigns to fields with initializers get overwritten.
        setRawData(rawData);
    }

    public void setRawData(ByteBuffer rawData) {
        this.rawData = rawData;
        parseRawData(rawData);
    }

    protected abstract void parseRawData(ByteBuffer rawData);
    public ByteBuffer getRawData() {
        return rawData;
    }
}
