package com.velrerix.cruzr.sdk.recognition2.model;

import android.graphics.Rect;

/**
 * 用于存放人脸方向和人脸矩形综合信息
 *
 */
public class FaceOutline {
    /**
     * 人脸方向
     */
    public int orientation;
    /**
     * 人脸矩形
     */
    public Rect location;
}
