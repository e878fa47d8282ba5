/*
 * Reads and writes the int-based transfer buffer shared with the native layer. The buffer starts
 * with a header of length, type and count at bytes 0, 4 and 8, followed by one extension int per
 * entry and then the payload. Buffers are created little-endian, and every accessor uses absolute
 * offsets, so the buffer position is never moved. fillFaceInfoInput serializes a FaceDetection
 * into this layout, and isEmptyInfo treats a null buffer or a zero length field as having nothing
 * to read.
 */
package com.velrerix.cruzr.sdk.recognition2.arcsoft;

import android.graphics.Rect;

import com.velrerix.cruzr.sdk.recognition2.model.FaceDetection;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ArcSoftInfo {
    /**
     * 从native端传输到java端的数据，是通过ByteBuffer传输的，基本格式如下:（所有数据均为int）
     * ------------------------------------------------------------------------
     *| 长度(4个字节)                                                            |
     * ------------------------------------------------------------------------
     *| 信息类型(比如人脸检测需要以特定值标识)(4个字节)                              |
     * ------------------------------------------------------------------------
     *| 信息个数(比如人脸检测时，人脸数量)，大于等于0(4个字节)                        |
     * ------------------------------------------------------------------------
     *| 扩展信息(4个字节 * 信息个数)                                              |
     * ------------------------------------------------------------------------
     *| 信息数据(区别人脸矩形，动作基元等)(N个字节)                                  |
     * ------------------------------------------------------------------------
     *
     * 扩展信息特殊情况分析，如人脸方向：
     * 向native层提供的人脸检测数据
     * ------------------------------------------------------------------------
     *| 长度                                                                    |
     * ------------------------------------------------------------------------
     *| 类型(FACE)                                                              |
     * ------------------------------------------------------------------------
     *| 人脸数量                                                                 |
     * ------------------------------------------------------------------------
     *| 第一张人脸方向 | 第二张人脸方向 | 第三张人脸方向 | ......                |
     * ------------------------------------------------------------------------
     *| 第一张人脸矩形 | 第二张人脸矩形 | 第三张人脸矩形 | ......                |
     * ------------------------------------------------------------------------
     */

    /**
     * 用于存放每种信息信息的字节数
     */
    public static final int INFO_BYTE_LEN = 4;
    /**
     * 基本信息(长度、类型、个数)的数量
     */
    public static final int BASE_INFO_COUNT = 3;
    /**
     * native库传输过来的长度的偏移量
     */
    public static final int OFFSET_INFO_LEN = 0 * INFO_BYTE_LEN;
    /**
     * 信息类型的偏移量
     */
    public static final int OFFSET_INFO_TYPE = 1 * INFO_BYTE_LEN;
    /**
     * 信息个数的偏移量
     */
    public static final int OFFSET_INFO_NUMBER = 2 * INFO_BYTE_LEN;
    /**
     * 扩展信息的偏移量
     */
    public static final int OFFSET_INFO_EXTEND = 3 * INFO_BYTE_LEN;
    /**
     * 创建用于传输数据的ByteBuffer缓冲区的长度
     */
    public static final int NATIVE_BUFFER_LENGTH = 1024 * 16; // 16k

    /**
     * 创建用于传输数据的ByteBuffer缓冲区
     * @return ByteBuffer对象
     */
    public static ByteBuffer createByteBuffer() {
        ByteBuffer byteBuffer = ByteBuffer.allocate(NATIVE_BUFFER_LENGTH);
        // ByteBuffer defaults to big-endian; without this switch, every int would appear
        // byte-reversed to a little-endian reader. order returns the same buffer, so the caller
        // receives the allocated buffer itself.
        return byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
    }

    /**
     * 创建用于传输数据的ByteBuffer缓冲区
     * @param length 指定ByteBuffer缓冲区的长度，以字节为单位
     * @return ByteBuffer对象
     */
    public static ByteBuffer createByteBuffer(int length) {
        // A length below 12 leaves no room for the header, and getInfoLen, getInfoType or
        // getInfoNumber would then throw IndexOutOfBoundsException.
        ByteBuffer byteBuffer = ByteBuffer.allocate(length);
        return byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
    }

    /**
     * 获取缓冲区的长度
     * @param byteBuffer 传输数据用的ByteBuffer
     * @return 缓冲区的长度
     */
    public static int getInfoLen(ByteBuffer byteBuffer) {
        return byteBuffer.getInt(OFFSET_INFO_LEN);
    }

    /**
     * 获取信息的类型
     * @param byteBuffer 传输数据用的ByteBuffer
     * @return 信息的类型
     */
    public static int getInfoType(ByteBuffer byteBuffer) {
        return byteBuffer.getInt(OFFSET_INFO_TYPE);
    }


    /**
     * 目前仅限于人脸信息，请注意使用范围
     *
     * @return 人脸数量 (0表示没有人脸)
     */
    public static int getInfoNumber(ByteBuffer byteBuffer) {
        return byteBuffer.getInt(OFFSET_INFO_NUMBER);
    }


    /**
     * 向ByteBuffer填充人脸信息(仅限于人脸方向信息和人脸矩形)
     *
     * @param faceInfoInput  用于输入的buffer
     * @param faceDetection 人脸信息
     */
    public static void fillFaceInfoInput(ByteBuffer faceInfoInput, FaceDetection faceDetection) {
        int faceCount = faceDetection.getCount();

        // With no faces, only the length field is zeroed, and any type and count left by an
        // earlier fill stay in place. isEmptyInfo still reports the buffer as empty, because it
        // checks only the length.
        if (faceCount <= 0) {
            faceInfoInput.putInt(0, 0);
            return;
        }

        // 数据总长度 = 预留长度字节 + 类型 + 人脸数 + 人脸方向个数(=人脸数量) + 人脸矩形个数(=4 * 人脸数量)
        int capacity = 4 + 4 + 4 + 4 * faceCount + 4 * faceCount * 4;


        // The absolute puts below ignore the position. Resetting it only leaves the buffer at its
        // start for any later relative read.
        faceInfoInput.position(0);
        faceInfoInput.putInt(OFFSET_INFO_LEN, capacity);
        faceInfoInput.putInt(OFFSET_INFO_TYPE, ArcSoftConstant.Type.DETECT_TYPE_FACE);
        faceInfoInput.putInt(OFFSET_INFO_NUMBER, faceCount);

        for (int i = 0; i < faceCount; i++) {
            // getOutlines() must hold at least faceCount entries, each with a non-null location,
            // or this loop or the next one throws.
            int faceOrient = faceDetection.getOutlines()[i].orientation;
            // Orientations start at OFFSET_INFO_EXTEND (12), one int per face.
            faceInfoInput.putInt(12 + i * 4, faceOrient);
        }

        // Rectangles follow the orientation block. For 2 faces this offset is 20, so face 0's
        // rectangle occupies bytes 20 to 35 and face 1's occupies 36 to 51, ending exactly at the
        // 52-byte length.
        int faceMetricGroupOffset = 12 + faceCount * 4;

        // 每一个人脸矩形需要4个整数来表示，分别是left/top/right/bottom
        for (int i = 0; i < faceCount; i++) {
            Rect rect = faceDetection.getOutlines()[i].location;
            faceInfoInput.putInt(faceMetricGroupOffset + 0 + 16 * i, rect.left);
            faceInfoInput.putInt(faceMetricGroupOffset + 4 + 16 * i, rect.top);
            faceInfoInput.putInt(faceMetricGroupOffset + 8 + 16 * i, rect.right);
            faceInfoInput.putInt(faceMetricGroupOffset + 12 + 16 * i, rect.bottom);
        }
    }

    /**
     * 从native返回的是否为空的消息
     * @param nativeInfo native返回消息
     * @return 是否为空的消息
     */
    public static boolean isEmptyInfo(ByteBuffer nativeInfo) {
        if (nativeInfo == null) {
            //Native层传过来的数据(当前帧没有人脸)
            return true;
        }
        int infoLen = ArcSoftInfo.getInfoLen(nativeInfo);
        if (infoLen == 0) {
            return true;
        }


        return false;
    }

}
