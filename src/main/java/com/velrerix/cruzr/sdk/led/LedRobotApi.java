package com.velrerix.cruzr.sdk.led;

import android.content.Context;
import android.util.Log;

import com.velrerix.cruzr.serverlibutil.interfaces.ILedListResultListener;
import com.velrerix.cruzr.serverlibutil.interfaces.ILedOperationResultListener;
import com.velrerix.cruzr.serverlibutil.service.LedControlServiceUtil;

/**
 * Lazily created singleton wrapping LedControlServiceUtil; the LED methods return 0 until
 * initializ has run.
 */
public class LedRobotApi {

    private static final String TAG = "LedRobotApi";
    /** LED控制类 */
    public LedControlServiceUtil ledControlServiceUtil;
    /** Api */
    private static volatile LedRobotApi mLedRobotApi = null;

    /** 服务连接回调 */
    private Runnable mServiceBindedCallback;
    /** 服务断开回调 */
    private Runnable mServiceUnbindedCallback;

    /**
     * 自定义Service连接成功回调
     * @param serviceBindedCallback
     * 				服务连接成功回调
     */
    public void setServiceBindedCallback(Runnable serviceBindedCallback) {
        // Takes effect only if set before initializ, which hands it to the service util.
        this.mServiceBindedCallback = serviceBindedCallback;
    }

    /**
     * 自定义Service断开成功回调
     * @param serviceUnbindedCallback
     * 				服务断开回调
     */
    public void setServiceUnbindedCallback(Runnable serviceUnbindedCallback) {
        this.mServiceUnbindedCallback = serviceUnbindedCallback;
    }

    /**
     * 构造方法
     */
    private LedRobotApi(){

    }

    /**
     * 获取当前实例，单例模式
     */
    public static LedRobotApi get() {
        // Double-checked locking; the volatile field keeps other threads from seeing a partly
        // built instance.
        if (null == mLedRobotApi) {
            synchronized (LedRobotApi.class) {
                if (null == mLedRobotApi) mLedRobotApi = new LedRobotApi();
            }
        }
        return mLedRobotApi;
    }

    /**
     * 初始化
     */
    public LedRobotApi initializ(Context context) {
        // Until destroy, only the first call's context is used; later calls keep the existing
        // util, swap in the current callbacks and run the bound callback at once without
        // rebinding.
        if(null == ledControlServiceUtil) {
            ledControlServiceUtil = new LedControlServiceUtil(context);
            ledControlServiceUtil.setServiceBindedCallback(mServiceBindedCallback);
            ledControlServiceUtil.setServiceUnbindedCallback(mServiceUnbindedCallback);
            ledControlServiceUtil.bindService();
        } else {
            ledControlServiceUtil.setServiceBindedCallback(mServiceBindedCallback);
            ledControlServiceUtil.setServiceUnbindedCallback(mServiceUnbindedCallback);
            if(mServiceBindedCallback != null) {
                mServiceBindedCallback.run();
            }
        }
        Log.e(TAG, "initialize() LedRobotApi");
        return LedRobotApi.get();
    }

    /**
     * 释放销毁
     */
    public void destroy() {
        if(null != ledControlServiceUtil) {
            // Clearing the util lets a later initializ create and bind a new one.
            ledControlServiceUtil.releaseConnection();
            ledControlServiceUtil = null;
        }
    }

    /**
     * 获取Led列表
     * @return 服务返回值，0 失败
     */
    public int getLedList(ILedListResultListener listener) {
        int nState = 0x01;

        // The list itself arrives through the listener.
        if(null == ledControlServiceUtil || listener == null) {
            nState = 0x00;
        } else {
            nState = ledControlServiceUtil.getLedList(listener);
        }
        return nState;
    }

    /**
     * 点亮led
     * @param nLedId Led ID
     * @param nColorId 颜色ID
     * @param nLuminance 亮度值
     * @return 服务返回值，0 失败
     */
    public int turnOnLed(int nLedId, int nColorId, int nLuminance, ILedOperationResultListener listener) {
        int nState = 0x01;

        // 0 comes back both for a missing util or listener and for a service failure.
        if(null == ledControlServiceUtil || listener == null) {
            nState = 0x00;
        } else {
            nState = ledControlServiceUtil.turnOnLed(nLedId, nColorId, nLuminance, listener);
        }
        return nState;
    }

    /**
     * 熄灭led灯
     * @param nLedId Led ID
     * @return 服务返回值，0 失败
     */
    public int turnOffLed(int nLedId, ILedOperationResultListener listener) {
        int nState = 0x01;

        if(null == ledControlServiceUtil || listener == null) {
            nState = 0x00;
        } else {
            nState = ledControlServiceUtil.turnOffLed(nLedId, listener);
        }
        return nState;
    }
}
