package com.velrerix.cruzr.sdk.recognition.utils;

import java.nio.ByteBuffer;

public class ByteUtils {

    /**
     * Wraps the array without copying it, so the buffer and the array share their bytes.
     */
    public static ByteBuffer wrapToByteBuffer(byte[] data) {
        return ByteBuffer.wrap(data);
    }
}
