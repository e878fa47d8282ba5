/*
 * Turns detected faces into feature bytes and matches them against a list of stored models.
 * recognize extracts features into the shared buffer and wraps them in an ASFaceRecognition.
 * search then compares each of its face models with every candidate through the native similarity
 * call and keeps the best. A volatile flag set by interrupt() makes both search loops return null
 * at their next check. The flag stays set until interrupted() reads and clears it, so it must be
 * cleared before the next search can complete.
 */
package com.velrerix.cruzr.sdk.recognition2.arcsoft;

import android.util.Log;

import com.velrerix.cruzr.sdk.recognition2.capability.Interruptible;
import com.velrerix.cruzr.sdk.recognition2.capability.Recognizable;
import com.velrerix.cruzr.sdk.recognition2.capability.Searchable;
import com.velrerix.cruzr.sdk.recognition2.model.FaceDetection;
import com.velrerix.cruzr.sdk.recognition2.model.FaceMatch;
import com.velrerix.cruzr.sdk.recognition2.model.FaceModel;
import com.velrerix.cruzr.sdk.recognition2.model.FacePair;
import com.velrerix.cruzr.sdk.recognition.RawImage;

import java.nio.ByteBuffer;
import java.util.List;

/**
 * @desc 人脸识别引擎
 */
public class ASFREngine extends AbstractASEngine implements Recognizable, Searchable, Interruptible {
    /**
     * Volatile so that a call to interrupt() from another thread is seen by a running search loop.
     */
    private volatile boolean interrupted;

    static {
        System.loadLibrary("face_recognition_jni");
    }

    @Override
    protected native long init();

    @Override
    protected native int release(long handle);

    private native int extractFeature(long handle, Object rawFrame, int frameFormat, int frameWidth, int frameHeight, byte[] detectInfo, byte[] results);

    private native float calculateSimilarity(long handle, byte[] featureBufferA, byte[] featureBufferB);

    /**
     * ENGINE_NOT_INITIALIZE is returned without a native call when no handle is open.
     */
    private int extractFeature(RawImage rawFrame, FaceDetection detection, ByteBuffer results) {
        if (0 == mNativeHandle) {
            return ArcSoftConstant.Result.ENGINE_NOT_INITIALIZE;
        }

        return extractFeature(mNativeHandle, rawFrame.getData(), rawFrame.getFormat(), rawFrame.getWidth(), rawFrame.getHeight(), detection.getRawData().array(), results.array());
    }

    @Override
    public ASFaceRecognition recognize(RawImage rawFrame, FaceDetection detection) {
        // A nonzero result, including the not-initialized code, is logged and turned into null.
        int error = extractFeature(rawFrame, detection, mNativeBuffer);
        if (0 != error) {
            Log.d(ArcSoftConstant.TAG, "extractFeature fail, ret = " + error);
            return null;
        }

        return new ASFaceRecognition(mNativeBuffer);
    }

    @Override
    public float compare(FaceModel faceModelA, FaceModel faceModelB) {
        float similarity = compareFeature(faceModelA.feature, faceModelB.feature);
        Log.d(ArcSoftConstant.TAG, "calculate similarity = " + similarity);
        return similarity;
    }

    /**
     * Returns 0 without a native call when no handle is open. A search on a closed engine
     * therefore scores every candidate 0 and never records a match.
     */
    public float compareFeature(byte[] curFeatureA, byte[] curFeatureB) {
        if (0 == this.mNativeHandle) {
            return 0;
        }

        return calculateSimilarity(this.mNativeHandle, curFeatureA, curFeatureB);
    }

    @Override
    public FacePair search(float threshold, FaceModel faceModel, List<? extends FaceModel> modelSource) {
        // An unusable query model yields null. An empty candidate list instead yields a pair with
        // no match and similarity 0.
        if (faceModel == null || faceModel.feature == null || faceModel.length <= 0) {
            Log.d(ArcSoftConstant.TAG, "model is null.");
            return null;
        }

        FacePair searchPair = new FacePair();
        searchPair.model = faceModel;

        if (modelSource == null || modelSource.size() <= 0) {
            Log.d(ArcSoftConstant.TAG, "modelSource is null.");
            searchPair.matchModel = null;
            searchPair.similarity = 0;
            return searchPair;
        }

        Log.d(ArcSoftConstant.TAG, "modelSource size is " + modelSource.size());

        // Only a strictly greater score replaces the best, so the first of several equal scores
        // wins and a score of 0 or less is never chosen.
        float maxSimilarity = 0;

        for (int i = 0; i < modelSource.size(); i++) {
            // Checked before every comparison; an interrupt discards the partial best and returns
            // null.
            if (isInterrupted()) {
                return null;
            }

            FaceModel curFaceModel = modelSource.get(i);
            float similarity = compare(faceModel, curFaceModel);
            if (maxSimilarity < similarity) {
                maxSimilarity = similarity;
                searchPair.matchModel = curFaceModel;
                searchPair.similarity = similarity;
            }
        }

        Log.d(ArcSoftConstant.TAG, "maxSimilarity = " + maxSimilarity);

        // The comparison is inclusive. With threshold 0.8, a best score of 0.85 returns the pair
        // with its match. A best of 0.75 returns the pair with matchModel null and similarity
        // 0.75.
        if (maxSimilarity >= threshold) {
            return searchPair;
        }

        searchPair.matchModel = null;
        searchPair.similarity = maxSimilarity;
        return searchPair;
    }

    @Override
    public FaceMatch search(float threshold, ASFaceRecognition faceRecognition, List<? extends FaceModel> modelSource) {
        int modelNum = faceRecognition.getModelCount();
        if (modelNum <= 0) {
            Log.e(ArcSoftConstant.TAG, "search face fail, error: face recognition have no face models.");
            return null;
        }

        FaceMatch faceMatch = new FaceMatch();
        FaceModel[] models = faceRecognition.getFaceModels();

        for (int i = 0; i < models.length; i++) {
            // The inner search returns null when interrupted, so the flag is checked before adding
            // the result. A null pair from an unusable query model is still added.
            FacePair searchPair = search(threshold, models[i], modelSource);
            if (isInterrupted()) {
                return null;
            }

            faceMatch.add(searchPair);
        }

        return faceMatch;
    }

    @Override
    public void interrupt() {
        interrupted = true;
    }

    @Override
    public boolean interrupted() {
        boolean status = interrupted;
        interrupted = false;
        return status;
    }

    /**
     * Reads the flag without clearing it, unlike interrupted().
     */
    @Override
    public boolean isInterrupted() {
        return interrupted;
    }
}
