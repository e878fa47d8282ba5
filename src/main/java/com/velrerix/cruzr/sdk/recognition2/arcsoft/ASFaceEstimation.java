/*
 * Parses the native age/gender buffer into FaceExtra entries. After the 12-byte header come count
 * ages as ints, then count genders. Data that is empty or not of the age/gender type is ignored.
 */
package com.velrerix.cruzr.sdk.recognition2.arcsoft;

import com.velrerix.cruzr.sdk.recognition2.model.FaceEstimation;
import com.velrerix.cruzr.sdk.recognition2.model.FaceExtra;

import java.nio.ByteBuffer;

/**
 * @desc 人脸年龄/性别估计返回数据解析
 */
public class ASFaceEstimation extends FaceEstimation {
    public ASFaceEstimation(ByteBuffer rawExtraInfo) {
        super(rawExtraInfo);
    }

    @Override
    protected void parseRawData(ByteBuffer rawExtraInfo) {
        if (ArcSoftInfo.isEmptyInfo(rawExtraInfo)) {
            return;
        }

        int infoType = ArcSoftInfo.getInfoType(rawExtraInfo);
        if (ArcSoftConstant.Type.DETECT_TYPE_AGE_GENDER != infoType) {
            return;
        }

        // A count of zero or less is stored, but extras are left unassigned.
        this.count = ArcSoftInfo.getInfoNumber(rawExtraInfo);
        if (this.count <= 0) {
            return;
        }

        int headOffset = 12;
        FaceExtra[] extras = new FaceExtra[this.count];
        for (int i = 0; i < this.count; i++) {
            extras[i] = new FaceExtra();
            extras[i].age = rawExtraInfo.getInt(headOffset + 4 * i);
        }

        // Genders follow the ages. With count 2, ages are at 12 and 16 and genders at 20 and 24.
        headOffset += 4 * this.count;
        for (int i = 0; i < this.count; i++) {
            extras[i].gender = rawExtraInfo.getInt(headOffset + 4 * i);
        }

        this.extras = extras;
    }
}
