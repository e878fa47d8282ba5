/*
 * Singleton facade over one MotorServiceUtil2 helper, which initialize creates and binds and
 * destroy releases. The bind and unbind callbacks are stored first and then handed to the helper
 * inside initialize. Each command method logs entry and exit, forwards its arguments to the helper
 * and returns the helper's value unchanged. Any command called before initialize, or after
 * destroy, dereferences a null helper and throws NullPointerException.
 */
package com.velrerix.cruzr.sdk.motion;

import android.content.Context;
import android.util.Log;

import com.velrerix.cruzr.serverlibutil.aidl.ActionMotorInfo;
import com.velrerix.cruzr.serverlibutil.interfaces.ActionMotorFrameListener;
import com.velrerix.cruzr.serverlibutil.interfaces.ActionMotorFrameListener2;
import com.velrerix.cruzr.serverlibutil.service.MotorServiceUtil2;

import java.util.List;

public class MotionRobotApi2 {

    private static final String TAG = "MotionRobotApi2";
    /**
     * Constant switch for the enter/exit info logs in every forwarding method; the error-level
     * logs in initialize ignore it.
     */
    private static final boolean DEBUG = true;

    /**
     * Null until initialize and again after destroy; no forwarding method checks it first.
     */
    private MotorServiceUtil2 motorServiceUtil2;

    /**
     * Only read inside initialize, so a callback set after initialize reaches the helper only on
     * the next initialize call.
     */
    private Runnable mServiceBindedCallback;
    private Runnable mServiceUnbindedCallback;

    public void setServiceBindedCallback(Runnable serviceBindedCallback) {
        this.mServiceBindedCallback = serviceBindedCallback;
    }

    public void setServiceUnbindedCallback(Runnable serviceUnbindedCallback) {
        this.mServiceUnbindedCallback = serviceUnbindedCallback;
    }

    /**
     * Private, so the holder below is the only place an instance is made.
     */
    private MotionRobotApi2() {
    }

    public static MotionRobotApi2 getInstance() {
        return MotionRobotApi2.SingletonHolder.INSTANCE;
    }

    /**
     * Holder idiom: INSTANCE is built on the first getInstance call, and JVM class initialization
     * ensures only one is built even across threads.
     */
    private static class SingletonHolder {
        private static final MotionRobotApi2 INSTANCE = new MotionRobotApi2();
    }

    /**
     * 初始化(绑定服务)
     */
    public void initialize(Context context) {
        // 初始化Motor相关服务
        if (motorServiceUtil2 == null) {
            motorServiceUtil2 = new MotorServiceUtil2(context);
            // The callbacks must be set before this call, because the helper gets whatever values
            // the fields hold at this moment.
            motorServiceUtil2.setServiceBindedCallback(mServiceBindedCallback);
            motorServiceUtil2.setServiceUnbindedCallback(mServiceUnbindedCallback);
            motorServiceUtil2.bindService();
            Log.e(TAG, "motorServiceUtil2 ver: ubtSdk4tecent_0.8.9");
        } else {
            // Helper already exists, so no new bind is started; the callbacks are refreshed and
            // the bind callback runs right away on the caller's thread instead of waiting for a
            // service event.
            motorServiceUtil2.setServiceBindedCallback(mServiceBindedCallback);
            motorServiceUtil2.setServiceUnbindedCallback(mServiceUnbindedCallback);
            if (mServiceBindedCallback != null) {
                mServiceBindedCallback.run();
            }
        }
        Log.e(TAG, "initialize() motorServiceUtil2: " + motorServiceUtil2);
    }

    /**
     * 释放连接(解绑服务)
     */
    public void destroy() {
        // 释放各服务连接
        if (motorServiceUtil2 != null) {
            motorServiceUtil2.releaseConnection();
            // Clearing the field makes the next initialize create and bind a fresh helper rather
            // than reuse the released one.
            motorServiceUtil2 = null;
        }
    }

    /**
     * 控制单个电机
     * 
     * @param motor 电机参数
     */
    public int controlMotor(ActionMotorInfo motor, ActionMotorFrameListener listener) {
        if (DEBUG)
            Log.i(TAG, "controlMotor() enter");
        // The int comes straight from the helper; this class gives it no meaning of its own.
        int ret = motorServiceUtil2.controlMotor(motor, listener);
        if (DEBUG)
            Log.i(TAG, "controlMotor() exit");
        return ret;
    }

    /**
     * 取消电机动作
     * 
     * @param actionMotorId
     * @return true success，false failure
     */
    public boolean cancelActionMotor(int actionMotorId) {
        if (DEBUG)
            Log.i(TAG, "cancelActionMotor() enter");
        boolean isSuc = motorServiceUtil2.cancelActionMotor(actionMotorId);
        if (DEBUG)
            Log.i(TAG, "cancelActionMotor() exit");
        return isSuc;
    }

    /**
     * 控制多个电机
     *
     * @param motors 电机参数列表
     */
    public int controlMotors(List<ActionMotorInfo> motors, ActionMotorFrameListener listener) {
        if (DEBUG)
            Log.i(TAG, "controlMotors() enter" + " " + "listener: " + listener);
        int ret = motorServiceUtil2.controlMotors(motors, listener);
        if (DEBUG)
            Log.i(TAG, "controlMotors() exit");
        return ret;
    }

    /**
     * Same as controlMotors except that progress goes to an ActionMotorFrameListener2.
     */
    public int controlMotors2(List<ActionMotorInfo> motors, ActionMotorFrameListener2 listener2) {
        if (DEBUG)
            Log.i(TAG, "controlMotors2() enter" + " " + "listener2: " + listener2);
        int ret = motorServiceUtil2.controlMotors2(motors, listener2);
        if (DEBUG)
            Log.i(TAG, "controlMotors2() exit");
        return ret;
    }

    /**
     * 取消电机动作帧
     * 
     * @param actionMotorFrameId
     * @return true success，false failure
     */
    public boolean cancelActionMotorFrame(int actionMotorFrameId) {
        if (DEBUG)
            Log.i(TAG, "cancelActionMotorFrame() enter");
        boolean isSuc = motorServiceUtil2.cancelActionMotorFrame(actionMotorFrameId);
        if (DEBUG)
            Log.i(TAG, "cancelActionMotorFrame() exit");
        return isSuc;
    }

    /**
     * 取消电机动作帧
     * 
     * @param actionMotorFrameId2
     * @return true success，false failure
     */
    public boolean cancelActionMotorFrame2(int actionMotorFrameId2) {
        if (DEBUG)
            Log.i(TAG, "cancelActionMotorFrame2() enter");
        // Forwards to the helper's separate cancelActionMotorFrame2, not to
        // cancelActionMotorFrame.
        boolean isSuc = motorServiceUtil2.cancelActionMotorFrame2(actionMotorFrameId2);
        if (DEBUG)
            Log.i(TAG, "cancelActionMotorFrame2() exit");
        return isSuc;
    }

    /**
     * 获取电机的实时角度
     * 
     * @param motorsId 需要获取的电机ID列表
     * @param motorsDegree 获得的电机实时角度列表
     */
    public void getMotorsDegree(int[] motorsId, int[] motorsDegree) {
        if (DEBUG)
            Log.i(TAG, "getMotorsDegree() enter");
        // Returns nothing; the caller allocates motorsDegree and reads the angles from it after
        // the call.
        motorServiceUtil2.getMotors(motorsId, motorsDegree);
        if (DEBUG)
            Log.i(TAG, "getMotorsDegree() exit");
    }

    /**
     * @return true success，false failure
     */
    public boolean enterReadMode() {
        if (DEBUG)
            Log.i(TAG, "enterReadMode() enter");
        boolean isSuc = motorServiceUtil2.enterReadMode();
        if (DEBUG)
            Log.i(TAG, "enterReadMode() exit");
        return isSuc;
    }

    /**
     * Counterpart of enterReadMode, with the same logging and a pass-through boolean.
     */
    public boolean exitReadMode() {
            if (DEBUG)
                Log.i(TAG, "exitReadMode() enter");
            boolean isSuc = motorServiceUtil2.exitReadMode();
            if (DEBUG)
                Log.i(TAG, "exitReadMode() exit");
            return isSuc;
        }

    /**
     * [是否正在读取电机]
     * 
     * @return 服务返回的读取模式状态值
     */
    public int isReadMode() {
        if (DEBUG)
            Log.i(TAG, "isReadMode() enter");
        // An int, not a boolean, so callers must read the service's own status values.
        int ret = motorServiceUtil2.isReadMode();
        if (DEBUG)
            Log.i(TAG, "isReadMode() exit");
        return ret;
    }
}
