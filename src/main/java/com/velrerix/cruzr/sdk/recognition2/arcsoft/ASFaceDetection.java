/*
 * Converts between the detector's byte layout and FaceOutline objects. parseRawData reads the
 * buffer that native detection filled, and put writes outlines back into the same layout. The
 * layout is made of ints at byte offsets: 0 holds the total length, 4 the info type and 8 the face
 * count. From 12 comes one orientation per face, then four ints per face (left, top, right,
 * bottom), then a 0 int after the last rectangle.
 */
package com.velrerix.cruzr.sdk.recognition2.arcsoft;

import android.graphics.Rect;

import com.velrerix.cruzr.sdk.recognition2.model.FaceDetection;
import com.velrerix.cruzr.sdk.recognition2.model.FaceOutline;

import java.nio.ByteBuffer;

/**
 * @desc 人脸检测、人脸追踪 返回数据解析
 */
public class ASFaceDetection extends FaceDetection {
    public ASFaceDetection(ByteBuffer rawDetectInfo) {
        super(rawDetectInfo);
    }

    @Override
    protected void parseRawData(ByteBuffer rawDetectInfo) {
        // Empty or non-face data returns before count is touched. A count of zero or less is
        // stored, but outlines are left unassigned.
        if (ArcSoftInfo.isEmptyInfo(rawDetectInfo)) {
            return;
        }

        int infoType = ArcSoftInfo.getInfoType(rawDetectInfo);
        if (ArcSoftConstant.Type.DETECT_TYPE_FACE != infoType) {
            return;
        }

        this.count = ArcSoftInfo.getInfoNumber(rawDetectInfo);
        if (this.count <= 0) {
            return;
        }

        int headOffset = 12;
        FaceOutline[] outlines = new FaceOutline[this.count];
        for (int i = 0; i < this.count; i++) {
            outlines[i] = new FaceOutline();
            outlines[i].orientation = rawDetectInfo.getInt(headOffset + 4 * i);
        }

        // Rectangles start right after the orientations. With count 2, orientations sit at 12 and
        // 16 and the 16-byte rectangles start at 20 and 36.
        headOffset += 4 * this.count;
        for (int i = 0; i < this.count; i++) {
            outlines[i].location = new Rect();
            outlines[i].location.left = rawDetectInfo.getInt(headOffset + 16 * i);
            outlines[i].location.top = rawDetectInfo.getInt(headOffset + 16 * i + 4);
            outlines[i].location.right = rawDetectInfo.getInt(headOffset + 16 * i + 8);
            outlines[i].location.bottom = rawDetectInfo.getInt(headOffset + 16 * i + 12);
        }

        this.outlines = outlines;
    }

    @Override
    protected void put(FaceOutline[] faceOutlines) {
        // Null or empty input resets to no faces and drops rawData, so a later put allocates a new
        // buffer.
        if (null == faceOutlines || faceOutlines.length <= 0) {
            count = 0;
            outlines = null;
            rawData = null;
            return;
        }

        count = faceOutlines.length;
        outlines = faceOutlines;

        if (null == rawData) {
            rawData = ArcSoftInfo.createByteBuffer();
        }

        rawData.position(0);

        if (count <= 0) {
            rawData.putInt(0, 0);
            return;
        }

        // Header, orientations and rectangles, not counting the trailing 0. For example, 3 faces
        // give 12 + 12 + 48 = 72. The buffer must hold totalLen plus 4 bytes, or putInt throws
        // IndexOutOfBoundsException.
        int totalLen = 12 + 4 * count + 4 * count * 4;
        rawData.putInt(0, totalLen);
        rawData.putInt(4, ArcSoftConstant.Type.DETECT_TYPE_FACE);
        rawData.putInt(8, count);

        for (int i = 0; i < count; i++) {
            rawData.putInt(12 + i * 4, faceOutlines[i].orientation);
        }

        int headOffset = 12 + count * 4;

        for (int i = 0; i < count; i++) {
            rawData.putInt(headOffset + 16 * i, faceOutlines[i].location.left);
            rawData.putInt(headOffset + 16 * i + 4, faceOutlines[i].location.top);
            rawData.putInt(headOffset + 16 * i + 8, faceOutlines[i].location.right);
            rawData.putInt(headOffset + 16 * i + 12, faceOutlines[i].location.bottom);
        }

        // Marks the end of the data with a 0 int directly after the last rectangle.
        rawData.putInt(totalLen, 0);
    }
}
