package com.velrerix.cruzr.serverlibutil.utils;

/**
 * 服务连接调用使用的常量
 */
public class UtilsConstant {

    public final static String CORESERVICE_PACKAGE_NAME = "com.velrerix.cruzr.coreservices";

    /**
     * 服务组件地址名常量
     */
    //CRUISER 服务组件
    public final static String CRUISER_ROS_CONTROL_SERVER = "com.velrerix.cruzr.coreservices.ros.RemoteService";
    public final static String CRUISER_SPEECH_CORE_SERVER = "com.velrerix.cruzr.coreservices.speech.SpeechService";
    public final static String CRUISER_SYS_CORE_SERVER = "com.velrerix.cruzr.coreservices.sys.SysService";

    // ALPHA 服务组件
    public final static String ALPHA_ACTION_CORE_SERVER = "com.velrerix.cruzr.coreservices.ops.ActionService";
    public final static String ALPHA_MOTOR_CORE_SERVER = "com.velrerix.cruzr.coreservices.ops.MotorService";
    public final static String ALPHA_MOTOR_CORE_SERVER2 = "com.velrerix.cruzr.coreservices.ops.MotorService2";
    /**
     * Unlike the other component names, this one is outside the coreservices package prefix.
     */
    public final static String ALPHA_LED_CONTROL_SERVICE = "com.velrerix.alpha2.led.mic5.LedControlService";

    //ALPHA 服务操作返回码
    public class OpResult {
        /**
         * Zero means success here, the reverse of ErrorCode, where success is 1, so check which
         * set a result belongs to.
         */
        public static final int OK = 0;
        public static final int FAIL = 1;
        public static final int INTERRUPTED = 2;
        public static final int STOPPED = 3;
    }

    //错误码
    public class ErrorCode {
        public static final int RESULT_FAIL = 0;
        public static final int RESULT_SUCCESS = 1;
        /**
         * Negative codes report service-connection failures and stay apart from the 0/1 call
         * results.
         */
        public static final int SERVICE_UNBINDED = -1;
        public static final int SERVICE_REMOTE_EXCEPTION = -2;
        public static final int DEVICE_BUSY = -3;
    }
}
