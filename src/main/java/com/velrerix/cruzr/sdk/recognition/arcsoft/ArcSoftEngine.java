/*
 * Singleton that wraps a tracking engine for detection and a native recognition engine for
 * features and matching. init creates both plus a single-thread executor, and release tears them
 * down. While an engine is missing, detect, recognize, extractFeature and calculateSimilarity
 * return a not-initialized code, null or -1. detect runs on the caller's thread and decodes the
 * tracker's length-prefixed records from a reused little-endian buffer. recognize queues one job
 * at a time, guarded by the volatile isRecognizing flag and the engine's monitor, and reports
 * through the callback whether the best similarity beats the threshold.
 */
package com.velrerix.cruzr.sdk.recognition.arcsoft;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.Log;

import com.velrerix.cruzr.sdk.recognition.RawImage;
import com.velrerix.cruzr.sdk.recognition.RecognitionAdapter;
import com.velrerix.cruzr.sdk.recognition.RecognitionEngine;
import com.velrerix.cruzr.sdk.recognition.Recognizable;
import com.velrerix.cruzr.sdk.recognition.Result;
import com.velrerix.cruzr.sdk.recognition.bean.Face;
import com.velrerix.cruzr.sdk.recognition.format.YUVFormat;
import com.velrerix.cruzr.sdk.recognition.utils.ByteUtils;
import com.velrerix.cruzr.sdk.recognition.utils.ImageUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ArcSoftEngine extends RecognitionEngine {
    private static final String TAG = ArcSoftEngine.class.getSimpleName();

    private FaceTrackEngine mFTEngine;
    private FaceRecognitionEngine mFREngine;
    private ExecutorService mExecutor;
    /**
     * Read on the caller's thread and cleared on the executor thread, hence volatile. It lets
     * recognize refuse new work while a job is queued or running.
     */
    private volatile boolean isRecognizing;

    //detect callback
    private static final int META_INFO_LENGTH = 16 * 1024;
    /**
     * Allocated on the first detection and kept across release. detectFace passes its backing
     * array to the tracker, and parseMetaInfo reads the same bytes back.
     */
    private ByteBuffer mMetaInfoBuffer = null;

    //face
    private Rect[] facesRect;

    //gesture
    private Rect[] gestureRect;
    private Point[] gestureTrackPoint;

    //v gesture
    private Rect[] vGestureRect;

    //Age & Gender
    private int age[];
    private int gender[];

    //Expression
    private int expression[];

    //最大的人脸数
    private static final int MAX_DETECT_NUM = 10;

    //默认匹配阈值
    private static final float MID_SIMILARITY_THRESHOLD = 0.7f;
    /**
     * Zero until setMatchThreshold is called; checkMatchThreshold swaps 0 or any value outside (0,
     * 1] for 0.7 before each comparison.
     */
    private float mMatchThreshold;

    private ArcSoftEngine() {
    }

    /**
     * Lazy-holder singleton: the JVM initializes this class, and so creates the one instance, on
     * the first getInstance call. Class-initialization locking yields a single instance even when
     * threads race.
     */
    private static class InstanceHolder {
        private static final ArcSoftEngine INSTANCE = new ArcSoftEngine();
    }

    public static ArcSoftEngine getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Idempotent: only missing parts are created, so a second call keeps the existing engines, and
     * a call after release rebuilds everything. It also clears the busy flag.
     */
    @Override
    public void init() {
        if (mFTEngine == null) {
            mFTEngine = new FaceTrackEngine();
            mFTEngine.setModuleEnable(ArcConstant.ENABLE_MASK_FACE);
        }
        if (mFREngine == null) {
            mFREngine = new FaceRecognitionEngine();
        }
        if (mExecutor == null) {
            mExecutor = Executors.newSingleThreadExecutor();
        }
        isRecognizing = false;
    }

    /**
     * Synchronized with the recognition task, so the engines are released only once a running task
     * has returned.
     */
    @Override
    public synchronized void release() {
        if (mFTEngine != null) {
            mFTEngine.release();
            mFTEngine = null;
        }
        if (mFREngine != null) {
            mFREngine.release();
            mFREngine = null;
        }
        if (mExecutor != null) {
            mExecutor.shutdownNow();
            mExecutor = null;
        }
        // Cleared here as well, because shutdownNow drops a queued task before its finally block
        // can reset the flag.
        isRecognizing = false;
    }

    @Override
    protected int getMaxDetectionNum() {
        return MAX_DETECT_NUM;
    }

    /**
     * Synchronous: the returned code is not-initialized, invalid-data, detect-fail or
     * detect-success.
     */
    @Override
    public Result detect(final RawImage img) {
        if (mFTEngine == null) {
            ArcDetectionResult ret = new ArcDetectionResult();
            ret.setCode(Result.RET_ENGINE_NOT_INITIALIZE);
            return ret;
        }

        if (img == null) {
            ArcDetectionResult ret = new ArcDetectionResult();
            ret.setCode(Result.RET_INVALID_DATA);
            return ret;
        }

        //检测结果
        return detectFace(img);
    }

    /**
     * Checks run in this order, so a missing engine is reported before a null image, and a null
     * image before busy.
     */
    @Override
    public int recognize(final RawImage img, final RecognitionAdapter source, final Recognizable.onRecognitionCallback cb) {
        if (mFREngine == null) {
            return Result.RET_ENGINE_NOT_INITIALIZE;
        }

        if (img == null) {
            return Result.RET_INVALID_DATA;
        }

        if (isRecognizing) {
            return Result.RET_ENGINE_IS_BUSY;
        }

        // Set before queueing, so a second call made before the task starts is rejected as busy.
        isRecognizing = true;
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // source must be null or an ArcSoftRecognitionAdapter because of this cast. A task
                // that throws still clears the busy flag.
                synchronized (ArcSoftEngine.this) {
                    try {
                        recognizeFace(img, (ArcSoftRecognitionAdapter) source, cb);
                    } finally {
                        isRecognizing = false;
                    }
                }
            }
        });

        // RET_ENGINE_RECOGNIZE only means the request was accepted. The outcome arrives through cb
        // on the worker thread.
        return Result.RET_ENGINE_RECOGNIZE;
    }

    /**
     * Same queueing and busy rule as the adapter overload, but it compares two images. The
     * callback result carries only a code, with no face or feature.
     */
    @Override
    public int recognize(final RawImage srcImg, final RawImage desImg, final Recognizable.onRecognitionCallback cb) {
        if (mFREngine == null) {
            return Result.RET_ENGINE_NOT_INITIALIZE;
        }

        if (srcImg == null || desImg == null) {
            return Result.RET_INVALID_DATA;
        }

        if (isRecognizing) {
            return Result.RET_ENGINE_IS_BUSY;
        }

        isRecognizing = true;
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                synchronized (ArcSoftEngine.this) {
                    try {
                        recognizeFace(srcImg, desImg, cb);
                    } finally {
                        isRecognizing = false;
                    }
                }
            }
        });

        return Result.RET_ENGINE_RECOGNIZE;
    }

    /*
     *  ----------------detect-------------------
     */
    private ArcDetectionResult detectFace(RawImage img) {
        // After the first call, createMetaInfo returns the existing buffer, so every detection
        // reuses the same bytes and the same Rect, Point and int arrays.
        mMetaInfoBuffer = createMetaInfo();
        mMetaInfoBuffer.position(0);

        // A non-zero return from the tracker is a failure; on zero, the records it wrote are
        // parsed. The backing array exists because ByteBuffer.allocate makes a heap buffer.
        int ret = mFTEngine.detect(img.getData(), img.getFormat(),
                img.getWidth(), img.getHeight(), mMetaInfoBuffer.array());
        if (ret != 0) {
            ArcDetectionResult result = new ArcDetectionResult();
            result.setCode(Result.RET_DETECT_FAIL);
            return result;
        }

        ArcDetectionResult result = parseMetaInfo(mMetaInfoBuffer);
        result.setCode(Result.RET_DETECT_SUCCESS);

        return result;
    }

    /**
     * Allocates the buffer and ten preallocated entries per result kind. Because of the early
     * return, these arrays are created once and then refilled in place by parseMetaInfo.
     */
    private ByteBuffer createMetaInfo() {
        if (mMetaInfoBuffer != null)
            return mMetaInfoBuffer;

        mMetaInfoBuffer = ByteBuffer.allocate(META_INFO_LENGTH);
        // Little-endian order makes getInt read the bytes 30 00 00 00 as 48; big-endian would read
        // 805306368.
        mMetaInfoBuffer.order(ByteOrder.LITTLE_ENDIAN);

        //face
        facesRect = new Rect[MAX_DETECT_NUM];
        for (int i = 0; i < facesRect.length; i++) {
            facesRect[i] = new Rect();
        }

        //gesture
        gestureRect = new Rect[MAX_DETECT_NUM];
        for (int i = 0; i < gestureRect.length; i++) {
            gestureRect[i] = new Rect();
        }

        gestureTrackPoint = new Point[MAX_DETECT_NUM];
        for (int i = 0; i < gestureTrackPoint.length; i++) {
            gestureTrackPoint[i] = new Point();
        }

        vGestureRect = new Rect[MAX_DETECT_NUM];
        for (int i = 0; i < vGestureRect.length; i++) {
            vGestureRect[i] = new Rect();
        }

        //Age & Gender
        age = new int[MAX_DETECT_NUM];
        gender = new int[MAX_DETECT_NUM];

        //Expression
        expression = new int[MAX_DETECT_NUM];

        return mMetaInfoBuffer;
    }

    /**
     * Walks records laid out as a length int, a type int and a payload. It stops at a length of 0
     * and reaches the next record by adding that length, so the length covers the header too.
     * Reads go through the field, the same buffer detectFace passes as metaData.
     */
    private ArcDetectionResult parseMetaInfo(ByteBuffer metaData) {
        ArcDetectionResult result = new ArcDetectionResult();
        metaData.position(0);
        int len = 0;
        int offset = 0;
        while (true) {
            len = mMetaInfoBuffer.getInt(offset);
            if (len == 0)
                break;

            int type = mMetaInfoBuffer.getInt(offset + 4);
            result.setType(type);

            // Face record: count at +8, orientation at +12, then one 16-byte rect per face as
            // left, top, right, bottom. With two faces, the rects are read from offset+16 and
            // offset+32.
            if (type == ArcConstant.type.DETECT_TYPE_FACE_VALUE) {
                int face_cnt = mMetaInfoBuffer.getInt(offset + 8);
                int orientation = mMetaInfoBuffer.getInt(offset + 12);
                int loc_offset = offset + 16;

                // face_cnt must not exceed MAX_DETECT_NUM (10); an 11th entry would index past
                // facesRect. The same limit holds for every count below.
                for (int i = 0; i < face_cnt; i++) {
                    facesRect[i].left = mMetaInfoBuffer.getInt(loc_offset + i * 16);
                    facesRect[i].top = mMetaInfoBuffer.getInt(loc_offset + i * 16 + 4);
                    facesRect[i].right = mMetaInfoBuffer.getInt(loc_offset + i * 16 + 8);
                    facesRect[i].bottom = mMetaInfoBuffer.getInt(loc_offset + i * 16 + 12);
                }

                result.setCount(face_cnt);
                result.setOrientation(orientation);
                // Passes the whole ten-entry array. Only the first face_cnt rects belong to this
                // frame; the rest keep earlier values or stay at 0,0,0,0.
                result.setLocations(facesRect);

            } else if (type == ArcConstant.type.DETECT_TYPE_GESTURE_VALUE) {
                // The gesture header has the same shape, but +12 holds a message value. After the
                // rects come count points of 8 bytes each (x, y).
                int gesture_cnt = mMetaInfoBuffer.getInt(offset + 8);
                int gesture_msg = mMetaInfoBuffer.getInt(offset + 12);
                int loc_offset = offset + 16;

                for (int i = 0; i < gesture_cnt; i++) {
                    gestureRect[i].left = mMetaInfoBuffer.getInt(loc_offset + i * 16);
                    gestureRect[i].top = mMetaInfoBuffer.getInt(loc_offset + i * 16 + 4);
                    gestureRect[i].right = mMetaInfoBuffer.getInt(loc_offset + i * 16 + 8);
                    gestureRect[i].bottom = mMetaInfoBuffer.getInt(loc_offset + i * 16 + 12);
                }

                // Points start after all rects: with gesture_cnt 3, the rects fill offset+16 to
                // offset+63 and the first point is read at offset+64.
                loc_offset = offset + 16 + gesture_cnt * 16;
                for (int i = 0; i < gesture_cnt; i++) {
                    gestureTrackPoint[i].set(
                            mMetaInfoBuffer.getInt(loc_offset + i * 8),
                            mMetaInfoBuffer.getInt(loc_offset + i * 8 + 4));
                }

                result.setGestureCount(gesture_cnt);
                result.setGestureMsg(gesture_msg);
                result.setGestureLocations(gestureRect);

            } else if (type == ArcConstant.type.DETECT_TYPE_AGE_GENDER_VALUE) {
                // This record has a 12-byte header. Each entry is 12 bytes, and only its first two
                // ints are read, as age and gender; for entry 1 they sit at offset+24 and
                // offset+28.
                int agr_cnt = mMetaInfoBuffer.getInt(offset + 8);
                int loc_offset = offset + 12;

                for (int i = 0; i < agr_cnt; i++) {
                    age[i] = mMetaInfoBuffer.getInt(loc_offset + i * 12);
                    gender[i] = mMetaInfoBuffer.getInt(loc_offset + i * 12 + 4);
                }

                result.setGenders(gender);
                result.setAges(age);

            } else if (type == ArcConstant.type.DETECT_TYPE_V_GESTURE_VALUE) {
                int v_gesture_cnt = mMetaInfoBuffer.getInt(offset + 8);
                int loc_offset = offset + 12;

                for (int i = 0; i < v_gesture_cnt; i++) {
                    vGestureRect[i].left = mMetaInfoBuffer.getInt(loc_offset + i * 16);
                    vGestureRect[i].top = mMetaInfoBuffer.getInt(loc_offset + i * 16 + 4);
                    vGestureRect[i].right = mMetaInfoBuffer.getInt(loc_offset + i * 16 + 8);
                    vGestureRect[i].bottom = mMetaInfoBuffer.getInt(loc_offset + i * 16 + 12);
                }

                result.setvGestureCount(v_gesture_cnt);
                result.setvGestureLocations(vGestureRect);

            } else if (type == ArcConstant.type.DETECT_TYPE_EXP_VALUE) {
                int exp_cnt = mMetaInfoBuffer.getInt(offset + 8);
                int loc_offset = offset + 12;

                for (int i = 0; i < exp_cnt; i++) {
                    expression[i] = mMetaInfoBuffer.getInt(loc_offset + i * 4);
                }

                result.setExpressionCount(exp_cnt);
                result.setExpressions(expression);

            }

            offset += len;
        }
        return result;
    }

    /*
     *  ----------------end detect-------------------
     */

    /*
     *  ----------------recognition-------------------
     */
    public void setMatchThreshold(float threshold) {
        mMatchThreshold = threshold;
    }

    public float getMatchThreshold() {
        return mMatchThreshold;
    }

    /**
     * Runs before every comparison and replaces an invalid value permanently. For example, after
     * setMatchThreshold(1.5), later getMatchThreshold calls return 0.7.
     */
    private void checkMatchThreshold() {
        if (mMatchThreshold <= 0 || mMatchThreshold > 1) {
            mMatchThreshold = MID_SIMILARITY_THRESHOLD;
        }
    }

    /**
     * Returns null when the engine is missing, file is null, the file does not decode as a bitmap,
     * or reading throws IOException. orientation is passed through unchanged.
     */
    public byte[] extractFeature(File file, int orientation) {
        if (mFREngine == null || file == null) {
            return null;
        }

        Log.d(TAG, "extractFeature from " + file.getPath());

        try (FileInputStream fileInputStream = new FileInputStream(file)) {
            Bitmap bitmap = BitmapFactory.decodeStream(fileInputStream);
            if (bitmap == null) {
                return null;
            }

            YUVFormat.NV21 nv21 = ImageUtils.getNV21ByBitmap(bitmap);
            bitmap.recycle();

            int width = nv21.getWidth();
            int height = nv21.getHeight();
            // The face location given to the recognition engine is the whole frame, for example
            // 0,0,640,480 for a 640x480 image.
            Rect rect = new Rect(0, 0, width, height);
            Log.d(TAG,"extractFeature " + " yuv width = " + width + " yuv Height = " + height);

            ByteBuffer data = ByteUtils.wrapToByteBuffer(nv21.getData());
            RawImage img = new RawImage(data, ArcConstant.format.ASVL_PAF_NV21, width, height, orientation, rect);

            return extractFeature(img);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Sends the image's effective rect as the face location. Returns null if the engine is
     * missing, img is null, or the recognition engine gives no feature.
     */
    public byte[] extractFeature(RawImage img) {
        if (mFREngine == null) {
            return null;
        }

        byte[] feature = null;

        if (img != null) {
            Rect faceLocation = img.getEffectiveRect();

            long beforeCalcFeatureTime = System.currentTimeMillis();
            feature = mFREngine.getFeature(img.getData(), img.getFormat(), img.getWidth(), img.getHeight(),
                    faceLocation.left, faceLocation.top, faceLocation.right, faceLocation.bottom, img.getOrientation());
            long afterCalcFeatureTime = System.currentTimeMillis();
            Log.d(TAG, "calculating feature takes ---> " + (afterCalcFeatureTime - beforeCalcFeatureTime) + "ms");
        }

        return feature;
    }

    public float calculateSimilarity(byte[] featureA, byte[] featureB) {
        if (mFREngine == null || featureA == null || featureB == null) {
            return -1;
        }
        return mFREngine.compareFeature(featureA, featureB);
    }

    /**
     * cb is called without a null check, once on each return path.
     */
    private void recognizeFace(RawImage img, ArcSoftRecognitionAdapter source, Recognizable.onRecognitionCallback cb) {
        ArcRecognitionResult result = new ArcRecognitionResult();

        byte[] curFeature = extractFeature(img);

        if (curFeature == null) {
            result.setCode(Result.RET_RECOGNIZE_FAIL);
            cb.onRecognize(result);
            return;
        }

        result.setFeature(curFeature);

        // Starting at 0 means only a positive similarity selects a face. The strict < keeps the
        // first of several equal scores. An empty source always ends in no match.
        float maxSimilarity = 0;
        Face maxFace = null;
        if (source != null) {
            for (int i = 0; i < source.getCount(); i++) {
                float similarity = calculateSimilarity(source.getItem(i).getFeature(), curFeature);
                if (maxSimilarity < similarity) {
                    maxSimilarity = similarity;
                    maxFace = source.getItem(i);
                }
            }
        }

        Log.d(TAG, "maxSimilarity = " + maxSimilarity + " id = " + (maxFace != null ? maxFace.getId() : "not match"));
        checkMatchThreshold();
        // The comparison is strict, so a best score equal to the threshold, such as 0.7 against
        // the default 0.7, is not a match. The checked threshold is above 0, so a match always
        // comes with a non-null maxFace.
        if (maxSimilarity > mMatchThreshold) {
            result.setCode(Result.RET_RECOGNIZE_MATCH);
            result.setFace(maxFace);
        } else {
            result.setCode(Result.RET_RECOGNIZE_NOT_MATCH);
            result.setFace(null);
        }

        cb.onRecognize(result);
    }

    /**
     * Extracts the source feature first and stops with RET_RECOGNIZE_FAIL before touching desImg
     * if that fails. Otherwise the pair matches only when its similarity is strictly above the
     * threshold.
     */
    private void recognizeFace(RawImage srcImg, RawImage desImg, Recognizable.onRecognitionCallback cb) {
        ArcRecognitionResult result = new ArcRecognitionResult();

        byte[] srcImgFeature = extractFeature(srcImg);

        if (srcImgFeature == null) {
            result.setCode(Result.RET_RECOGNIZE_FAIL);
            cb.onRecognize(result);
            return;
        }

        byte[] desImgFeature = extractFeature(desImg);

        if (desImgFeature == null) {
            result.setCode(Result.RET_RECOGNIZE_FAIL);
            cb.onRecognize(result);
            return;
        }

        float similarity = calculateSimilarity(srcImgFeature, desImgFeature);

        checkMatchThreshold();
        if (similarity > mMatchThreshold) {
            result.setCode(Result.RET_RECOGNIZE_MATCH);
        } else {
            result.setCode(Result.RET_RECOGNIZE_NOT_MATCH);
        }

        cb.onRecognize(result);
    }

    /*
     *  ----------------end recognition-------------------
     */
}
