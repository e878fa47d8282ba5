/*
 * Parses a native recognition result buffer into one FaceModel slot per face: a header, then
 * variable-length entries read in order, each offset depending on the entries before it.
 */
package com.velrerix.cruzr.sdk.recognition2.arcsoft;

import com.velrerix.cruzr.sdk.recognition2.model.FaceModel;
import com.velrerix.cruzr.sdk.recognition2.model.FaceRecognition;

import java.nio.ByteBuffer;

/**
 * @desc 人脸识别特征数据解析
 */
public class ASFaceRecognition extends FaceRecognition {
    public ASFaceRecognition(ByteBuffer rawFRInfo) {
        super(rawFRInfo);
    }

    @Override
    protected void parseRawData(ByteBuffer rawFRInfo) {
        if (ArcSoftInfo.isEmptyInfo(rawFRInfo)) {
            return;
        }

        int infoType = ArcSoftInfo.getInfoType(rawFRInfo);
        if (ArcSoftConstant.Type.RECOGNIZE_TYPE_FACE != infoType) {
            return;
        }

        this.count = ArcSoftInfo.getInfoNumber(rawFRInfo);
        if (this.count <= 0) {
            return;
        }

        // The int at 12 must be positive, or faceModels stays null. The number of entries parsed
        // comes from count.
        this.modelCount = rawFRInfo.getInt(12);
        if (this.modelCount <= 0) {
            return;
        }

        this.faceModels = new FaceModel[this.count];

        // parse face models
        int curOffset = 16;
        for (int i = 0; i < this.count; i++) {
            // Each entry starts with a flag int. Any value but 1 leaves the slot null and skips
            // only those 4 bytes. With two faces of feature length 8, entries sit at 16 (flag 16,
            // length 20, bytes 24 to 31) and at 32.
            int hasFace = rawFRInfo.getInt(curOffset);
            curOffset += 4;

            if (1 == hasFace) {
                this.faceModels[i] = new FaceModel();
                this.faceModels[i].length = rawFRInfo.getInt(curOffset);
                curOffset += 4;

                // A length of 0 or below leaves feature null and skips no bytes.
                if (this.faceModels[i].length > 0) {
                    this.faceModels[i].feature = new byte[this.faceModels[i].length];
                    // The relative get moves the position, so it is reset to 0 afterwards.
                    rawFRInfo.position(curOffset);
                    rawFRInfo.get(this.faceModels[i].feature);
                    // Other readers of this buffer use absolute offsets.
                    rawFRInfo.position(0);
                    curOffset += this.faceModels[i].length;
                }
            }
        }
    }
}
