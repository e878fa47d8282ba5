/*
 * Groups the robot SDK's fixed codes as compile-time constants: int codes for detection, modes,
 * statuses, action results, light effects, colours, power commands and UWB settings, and string
 * names for joints, finger adjustments and body actions. Each nested class serves only as a
 * namespace, so a member is read as RosConstant.Mode.NORMAL and so on, with no instance of any
 * class needed. The codes are plain ints and Strings, so nothing in the type system keeps a value
 * from one group out of a parameter meant for another. The same number, such as 1 or 2, recurs
 * across several groups.
 */
package com.velrerix.cruzr.sdk.ros;

/**
 * Holds only static final fields and nested classes; the nested classes are declared without
 * static, which Java still allows because every member they declare is a compile-time constant.
 */
public class RosConstant {

    /**
     * 禁止其他应用运行
     */
    public static final int APPLICATION_FORBIDDEN = -1;

    /**
     * 停止检测
     */
    public static final int DETECT_STOP = 0;

    /**
     * 开启检测
     */
    public static final int DETECT_START = 1;

    /**
     * 模式
     *
     */
    public class Mode{
        /**
         * 正常
         */
        public static final int NORMAL = 1;
        /**
         * 低功耗
         */
        public static final int LOW_POWER = 2;
        /**
         * 安防
         */
        public static final int SECURITY = 3;
    }
    
    /**
     * 状态
     */
    public class Status{
        /**
         * 激活
         */
        public static final int ACTIVATION = 1;
        /**
         * 待命
         */
        public static final int STANDBY = 2;
        /**
         * 关机
         */
        public static final int POWER_OFF = 3;
    }

    /**
     * 动作执行状态
     */
    public class Action {
        /**
         * 动作开始
         */
        public static final int ACTION_START = 0;

        /**
         * 动作进行中
         */
        public static final int ACTION_ON_GOING = 1;

        /**
         * 动作正常结束
         */
        public static final int ACTION_FINISHED = 2;

        /**
         * 上层控制强制取消
         */
        public static final int ACTION_CANCEL = 3;

        /**
         * 动作受阻
         */
        public static final int ACTION_BE_IMPEDED = 4;

        /**
         * 动作失败
         */
        public static final int ACTION_FAILED = 5;

        /**
         * 设备资源冲突
         */
        public static final int ACTION_DEVICE_CONFLICT = 6;

        /**
         * 紧急停止
         */
        public static final int ACTION_EMERGENCY_STOPPED = 7;

        /**
         * 异常中断
         */
        public static final int ACTION_ABNORMAL_SUSPEND = 8;

        /**
         * 访问资源被禁止
         */
        public static final int ACTION_ACCESS_FORBIDDEN = 9;

        /**
         * 接口未实现
         */
        public static final int ACTION_UNIMPLEMENTED = 10;
    }

    /**
     * 灯光控制
     */
    public class Effect {
        /**
         * 常亮
         */
        public static final int LED_QUIET = 0;

        /**
         * 呼吸
         */
        public static final int LED_BREATH = 1;

        /**
         * 闪烁
         */
        public static final int LED_FLICK = 2;

        /**
         * 白色的灯光由暗到亮，持续闪动
         */
        public static final int BREATH = 1;
        /**
         * 红色的灯光闪一次
         */
        public static final int FLASH_ONCE = 2;
        /**
         * 红色的灯光闪两次 
         */
        public static final int FLASH_TWICE = 3;
        /**
         * 绿色的灯光长亮3秒 
         */
        public static final int LONG_LIGHT_3_SECONDS = 4;
        /**
         * 绿色的灯光一直长亮 
         */
        public static final int LONG_LASTING = 5;
        /**
         * 橙色跑马灯，持续报警 
         */
        public static final int WARN = 6;
        /**
         * 播放音乐的灯光
         */
        public static final int MUSIC = 7;
        /**
         * 白色灯光从左到右扫描
         */
        public static final int POWER_ON = 8;
        /**
         * 白色灯光从右到左扫描
         */
        public static final int POWER_OFF = 9;
    }

    /**
     * 颜色选择
     */
    public class Color {
        /**
         * RED
         */
        public static final int RED = 1;

        /**
         * ORANGE
         */
        public static final int ORANGE = 2;

        /**
         * GREEN
         */
        public static final int GREEN = 3;

        /**
         * CYAN
         */
        public static final int CYAN = 4;
        /** 青色 */
        public static final int BLAZER = 4;

        /**
         * BLUE
         */
        public static final int BLUE = 5;

        /**
         * PURPLE
         */
        public static final int PURPLE = 6;
        /** 紫色 */
        public static final int VIOLET = 6;

        /**
         * WHITE
         */
        public static final int WHITE = 7;
    }

    /**
     * 关节名称
     */
    public class Joint {

        /**
         * 左肩关节
         */
        public static final String LSHOULDER_PITCH = "LShoulderPitch";

        //左肩横纵向摆动
        public static final String LSHOULDER_ROLL = "LShoulderRoll";

        //左肩关节
        public static final String LSHOULDER_YAW = "LShoulderYaw";

        //左肘关节摆动
        public static final String LELBOW_ROLL = "LElbowRoll";

        //左肘关节
        public static final String LELBOW_YAW = "LElbowYaw";

        //左腕关节摆动
        public static final String LWRIST_ROLL = "LWristRoll";

        //右肩关节摆动
        public static final String RSHOULDER_PITCH = "RShoulderPitch";

        //右肩横纵轴
        public static final String RSHOULDER_ROLL = "RShoulderRoll";

        //右肩关节
        public static final String RSHOULDER_YAW = "RShoulderYaw";

        //右肘关节
        public static final String RELBOW_ROLL = "RElbowRoll";

        //右肘关节摆动
        public static final String RELBOW_YAW = "RElbowYaw";

        //右腕关节
        public static final String RWRIST_ROLL = "RWristRoll";

        //头部
        public static final String HEAD_YAW = "HeadYaw";

        /**
         * Second head joint name; with HEAD_YAW above it forms the pair of head joints under the
         * head comment.
         */
        public static final String HEAD_PITCH = "HeadPitch";

        /**
         * Joint name for the left hand, listed with the arm joints although it has no Pitch, Roll
         * or Yaw suffix.
         */
        public static final String LHAND = "LHand";

        /**
         * Right-hand counterpart of LHAND; in every Joint entry the string value differs from the
         * constant name only in case and underscores, e.g. LSHOULDER_PITCH holds "LShoulderPitch".
         */
        public static final String RHAND = "RHand";
    }

    /**
     * power control
     */
    public class Power {
        /**
         * 关机
         */
        public static final int POWER_CMD_OFF = 0x01;

        /**
         * 待机
         */
        public static final int POWER_CMD_STANDBY = 0x02;

        /**
         * 恢复
         */
        public static final int POWER_CMD_RESTORE = 0x03;

        /**
         * 底座充电完成
         */
        public static final int POWER_CMD_BASE_CHARGE_FINISHED = 0x04;

    }


    /**
     * finger control
     */
    public class FingerAdjust {
        /**
         * Finger adjustment names come as an increase and decrease pair for each side; the values
         * are camelCase strings, not ints like the Power codes above.
         */
        public static final String LEFTINCREASE = "leftIncrease";

        /**
         * Opposite direction to LEFTINCREASE on the same left side.
         */
        public static final String LEFTDECREASE = "leftDecrease";

        /**
         * The same pair for the right side, with a right prefix in place of left.
         */
        public static final String RIGHTINCREASE = "rightIncrease";

        /**
         * Last of the four finger adjustment names; no numeric code stands behind any of them.
         */
        public static final String RIGHTDECREASE = "rightDecrease";
    }

    /**
     * 肢体动作
     */
    public class Actions {
        /**
         * Action names are lower-case strings, and three numbered poses start the list.
         */
        public static final String POSE1 = "pose1";

        public static final String POSE2 = "pose2";

        public static final String POSE3 = "pose3";

        public static final String HUG = "hug";

        public static final String SHANKHAND = "shankhand";

        public static final String GOODBYE = "goodbye";

        /**
         * Talk names share the prefix "talk" and differ only by their trailing digit.
         */
        public static final String TALK1 = "talk1";

        public static final String TALK2 = "talk2";

        public static final String TALK3 = "talk3";
        public static final String TALK5 = "talk5";
        public static final String TALK6 = "talk6";
        public static final String TALK7 = "talk7";

        public static final String TALK8 = "talk8";

        public static final String NOD = "nod";

        public static final String APPLAUSE = "applause";

        public static final String ZHUATOU = "zhuatou";

        /**
         * The constant is spelt QUIDERIGHT while its value is "guideright"; code that compares
         * values sees only the string.
         */
        public static final String QUIDERIGHT = "guideright";

        public static final String QUIDELEFT = "guideleft";

        public static final String CUTE = "cute";

        public static final String FENDOU = "fendou";

        public static final String ZHANGGAO = "zhanggao";

        public static final String SWINGARM = "swingarm";

        public static final String SEARCHING = "searching";

        public static final String FADAI = "fadai";

        public static final String TIAOWANG = "tiaowang";

        /**
         * Name and value differ here, so search by the string value rather than the constant name
         * when tracing its use.
         */
        public static final String LONGHUASHOW = "longzhuashou";

        public static final String BAOHU = "baohu";

        public static final String SURPRISE = "surprise";

        public static final String ZHILU = "zhilu";

        public static final String SHY = "shy";

        /**
         * The value of COMMANDOVER is this value with "over" appended, so a prefix check for
         * "command" would match both.
         */
        public static final String COMMAND = "command";

        public static final String COMMANDOVER = "commandover";

        public static final String WALK = "walk";
        /**
         * Last of the Actions strings; every value in this class is written in lower case.
         */
        public static final String RESET = "reset";

    }

    /**
     * Uwb Mode
     */
    public class UwbMode {
        /**
         * UWB mode codes are written in hex; 0x00 is the same int as 0, so it equals DETECT_STOP
         * and UwbLocomotionControlType.TYPE_STOP too.
         */
        public static final int MODE_LOCOMOTION = 0x00;
        /**
         * 0x01 equals 1, the same int as DETECT_START and Mode.NORMAL.
         */
        public static final int MODE_NAVIGATION = 0x01;
    }

    /**
     * Uwb Station Cmd
     */
    public class UwbStationCmd {
        /**
         * Station command codes start at 0 and are written in decimal, unlike UwbMode.
         */
        public static final int CMD_ID_MAPPING = 0;
        public static final int CMD_SET_DISTANCE = 1;

    }

    /**
     * Uwb Locomotion Control Type
     */
    public class UwbLocomotionControlType {
        /**
         * Stop is 0 and start is 1, the same ordering as DETECT_STOP and DETECT_START above.
         */
        public static final int TYPE_STOP = 0;
        public static final int TYPE_START = 1;
    }
}
