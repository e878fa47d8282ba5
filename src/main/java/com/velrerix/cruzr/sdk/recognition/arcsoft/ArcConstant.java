/*
 * Integer constants shared by the arcsoft recognition code: feature flags for the tracking engine,
 * tags that mark each record in the detection meta-info buffer, orientation codes, and
 * pixel-format codes that travel with a RawImage into the engines. The class holds only static
 * finals, grouped into nested classes by purpose. ArcSoftEngine reads them when it configures the
 * tracker, parses detection output and labels converted images.
 */
package com.velrerix.cruzr.sdk.recognition.arcsoft;

public class ArcConstant {
    /**
     * Each ENABLE_MASK value sets a single distinct bit, and ArcSoftEngine.init passes only
     * ENABLE_MASK_FACE to setModuleEnable. 0x80000000 is the int sign bit, so this constant is
     * negative in Java (-2147483648) and a bit test on it must use != 0, not > 0.
     */
    public static final int ENABLE_MASK_FACE = 0x80000000;  // 人脸追踪
    public static final int ENABLE_MASK_AGR = 0x00000008;  // 年龄/性别检测
    public static final int ENABLE_MASK_HANDSIGN = 0x00000002;  // 手势识别
    public static final int ENABLE_MASK_VSIGN = 0x00000020;  // v手势识别
    public static final int ENABLE_MASK_EXP = 0x00000400;  // 表情识别

    public static final int MSG_NONE = 0x00000000;
    public static final int MSG_PALM = 0x00000005;

    /**
     * The plain DETECT_TYPE flags repeat the ENABLE_MASK bits one for one (HAND equals HANDSIGN,
     * GENDER equals AGR, VHAND equals VSIGN). They are distinct from the *_VALUE codes below,
     * which are what a meta-info record carries.
     */
    public static class type {
        public static final int DETECT_TYPE_FACE = 0x80000000;  // 人脸坐标、方向、ID
        public static final int DETECT_TYPE_HAND = 0x00000002;  // 手势识别
        public static final int DETECT_TYPE_GENDER = 0x00000008;  // 性别检测
        public static final int DETECT_TYPE_VHAND = 0x00000020;  // v手势识别
        public static final int DETECT_TYPE_EXP = 0x00000400;  // 表情识别
        /**
         * The *_VALUE codes are the tags ArcSoftEngine.parseMetaInfo reads four bytes into each
         * record to pick a decoder. A record whose tag matches none of these five is skipped by
         * its length.
         */
        public static final int DETECT_TYPE_FACE_VALUE = 0x00008001;
        public static final int DETECT_TYPE_GESTURE_VALUE = 0x00008003;
        public static final int DETECT_TYPE_AGE_GENDER_VALUE = 0x00008005;
        public static final int DETECT_TYPE_V_GESTURE_VALUE = 0x0000800a;
        public static final int DETECT_TYPE_EXP_VALUE = 0x000080F1;
    }

    /**
     * Orientation codes run from 1 to 12 but not in angle order: 270 degrees is 0x3 and 180 is
     * 0x4, and the 30-degree steps start at 0x5. Compare against the named constants rather than
     * doing arithmetic on a code.
     */
    public static class orientation {
        public static final int AFR_FOC_0 = 0x1;
        public static final int AFR_FOC_90 = 0x2;
        public static final int AFR_FOC_270 = 0x3;
        public static final int AFR_FOC_180 = 0x4;
        public static final int AFR_FOC_30 = 0x5;
        public static final int AFR_FOC_60 = 0x6;
        public static final int AFR_FOC_120 = 0x7;
        public static final int AFR_FOC_150 = 0x8;
        public static final int AFR_FOC_210 = 0x9;
        public static final int AFR_FOC_240 = 0xa;
        public static final int AFR_FOC_300 = 0xb;
        public static final int AFR_FOC_330 = 0xc;
    }

    /**
     * Format codes are grouped by the bits above the low byte: 0x1xx for 16-bit RGB, 0x2xx for
     * 24-bit RGB, 0x3xx for 32-bit RGB, 0xDxx for the RAW Bayer layouts. ArcSoftEngine passes a
     * RawImage's format unchanged to the tracking and recognition engines.
     */
    public static class format {
        //RGB Color Space
        public static final int ASVL_PAF_RGB16_B5G6R5 = 0x101;
        public static final int ASVL_PAF_RGB16_B5G5R5 = 0x102;
        public static final int ASVL_PAF_RGB16_B4G4R4 = 0x103;
        public static final int ASVL_PAF_RGB16_B5G5R5T = 0x104;
        public static final int ASVL_PAF_RGB16_R5G6B5 = 0x105;
        public static final int ASVL_PAF_RGB16_R5G5B5 = 0x106;
        public static final int ASVL_PAF_RGB16_R4G4B4 = 0x107;
        public static final int ASVL_PAF_RGB24_B8G8R8 = 0x201;
        public static final int ASVL_PAF_RGB24_B6G6R6 = 0x202;
        public static final int ASVL_PAF_RGB24_B6G6R6T = 0x203;
        public static final int ASVL_PAF_RGB24_R8G8B8 = 0x204;
        public static final int ASVL_PAF_RGB24_R6G6B6 = 0x205;
        public static final int ASVL_PAF_RGB32_B8G8R8 = 0x301;
        public static final int ASVL_PAF_RGB32_B8G8R8A8 = 0x302;
        public static final int ASVL_PAF_RGB32_R8G8B8 = 0x303;
        public static final int ASVL_PAF_RGB32_A8R8G8B8 = 0x304;
        public static final int ASVL_PAF_RGB32_R8G8B8A8 = 0x305;

        //YUV Color Space
        public static final int ASVL_PAF_YUV = 0x401;
        public static final int ASVL_PAF_YVU = 0x402;
        public static final int ASVL_PAF_UVY = 0x403;
        public static final int ASVL_PAF_VUY = 0x404;
        public static final int ASVL_PAF_YUYV = 0x501;
        public static final int ASVL_PAF_YVYU = 0x502;
        public static final int ASVL_PAF_UYVY = 0x503;
        public static final int ASVL_PAF_VYUY = 0x504;
        public static final int ASVL_PAF_YUYV2 = 0x505;
        public static final int ASVL_PAF_YVYU2 = 0x506;
        public static final int ASVL_PAF_UYVY2 = 0x507;
        public static final int ASVL_PAF_VYUY2 = 0x508;
        public static final int ASVL_PAF_YYUV = 0x509;

        //YUV Planar
        public static final int ASVL_PAF_I420 = 0x601;
        public static final int ASVL_PAF_I422V = 0x602;
        public static final int ASVL_PAF_I422H = 0x603;
        public static final int ASVL_PAF_I444 = 0x604;
        public static final int ASVL_PAF_YV12 = 0x605;
        public static final int ASVL_PAF_YV16V = 0x606;
        public static final int ASVL_PAF_YV16H = 0x607;
        public static final int ASVL_PAF_YV24 = 0x608;
        public static final int ASVL_PAF_GRAY = 0x701;
        public static final int ASVL_PAF_NV12 = 0x801;
        /**
         * ArcSoftEngine.extractFeature(File) tags every image it converts from a decoded bitmap
         * with this code.
         */
        public static final int ASVL_PAF_NV21 = 0x802;
        public static final int ASVL_PAF_LPI422H = 0x803; //H stands for line pair interleaved
        public static final int ASVL_PAF_LPI422H2 = 0x804; //H stands for line pair interleaved
        public static final int ASVL_PAF_NV41 = 0x805;
        public static final int ASVL_PAF_NEG_UYVY = 0x901; //Negative color of UYVY
        public static final int ASVL_PAF_NEG_I420 = 0x902; //Negative color of I420
        public static final int ASVL_PAF_MONO_UYVY = 0xA01; //Mono-thresholded UYVY
        public static final int ASVL_PAF_MONO_I420 = 0xA02; //Mono-thresholded I420
        public static final int ASVL_PAF_P8_YUYV = 0xB03; //8bit Gray

        //Special format
        public static final int ASVL_PAF_SP16UNIT = 0xC01;
        public static final int ASVL_PAF_DEPTH_U16 = 0xC02;
        public static final int ASVL_PAF_RAW10_RGGB_10B = 0xD01;
        public static final int ASVL_PAF_RAW10_GRBG_10B = 0xD02;
        public static final int ASVL_PAF_RAW10_GBRG_10B = 0xD03;
        public static final int ASVL_PAF_RAW10_BGGR_10B = 0xD04;
        public static final int ASVL_PAF_RAW12_RGGB_12B = 0xD05;
        public static final int ASVL_PAF_RAW12_GRBG_12B = 0xD06;
        public static final int ASVL_PAF_RAW12_GBRG_12B = 0xD07;
        public static final int ASVL_PAF_RAW12_BGGR_12B = 0xD08;
        public static final int ASVL_PAF_RAW10_RGGB_16B = 0xD09;
        public static final int ASVL_PAF_RAW10_GRBG_16B = 0xD0A;
        public static final int ASVL_PAF_RAW10_GBRG_16B = 0xD0B;
        public static final int ASVL_PAF_RAW10_BGGR_16B = 0xD0C;
    }
}
