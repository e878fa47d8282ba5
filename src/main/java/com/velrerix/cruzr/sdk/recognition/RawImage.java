package com.velrerix.cruzr.sdk.recognition;

import android.graphics.Rect;

import java.nio.ByteBuffer;

/**
 * One camera frame handed to the engines: the pixel data in the given format, its size, the
 * orientation code and the part of the frame to work on (for a feature, the face's rect).
 */
public class RawImage {
    private ByteBuffer data;
    private int format;
    private int width;
    private int height;
    private int orientation;
    private Rect effectiveRect;

    public RawImage(ByteBuffer data, int format, int width, int height, int orientation, Rect effectiveRect) {
        this.data = data;
        this.format = format;
        this.width = width;
        this.height = height;
        this.orientation = orientation;
        this.effectiveRect = effectiveRect;
    }

    public ByteBuffer getData() {
        return data;
    }

    public int getFormat() {
        return format;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getOrientation() {
        return orientation;
    }

    public Rect getEffectiveRect() {
        return effectiveRect;
    }
}
