/*
 * Detection output that adds gesture, V-gesture, expression and age fields to the common Result.
 * ArcSoftEngine.parseMetaInfo fills one instance per detect call through these setters as it walks
 * the meta-info records. Each count field says how many leading entries of its paired array are
 * valid. The arrays are the engine's reused ten-entry buffers, so their contents change on the
 * next detect.
 */
package com.velrerix.cruzr.sdk.recognition.arcsoft;

import android.graphics.Rect;

import com.velrerix.cruzr.sdk.recognition.Result;

public class ArcDetectionResult extends Result {
    // detection result type
    private int type;

    // gesture detection result
    private int gestureCount;
    /**
     * Holds the engine's shared Rect objects, not copies; copy the first gestureCount rects if
     * they must outlive another detection.
     */
    private Rect[] gestureLocations;
    private int gestureMsg;

    // v gesture detection result
    private int vGestureCount;
    private Rect[] vGestureLocations;

    // expression detection result
    private int expressionCount;
    private int expressions[];

    // age detection result
    private int ages[];

    /**
     * Tag of the last record parsed, because the parser overwrites it for every record in the
     * buffer.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getGestureCount() {
        return gestureCount;
    }

    public void setGestureCount(int gestureCount) {
        this.gestureCount = gestureCount;
    }

    public Rect[] getGestureLocations() {
        return gestureLocations;
    }

    public void setGestureLocations(Rect[] gestureLocations) {
        this.gestureLocations = gestureLocations;
    }

    public int getGestureMsg() {
        return gestureMsg;
    }

    public void setGestureMsg(int gestureMsg) {
        this.gestureMsg = gestureMsg;
    }

    public int getvGestureCount() {
        return vGestureCount;
    }

    public void setvGestureCount(int vGestureCount) {
        this.vGestureCount = vGestureCount;
    }

    public Rect[] getvGestureLocations() {
        return vGestureLocations;
    }

    public void setvGestureLocations(Rect[] vGestureLocations) {
        this.vGestureLocations = vGestureLocations;
    }

    public int getExpressionCount() {
        return expressionCount;
    }

    public void setExpressionCount(int expressionCount) {
        this.expressionCount = expressionCount;
    }

    public int[] getExpressions() {
        return expressions;
    }

    public void setExpressions(int[] expressions) {
        this.expressions = expressions;
    }

    public int[] getAges() {
        return ages;
    }

    public void setAges(int[] ages) {
        this.ages = ages;
    }
}
