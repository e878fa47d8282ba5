/*
 * Collects the string and int constants the SDK shares: product model names, business result
 * codes, service action names, operation result codes, a system property name, the core service
 * package and a not-supported message. Only CRUISER_SYS_CORE_SERVER and CORESERVICE_PACKAGE_NAME
 * are used by the classes shown here, to build the bind intent.
 */
package com.velrerix.cruzr.serverlibutil.utils;

/**
 * SDK中用到的常量定义
 */
public class UtilsConstant {

    /**
     * @desc 机器型号定义
     */
    public class ProductModel {
        /**
         * 克卢泽1 机器型号
         */
        public static final String CRUISER_MODEL_1 = "Cruzr1";
        /**
         * 克卢泽1S 机器型号
         */
        public static final String CRUISER_MODEL_1S = "Cruzr1S";

    }

    /**
     * @desc 通用业务 结果 定义
     * @desc 0--失败; 1--成功; 2--对该型号机器不支持
     */

    public class ErrorCode {
        /**
         * 失败
         */
        public static final int RESULT_FAIL = 0;
        /**
         * 成功
         */
        public static final int RESULT_SUCCESS = 1;
        /**
         * 对该型号机器不支持
         */
        public static final int RESULT_NOT_SUPPORT = 2;
        /**
         * The negative codes stay clear of the 0, 1 and 2 results above, so one int can carry
         * either kind of outcome.
         */
        public static final int SERVICE_UNBINDED = -1;
        public static final int SERVICE_REMOTE_EXCEPTION = -2;
        public static final int DEVICE_BUSY = -3;
    }

    /**
     * Service action 名
     */
    public static final String CRUISER_SYS_CORE_SERVER = "com.velrerix.cruzr.coreservices.sys.SysService";
    /**
     * Each action is paired with a package through setPackage; SysServiceUtil pairs the sys action
     * with CORESERVICE_PACKAGE_NAME.
     */
    public static final String CRUISER_SPEECH_CORE_SERVER = "com.velrerix.cruzr.coreservices.speech.SpeechService";
    public static final String CRUISER_ROS_CONTROL_SERVER = "com.velrerix.cruzr.coreservices.ros.RemoteService";

    // ALPHA 服务组件
    public final static String ALPHA_ACTION_CORE_SERVER = "com.velrerix.cruzr.coreservices.ops.ActionService";
    /**
     * The two motor actions differ only by the trailing 2, so each names a separate service.
     */
    public final static String ALPHA_MOTOR_CORE_SERVER = "com.velrerix.cruzr.coreservices.ops.MotorService";
    public final static String ALPHA_MOTOR_CORE_SERVER2 = "com.velrerix.cruzr.coreservices.ops.MotorService2";
    /**
     * This action's package prefix differs from the core service actions above.
     */
    public final static String ALPHA_LED_CONTROL_SERVICE = "com.velrerix.alpha2.led.mic5.LedControlService";

    //ALPHA 服务操作返回码
    public class OpResult {
        /**
         * Here 0 means OK, while in ErrorCode 0 means RESULT_FAIL, so the two code sets must not
         * be mixed.
         */
        public static final int OK = 0;
        public static final int FAIL = 1;
        public static final int INTERRUPTED = 2;
        public static final int STOPPED = 3;
    }

    /**
     * 克卢泽产品型号 系统属性名
     */
    public static final String CRUISER_PROPERTY_PRODUCT_MODEL = "ro.prod_cfg.info.product";
    /**
     * Service 包名
     */
    public static final String CORESERVICE_PACKAGE_NAME = "com.velrerix.cruzr.coreservices";

    /**
     * 功能不支持
     */
    public static final String FEATURE_NOT_SUPPORT = "feature do not support";
}
