/*
 * Supplies the faces ArcSoftEngine scans when recognizing; its count of 0 means every such
 * recognition ends not matched.
 */
package com.velrerix.cruzr.sdk.recognition.arcsoft;

import com.velrerix.cruzr.sdk.recognition.RecognitionAdapter;
import com.velrerix.cruzr.sdk.recognition.bean.Face;

public class ArcSoftRecognitionAdapter implements RecognitionAdapter<Face> {
    /*
     * 获取人脸库图片
     * 暂未实现
     */
    @Override
    public Face getItem(int position) {
        return null;
    }

    @Override
    public int getCount() {
        return 0;
    }
}
