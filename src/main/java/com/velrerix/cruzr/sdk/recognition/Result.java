/*
 * Mutable result holder: a status code plus per-face count, rectangles, genders and orientation.
 */
package com.velrerix.cruzr.sdk.recognition;

import android.graphics.Rect;

public class Result {
    //识别状态
    public static final int RET_ENGINE_NOT_INITIALIZE = 224;//识别引擎未初始化

    public static final int RET_ENGINE_IS_BUSY = 225;//识别引擎忙
    public static final int RET_INVALID_DATA = 226;//识别目标数据错误

    /**
     * Stage codes, distinct from the outcome codes that follow; the whole set runs 224 to 233.
     */
    public static final int RET_ENGINE_DETECT = 227;//识别引擎人像检测阶段
    public static final int RET_ENGINE_RECOGNIZE = 228;//识别引擎人像比对阶段

    //检测状态
    public static final int RET_DETECT_FAIL = 229;//人像检测失败或未检测到人像
    public static final int RET_DETECT_SUCCESS = 230;//检测成功

    //比对状态
    public static final int RET_RECOGNIZE_FAIL = 231;//比对失败
    public static final int RET_RECOGNIZE_MATCH = 232;//比对结果匹配
    public static final int RET_RECOGNIZE_NOT_MATCH = 233;//比对结果不匹配

    //性别
    public static final int GENDER_TYPE_UNKNOW = -1;
    public static final int GENDER_TYPE_MALE = 0;
    public static final int GENDER_TYPE_FEMALE = 1;

    //年龄
    public static final int AGE_TYPE_UNKNOW = -1;
    public static final int AGE_TYPE_ADULT = 0;
    public static final int AGE_TYPE_BABY = 1;

    /**
     * Intended to hold one of the RET_ values above, but setCode accepts any int.
     */
    private int code;//结果状态码
    /**
     * Set on its own; nothing keeps it equal to the lengths of locations or genders.
     */
    private int count;
    private Rect[] locations;
    /**
     * Entries are meant to use the GENDER_TYPE values, where -1 is unknown.
     */
    private int[] genders;

    /**
     * No constants in this class define its values.
     */
    private int orientation;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Returns the stored array itself, so a caller's edits change this Result.
     */
    public Rect[] getLocations() {
        return locations;
    }

    public void setLocations(Rect[] locations) {
        this.locations = locations;
    }

    public int[] getGenders() {
        return genders;
    }

    public void setGenders(int[] genders) {
        this.genders = genders;
    }

    public int getOrientation() {
        return orientation;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }
}
