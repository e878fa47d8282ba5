/*
 * Groups the integer codes used when exchanging data with the native layer: feature-enable bit
 * masks, message codes, pixel-format identifiers, orientation codes, the info types written into
 * the transfer buffer, result codes, and gender and age codes. Every value is a compile-time int
 * constant in a nested static holder class, so callers write ArcSoftConstant.Format.X and so on.
 * No class here holds any state.
 */
package com.velrerix.cruzr.sdk.recognition2.arcsoft;

public class ArcSoftConstant {
    public static final String TAG = "arcsoft";

    /**
     * Each enable mask is a distinct single bit, so several can be OR-ed into one int and tested
     * with AND. ENABLE_MASK_FACE is bit 31, the sign bit, so any combination that includes it is
     * negative; for example FACE | AGR is 0x80000008. Such a combination must be tested with
     * (flags & mask) != 0, not with a greater-than comparison.
     */
    public static final int ENABLE_MASK_FACE        = 0x80000000;
    public static final int ENABLE_MASK_HANDSIGN    = 0x00000002;
    public static final int ENABLE_MASK_AGR         = 0x00000008;
    public static final int ENABLE_MASK_VSIGN       = 0x00000020;
    public static final int ENABLE_MASK_EXP         = 0x00000400;

    /**
     * MSG_NONE is zero, so a freshly allocated zero-filled buffer or an int field that was never
     * assigned reads as MSG_NONE.
     */
    public static final int MSG_NONE                = 0x00000000;
    public static final int MSG_PALM                = 0x00000005;

    /**
     * Values cluster by their high digits (0x1xx, 0x2xx and so on up to 0xdxx), and each cluster
     * counts up from 1 in the low byte. There are gaps: 0xb03 has no 0xb01 beside it, and 0x3xx
     * stops at 0x305. The codes are therefore not contiguous and cannot be validated with a simple
     * range check.
     */
    public static class Format {
        public static final int ASVL_PAF_RGB16_B5G6R5       = 0x101;
        public static final int ASVL_PAF_RGB16_B5G5R5       = 0x102;
        public static final int ASVL_PAF_RGB16_B4G4R4       = 0x103;
        public static final int ASVL_PAF_RGB16_B5G5R5T      = 0x104;
        public static final int ASVL_PAF_RGB16_R5G6B5       = 0x105;
        public static final int ASVL_PAF_RGB16_R5G5B5       = 0x106;
        public static final int ASVL_PAF_RGB16_R4G4B4       = 0x107;
        public static final int ASVL_PAF_RGB24_B8G8R8       = 0x201;
        public static final int ASVL_PAF_RGB24_B6G6R6       = 0x202;
        public static final int ASVL_PAF_RGB24_B6G6R6T      = 0x203;
        public static final int ASVL_PAF_RGB24_R8G8B8       = 0x204;
        public static final int ASVL_PAF_RGB24_R6G6B6       = 0x205;
        public static final int ASVL_PAF_RGB32_B8G8R8       = 0x301;
        public static final int ASVL_PAF_RGB32_B8G8R8A8     = 0x302;
        public static final int ASVL_PAF_RGB32_R8G8B8       = 0x303;
        public static final int ASVL_PAF_RGB32_A8R8G8B8     = 0x304;
        public static final int ASVL_PAF_RGB32_R8G8B8A8     = 0x305;
        public static final int ASVL_PAF_YUV                = 0x401;
        public static final int ASVL_PAF_YVU                = 0x402;
        public static final int ASVL_PAF_UVY                = 0x403;
        public static final int ASVL_PAF_VUY                = 0x404;
        public static final int ASVL_PAF_YUYV               = 0x501;
        public static final int ASVL_PAF_YVYU               = 0x502;
        public static final int ASVL_PAF_UYVY               = 0x503;
        public static final int ASVL_PAF_VYUY               = 0x504;
        public static final int ASVL_PAF_YUYV2              = 0x505;
        public static final int ASVL_PAF_YVYU2              = 0x506;
        public static final int ASVL_PAF_UYVY2              = 0x507;
        public static final int ASVL_PAF_VYUY2              = 0x508;
        public static final int ASVL_PAF_YYUV               = 0x509;
        public static final int ASVL_PAF_I420               = 0x601;
        public static final int ASVL_PAF_I422V              = 0x602;
        public static final int ASVL_PAF_I422H              = 0x603;
        public static final int ASVL_PAF_I444               = 0x604;
        public static final int ASVL_PAF_YV12               = 0x605;
        public static final int ASVL_PAF_YV16V              = 0x606;
        public static final int ASVL_PAF_YV16H              = 0x607;
        public static final int ASVL_PAF_YV24               = 0x608;
        public static final int ASVL_PAF_GRAY               = 0x701;
        public static final int ASVL_PAF_NV12               = 0x801;
        public static final int ASVL_PAF_NV21               = 0x802;
        public static final int ASVL_PAF_LPI422H            = 0x803;
        public static final int ASVL_PAF_LPI422H2           = 0x804;
        public static final int ASVL_PAF_NV41               = 0x805;
        public static final int ASVL_PAF_NEG_UYVY           = 0x901;
        public static final int ASVL_PAF_NEG_I420           = 0x902;
        public static final int ASVL_PAF_MONO_UYVY          = 0xa01;
        public static final int ASVL_PAF_MONO_I420          = 0xa02;
        public static final int ASVL_PAF_P8_YUYV            = 0xb03;
        public static final int ASVL_PAF_SP16UNIT           = 0xc01;
        public static final int ASVL_PAF_DEPTH_U16          = 0xc02;
        public static final int ASVL_PAF_RAW10_RGGB_10B     = 0xd01;
        public static final int ASVL_PAF_RAW10_GRBG_10B     = 0xd02;
        public static final int ASVL_PAF_RAW10_GBRG_10B     = 0xd03;
        public static final int ASVL_PAF_RAW10_BGGR_10B     = 0xd04;
        public static final int ASVL_PAF_RAW12_RGGB_12B     = 0xd05;
        public static final int ASVL_PAF_RAW12_GRBG_12B     = 0xd06;
        public static final int ASVL_PAF_RAW12_GBRG_12B     = 0xd07;
        public static final int ASVL_PAF_RAW12_BGGR_12B     = 0xd08;
        public static final int ASVL_PAF_RAW10_RGGB_16B     = 0xd09;
        public static final int ASVL_PAF_RAW10_GRBG_16B     = 0xd0a;
        public static final int ASVL_PAF_RAW10_GBRG_16B     = 0xd0b;
        public static final int ASVL_PAF_RAW10_BGGR_16B     = 0xd0c;
    }

    /**
     * The codes run consecutively from 0x1 to 0xc but not in angle order: 270 is 0x3, 180 is 0x4,
     * and the 30-degree steps start at 0x5. Converting between an angle and a code therefore needs
     * an explicit mapping rather than arithmetic.
     */
    public static class Orientation {
        public static final int AFR_FOC_0           = 0x1;
        public static final int AFR_FOC_90          = 0x2;
        public static final int AFR_FOC_270         = 0x3;
        public static final int AFR_FOC_180         = 0x4;
        public static final int AFR_FOC_30          = 0x5;
        public static final int AFR_FOC_60          = 0x6;
        public static final int AFR_FOC_120         = 0x7;
        public static final int AFR_FOC_150         = 0x8;
        public static final int AFR_FOC_210         = 0x9;
        public static final int AFR_FOC_240         = 0xa;
        public static final int AFR_FOC_300         = 0xb;
        public static final int AFR_FOC_330         = 0xc;
    }

    /**
     * Info-type tags for the second int of the transfer buffer. ArcSoftInfo.fillFaceInfoInput
     * stamps DETECT_TYPE_FACE at OFFSET_INFO_TYPE, and ArcSoftInfo.getInfoType reads that slot
     * back.
     */
    public static class Type {
        public static final int RECOGNIZE_TYPE_FACE     = 0x4001;
        public static final int DETECT_TYPE_FACE        = 0x8001;
        public static final int DETECT_TYPE_AGE_GENDER  = 0x8005;
    }

    /**
     * Result codes fall in two ranges: the negative pair covers engine-state and input-data
     * problems, and 229 to 232 pair fail and success for detection and then for recognition.
     * Success must be tested against the exact constant, because every fail code is also positive
     * and a sign check would accept it.
     */
    public static class Result {
        public static final int ENGINE_NOT_INITIALIZE   = -20;
        public static final int INVALID_DATA            = -21;

        public static final int DETECT_FAIL             = 229;
        public static final int DETECT_SUCCESS          = 230;
        public static final int RECOGNIZE_FAIL          = 231;
        public static final int RECOGNIZE_SUCCESS       = 232;
    }

    /**
     * Gender uses -1 for unknown, so 0 (MALE) is a real value and cannot also mean unset. A
     * zero-initialized field therefore reads as MALE, not UNKNOWN.
     */
    public static class Gender {
        public static final int UNKNOWN                 = -1;
        public static final int MALE                    = 0;
        public static final int FEMALE                  = 1;
    }

    /**
     * Age uses the same scheme: -1 is unknown, so a default 0 field reads as NOT_A_BABY.
     */
    public static class Age {
        public static final int UNKNOWN                 = -1;
        public static final int NOT_A_BABY              = 0;
        public static final int BABY                    = 1;
    }
}
