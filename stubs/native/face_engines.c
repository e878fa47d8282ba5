/*
 * Stand-in for the robot's native face engines: the face tracker and the feature engine that
 * ArcSoftEngine drives (FaceTrackEngine, FaceRecognitionEngine), and the detection, tracking,
 * age/gender and recognition engines of recognition2 (ASFDEngine, ASFTEngine, ASFEEngine,
 * ASFREngine). The build compiles this one file into each of the six libraries they load.
 *
 * It works on the luma (Y) plane of the frame handed in, which comes first in NV21: the face is
 * the bounding box of the pixels whose luma is at least 128; a feature is the 8 by 8 grid of mean
 * luma over a face's rect; the similarity of two features is 1 minus their mean absolute
 * difference divided by 64, floored at 0. Age and gender are not estimated: they come back
 * unknown. Results are written in the little-endian int layouts that the Java classes parse.
 */
#include <jni.h>
#include <stdint.h>
#include <stdlib.h>
#include <string.h>

#define FACE_LUMA 128
#define GRID 8
#define FEATURE_LEN (GRID * GRID)
#define AFR_FOC_0 0x1
#define UNKNOWN (-1)
#define TYPE_FACE 0x8001        /* face rects, as ArcConstant and ArcSoftConstant name it */
#define TYPE_AGE_GENDER 0x8005
#define TYPE_FEATURE 0x4001

typedef struct {
    int left, top, right, bottom;
} rect_t;

/* The Y plane of a frame, pinned while it is read. */
typedef struct {
    const unsigned char *y;
    jbyteArray array;
    jbyte *elements;
} frame_t;

static jlong open_handle(void) {
    return (jlong) (intptr_t) malloc(1);
}

static jint close_handle(jlong handle) {
    free((void *) (intptr_t) handle);
    return 0;
}

/* Finds the Y plane in a byte[] or a ByteBuffer, direct or not; -1 if it is missing or short. */
static int frame_open(JNIEnv *env, jobject data, jint width, jint height, frame_t *frame) {
    jint offset = 0;
    jlong needed = (jlong) width * height;
    memset(frame, 0, sizeof *frame);
    if (data == NULL || width <= 0 || height <= 0) {
        return -1;
    }
    if ((*env)->IsInstanceOf(env, data, (*env)->FindClass(env, "[B"))) {
        frame->array = (jbyteArray) data;
    } else {
        void *direct = (*env)->GetDirectBufferAddress(env, data);
        if (direct != NULL) {
            if ((*env)->GetDirectBufferCapacity(env, data) < needed) {
                return -1;
            }
            frame->y = direct;
            return 0;
        }
        jclass buffer = (*env)->FindClass(env, "java/nio/ByteBuffer");
        if (!(*env)->IsInstanceOf(env, data, buffer)) {
            return -1;
        }
        frame->array = (jbyteArray) (*env)->CallObjectMethod(env, data,
                (*env)->GetMethodID(env, buffer, "array", "()[B"));
        if ((*env)->ExceptionCheck(env)) {
            (*env)->ExceptionClear(env);
            return -1;
        }
        offset = (*env)->CallIntMethod(env, data, (*env)->GetMethodID(env, buffer, "arrayOffset", "()I"));
    }
    if ((*env)->GetArrayLength(env, frame->array) - offset < needed) {
        return -1;
    }
    frame->elements = (*env)->GetByteArrayElements(env, frame->array, NULL);
    frame->y = (const unsigned char *) frame->elements + offset;
    return 0;
}

static void frame_close(JNIEnv *env, frame_t *frame) {
    if (frame->elements != NULL) {
        (*env)->ReleaseByteArrayElements(env, frame->array, frame->elements, JNI_ABORT);
    }
}

/* The bounding box of the bright pixels, right and bottom exclusive; 0 when there are none. */
static int find_face(const unsigned char *y, int width, int height, rect_t *face) {
    int found = 0;
    for (int row = 0; row < height; row++) {
        for (int col = 0; col < width; col++) {
            if (y[row * width + col] < FACE_LUMA) {
                continue;
            }
            if (!found) {
                face->left = face->right = col;
                face->top = face->bottom = row;
                found = 1;
            }
            if (col < face->left) face->left = col;
            if (col > face->right) face->right = col;
            if (row > face->bottom) face->bottom = row;
        }
    }
    if (found) {
        face->right++;
        face->bottom++;
    }
    return found;
}

/* The 8 by 8 grid of mean luma over the rect, clipped to the frame; 0 when nothing is left. */
static int feature_of(const unsigned char *y, int width, int height, rect_t r, unsigned char *feature) {
    if (r.left < 0) r.left = 0;
    if (r.top < 0) r.top = 0;
    if (r.right > width) r.right = width;
    if (r.bottom > height) r.bottom = height;
    if (r.right <= r.left || r.bottom <= r.top) {
        return 0;
    }
    int w = r.right - r.left, h = r.bottom - r.top;
    for (int gy = 0; gy < GRID; gy++) {
        int y0 = r.top + gy * h / GRID, y1 = r.top + (gy + 1) * h / GRID;
        if (y1 <= y0) y1 = y0 + 1;
        for (int gx = 0; gx < GRID; gx++) {
            int x0 = r.left + gx * w / GRID, x1 = r.left + (gx + 1) * w / GRID;
            if (x1 <= x0) x1 = x0 + 1;
            long sum = 0;
            for (int row = y0; row < y1; row++) {
                for (int col = x0; col < x1; col++) {
                    sum += y[row * width + col];
                }
            }
            feature[gy * GRID + gx] = (unsigned char) (sum / ((long) (y1 - y0) * (x1 - x0)));
        }
    }
    return 1;
}

static jfloat similarity(JNIEnv *env, jbyteArray a, jbyteArray b) {
    if (a == NULL || b == NULL) {
        return 0;
    }
    jsize n = (*env)->GetArrayLength(env, a);
    if (n == 0 || n != (*env)->GetArrayLength(env, b)) {
        return 0;
    }
    jbyte *fa = (*env)->GetByteArrayElements(env, a, NULL);
    jbyte *fb = (*env)->GetByteArrayElements(env, b, NULL);
    long diff = 0;
    for (jsize i = 0; i < n; i++) {
        diff += labs((long) (unsigned char) fa[i] - (unsigned char) fb[i]);
    }
    (*env)->ReleaseByteArrayElements(env, a, fa, JNI_ABORT);
    (*env)->ReleaseByteArrayElements(env, b, fb, JNI_ABORT);
    float score = 1.0f - ((float) diff / n) / 64.0f;
    return score < 0 ? 0 : score;
}

/* Little-endian ints into a record being built. */
static void put_int(unsigned char *out, int offset, int value) {
    for (int i = 0; i < 4; i++) {
        out[offset + i] = (unsigned char) ((unsigned int) value >> (8 * i));
    }
}

static int get_int(const jbyte *in, int offset) {
    unsigned int value = 0;
    for (int i = 3; i >= 0; i--) {
        value = (value << 8) | (unsigned char) in[offset + i];
    }
    return (int) value;
}

/* Copies a record into the Java array; -1 if it does not fit. */
static jint write_out(JNIEnv *env, jbyteArray target, const unsigned char *record, int length) {
    if (target == NULL || (*env)->GetArrayLength(env, target) < length) {
        return -1;
    }
    (*env)->SetByteArrayRegion(env, target, 0, length, (const jbyte *) record);
    return 0;
}

/*
 * A face record (length, type, count 1, orientation AFR_FOC_0, the rect) followed by a 0 length,
 * as both ArcSoftEngine.parseMetaInfo and ASFaceDetection read it; with no face, a lone 0 length.
 */
static jint detect_face(JNIEnv *env, jobject data, jint width, jint height, jbyteArray out, int *found) {
    frame_t frame;
    rect_t face = {0, 0, 0, 0};
    unsigned char record[36] = {0};
    if (frame_open(env, data, width, height, &frame) != 0) {
        return -1;
    }
    *found = find_face(frame.y, width, height, &face);
    frame_close(env, &frame);
    if (!*found) {
        return write_out(env, out, record, 4);
    }
    put_int(record, 0, 32);
    put_int(record, 4, TYPE_FACE);
    put_int(record, 8, 1);
    put_int(record, 12, AFR_FOC_0);
    put_int(record, 16, face.left);
    put_int(record, 20, face.top);
    put_int(record, 24, face.right);
    put_int(record, 28, face.bottom);
    return write_out(env, out, record, sizeof record);
}

/* Faces of a detection record: count, orientations, then rects (ASFaceDetection's layout). */
static int read_faces(JNIEnv *env, jbyteArray info, rect_t **faces) {
    *faces = NULL;
    jsize size = info == NULL ? 0 : (*env)->GetArrayLength(env, info);
    if (size < 12) {
        return 0;
    }
    jbyte *in = (*env)->GetByteArrayElements(env, info, NULL);
    int count = 0;
    if (get_int(in, 0) != 0 && get_int(in, 4) == TYPE_FACE) {
        count = get_int(in, 8);
        if (count < 0 || 12 + 20L * count > size) {
            count = 0;
        }
    }
    if (count > 0) {
        *faces = malloc(sizeof(rect_t) * count);
        int rects = 12 + 4 * count;
        for (int i = 0; i < count; i++) {
            (*faces)[i].left = get_int(in, rects + 16 * i);
            (*faces)[i].top = get_int(in, rects + 16 * i + 4);
            (*faces)[i].right = get_int(in, rects + 16 * i + 8);
            (*faces)[i].bottom = get_int(in, rects + 16 * i + 12);
        }
    }
    (*env)->ReleaseByteArrayElements(env, info, in, JNI_ABORT);
    return count;
}

/* ---------------- sdk.recognition.arcsoft ---------------- */

JNIEXPORT jlong JNICALL Java_com_velrerix_cruzr_sdk_recognition_arcsoft_FaceTrackEngine_init(JNIEnv *env, jobject self) {
    return open_handle();
}

JNIEXPORT jint JNICALL Java_com_velrerix_cruzr_sdk_recognition_arcsoft_FaceTrackEngine_release(JNIEnv *env, jobject self, jlong handle) {
    return close_handle(handle);
}

JNIEXPORT jint JNICALL Java_com_velrerix_cruzr_sdk_recognition_arcsoft_FaceTrackEngine_setModuleEnable(JNIEnv *env, jobject self, jlong handle, jint enable) {
    return 0;
}

/* The face record, and a frame with no face is an error. */
JNIEXPORT jint JNICALL Java_com_velrerix_cruzr_sdk_recognition_arcsoft_FaceTrackEngine_detect(JNIEnv *env, jobject self, jlong handle,
        jobject data, jint format, jint width, jint height, jbyteArray resultInfo) {
    int found;
    jint error = detect_face(env, data, width, height, resultInfo, &found);
    return error != 0 ? error : (found ? 0 : 1);
}

JNIEXPORT jlong JNICALL Java_com_velrerix_cruzr_sdk_recognition_arcsoft_FaceRecognitionEngine_init(JNIEnv *env, jobject self) {
    return open_handle();
}

JNIEXPORT jint JNICALL Java_com_velrerix_cruzr_sdk_recognition_arcsoft_FaceRecognitionEngine_release(JNIEnv *env, jobject self, jlong handle) {
    return close_handle(handle);
}

JNIEXPORT jbyteArray JNICALL Java_com_velrerix_cruzr_sdk_recognition_arcsoft_FaceRecognitionEngine_getFaceFeature(JNIEnv *env, jobject self,
        jlong handle, jobject data, jint format, jint width, jint height, jint left, jint top, jint right, jint bottom, jint orient) {
    frame_t frame;
    unsigned char feature[FEATURE_LEN];
    rect_t face = {left, top, right, bottom};
    if (frame_open(env, data, width, height, &frame) != 0) {
        return NULL;
    }
    int done = feature_of(frame.y, width, height, face, feature);
    frame_close(env, &frame);
    if (!done) {
        return NULL;
    }
    jbyteArray out = (*env)->NewByteArray(env, FEATURE_LEN);
    (*env)->SetByteArrayRegion(env, out, 0, FEATURE_LEN, (const jbyte *) feature);
    return out;
}

JNIEXPORT jfloat JNICALL Java_com_velrerix_cruzr_sdk_recognition_arcsoft_FaceRecognitionEngine_calcFeatureScore(JNIEnv *env, jobject self,
        jlong handle, jbyteArray a, jbyteArray b) {
    return similarity(env, a, b);
}

/* ---------------- sdk.recognition2.arcsoft ---------------- */

JNIEXPORT jlong JNICALL Java_com_velrerix_cruzr_sdk_recognition2_arcsoft_ASFDEngine_init(JNIEnv *env, jobject self) {
    return open_handle();
}

JNIEXPORT jint JNICALL Java_com_velrerix_cruzr_sdk_recognition2_arcsoft_ASFDEngine_release(JNIEnv *env, jobject self, jlong handle) {
    return close_handle(handle);
}

JNIEXPORT jint JNICALL Java_com_velrerix_cruzr_sdk_recognition2_arcsoft_ASFDEngine_detect(JNIEnv *env, jobject self, jlong handle,
        jobject rawFrame, jint format, jint width, jint height, jbyteArray detectInfo) {
    int found;
    return detect_face(env, rawFrame, width, height, detectInfo, &found);
}

JNIEXPORT jlong JNICALL Java_com_velrerix_cruzr_sdk_recognition2_arcsoft_ASFTEngine_init(JNIEnv *env, jobject self) {
    return open_handle();
}

JNIEXPORT jint JNICALL Java_com_velrerix_cruzr_sdk_recognition2_arcsoft_ASFTEngine_release(JNIEnv *env, jobject self, jlong handle) {
    return close_handle(handle);
}

JNIEXPORT jint JNICALL Java_com_velrerix_cruzr_sdk_recognition2_arcsoft_ASFTEngine_detect(JNIEnv *env, jobject self, jlong handle,
        jobject rawFrame, jint format, jint width, jint height, jbyteArray detectInfo) {
    int found;
    return detect_face(env, rawFrame, width, height, detectInfo, &found);
}

JNIEXPORT jlong JNICALL Java_com_velrerix_cruzr_sdk_recognition2_arcsoft_ASFEEngine_init(JNIEnv *env, jobject self) {
    return open_handle();
}

JNIEXPORT jint JNICALL Java_com_velrerix_cruzr_sdk_recognition2_arcsoft_ASFEEngine_release(JNIEnv *env, jobject self, jlong handle) {
    return close_handle(handle);
}

/* For each face of the detection: age, then gender, both unknown. */
JNIEXPORT jint JNICALL Java_com_velrerix_cruzr_sdk_recognition2_arcsoft_ASFEEngine_estimate(JNIEnv *env, jobject self, jlong handle,
        jobject rawFrame, jint format, jint width, jint height, jbyteArray detectInfo, jbyteArray results, jboolean process) {
    rect_t *faces;
    int count = read_faces(env, detectInfo, &faces);
    free(faces);
    int length = count > 0 ? 12 + 8 * count : 4;
    unsigned char *record = calloc(1, length);
    if (count > 0) {
        put_int(record, 0, length);
        put_int(record, 4, TYPE_AGE_GENDER);
        put_int(record, 8, count);
        for (int i = 0; i < 2 * count; i++) {
            put_int(record, 12 + 4 * i, UNKNOWN);
        }
    }
    jint error = write_out(env, results, record, length);
    free(record);
    return error;
}

JNIEXPORT jlong JNICALL Java_com_velrerix_cruzr_sdk_recognition2_arcsoft_ASFREngine_init(JNIEnv *env, jobject self) {
    return open_handle();
}

JNIEXPORT jint JNICALL Java_com_velrerix_cruzr_sdk_recognition2_arcsoft_ASFREngine_release(JNIEnv *env, jobject self, jlong handle) {
    return close_handle(handle);
}

/* Count, model count, then for each face: 1, the feature length and the feature. */
JNIEXPORT jint JNICALL Java_com_velrerix_cruzr_sdk_recognition2_arcsoft_ASFREngine_extractFeature(JNIEnv *env, jobject self, jlong handle,
        jobject rawFrame, jint format, jint width, jint height, jbyteArray detectInfo, jbyteArray results) {
    frame_t frame;
    rect_t *faces;
    if (frame_open(env, rawFrame, width, height, &frame) != 0) {
        return -1;
    }
    int count = read_faces(env, detectInfo, &faces);
    int length = count > 0 ? 16 + (8 + FEATURE_LEN) * count : 4;
    unsigned char *record = calloc(1, length);
    jint error = 0;
    if (count > 0) {
        put_int(record, 0, length);
        put_int(record, 4, TYPE_FEATURE);
        put_int(record, 8, count);
        put_int(record, 12, count);
        for (int i = 0; i < count && error == 0; i++) {
            int entry = 16 + (8 + FEATURE_LEN) * i;
            put_int(record, entry, 1);
            put_int(record, entry + 4, FEATURE_LEN);
            if (!feature_of(frame.y, width, height, faces[i], record + entry + 8)) {
                error = -1;
            }
        }
    }
    frame_close(env, &frame);
    free(faces);
    if (error == 0) {
        error = write_out(env, results, record, length);
    }
    free(record);
    return error;
}

JNIEXPORT jfloat JNICALL Java_com_velrerix_cruzr_sdk_recognition2_arcsoft_ASFREngine_calculateSimilarity(JNIEnv *env, jobject self,
        jlong handle, jbyteArray a, jbyteArray b) {
    return similarity(env, a, b);
}
