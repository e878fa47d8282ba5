/*
 * Wraps an AIDL speech core service so an app can drive text-to-speech, speech recognition, voice
 * settings, local builds and wakeup through plain method calls. Each constructor starts an
 * asynchronous bind. onServiceConnected stores the proxy, registers every app listener already
 * set, and tells the InitListener whether this is the first connection or a reconnection. Three
 * binder stubs, created once, receive the remote callbacks and forward them to whichever app
 * listener field is set at that moment. Until the first connection, calls do nothing and return 0
 * or null, while a main-looper Handler holds at most one recognition timeout.
 */
package com.velrerix.cruzr.serverlibutil.service;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;

import com.velrerix.cruzr.serverlibutil.aidl.ISpeechAsrListener;
import com.velrerix.cruzr.serverlibutil.aidl.ISpeechInterface;
import com.velrerix.cruzr.serverlibutil.aidl.ISpeechVolumeListener;
import com.velrerix.cruzr.serverlibutil.aidl.ITtsCallBackListener;
import com.velrerix.cruzr.serverlibutil.aidl.SpeechVoice;
import com.velrerix.cruzr.serverlibutil.interfaces.InitListener;
import com.velrerix.cruzr.serverlibutil.interfaces.SpeechASRListener;
import com.velrerix.cruzr.serverlibutil.interfaces.SpeechTtsListener;
import com.velrerix.cruzr.serverlibutil.interfaces.SpeechVolumeListener;
import com.velrerix.cruzr.serverlibutil.utils.SpeechLog;
import com.velrerix.cruzr.serverlibutil.utils.UtilsConstant;

import java.util.List;

/**
 * Implements ServiceConnection itself, so the same instance is passed to bindService and
 * unbindService and receives both connection callbacks.
 */
public class SpeechMainServiceUtil implements ServiceConnection {
    private Context mContext;
    /**
     * Null until the first onServiceConnected, then replaced on each connection; it is not cleared
     * on disconnect, so calls in that window fail on the binder with a RemoteException that the
     * wrappers catch.
     */
    private ISpeechInterface mService;
    /**
     * Kept so the rebind after a disconnect uses exactly the same explicit intent; the package is
     * set because bindService rejects implicit service intents on current Android versions.
     */
    private Intent mCallIntent;

    /**
     * App-side listeners; a null field means that kind of callback is not registered and the
     * matching stub drops events.
     */
    private SpeechTtsListener wTtsListener;
    private SpeechASRListener wAsrListener;
    private SpeechVolumeListener mSpeechVolumeListener;
    private InitListener mInitListener;
    /**
     * False until the first connection completes, so onServiceConnected can choose between onInit
     * and onReConnect.
     */
    private boolean mHasInit;
    /**
     * Stub instances are built once and reused, so every registration, including after a
     * reconnect, hands the service the same binder object.
     */
    private ITtsCallBackListener.Stub mTtsClientListener;
    private ISpeechAsrListener.Stub mAsrClientListener;
    private ISpeechVolumeListener.Stub mSpeechVolumeClientListener;

    /**
     * Bound to the main looper, so the recognition timeout runnable runs on the main thread;
     * removeCallbacksAndMessages(null) on it clears every pending message, which works because
     * only the timeout is ever posted here.
     */
    private Handler mHandler;

    /**
     * The application context is used so the binding is not tied to an Activity's lifetime;
     * without an InitListener the caller gets no signal when the service becomes usable.
     */
    public SpeechMainServiceUtil(Context context) {
        mContext = context.getApplicationContext();
        mHasInit = false;
        mHandler = new Handler(Looper.getMainLooper());
        mTtsClientListener = new SpeechTtsCallBackListenerImp();
        mAsrClientListener = new SpeechASRListenerImpl();
        mSpeechVolumeClientListener = new SpeechVolumeListenerImpl();

        mCallIntent = new Intent(UtilsConstant.CRUISER_SPEECH_CORE_SERVER);
        mCallIntent.setPackage(UtilsConstant.CORESERVICE_PACKAGE_NAME);
        // Returns at once; the service can be called only after onServiceConnected has run.
        mContext.bindService(mCallIntent, this, Context.BIND_AUTO_CREATE);
    }

    /**
     * Same as the one-argument constructor, but the listener is stored before binding so it is in
     * place for the first onServiceConnected.
     */
    public SpeechMainServiceUtil(Context context, InitListener listener) {
        mContext = context.getApplicationContext();
        mHasInit = false;
        mHandler = new Handler(Looper.getMainLooper());
        mInitListener = listener;
        mTtsClientListener = new SpeechTtsCallBackListenerImp();
        mAsrClientListener = new SpeechASRListenerImpl();
        mSpeechVolumeClientListener = new SpeechVolumeListenerImpl();

        mCallIntent = new Intent(UtilsConstant.CRUISER_SPEECH_CORE_SERVER);
        mCallIntent.setPackage(UtilsConstant.CORESERVICE_PACKAGE_NAME);
        mContext.bindService(mCallIntent, this, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        SpeechLog.e("onServiceConnected");
        // asInterface wraps the raw binder in a proxy for cross-process calls.
        mService = ISpeechInterface.Stub.asInterface(service);
        // Registering on every connection lets listeners that were set before the first bind, or
        // before a reconnect, reach the current binder.
        registerAllListener(mService);
        if (mInitListener != null) {
            if(mHasInit){
                mInitListener.onReConnect();
            }else {
                SpeechLog.i("onInit mInitListener");
                mInitListener.onInit();
            }
        }
        // Set only after the callback has run, so the first connection reports onInit and every
        // later one reports onReConnect.
        mHasInit = true;
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        SpeechLog.e("onServiceDisconnected");
        // Unbinds and binds again with the stored intent; the boolean result is only logged, so a
        // failed rebind is not retried here.
        mContext.unbindService(this);
        boolean result = mContext.bindService(mCallIntent, this, Context.BIND_AUTO_CREATE);
        SpeechLog.e("rebind result:" + result);
    }

    /**
     * Each private overload returns 0 at once when its app listener is null, so only the kinds of
     * listeners the caller has set get registered.
     */
    private void registerAllListener(ISpeechInterface mService) {
        registerTtsCallback(mService);
        registerAsrCallback(mService);
        registerSpeechVolume(mService);
    }

    /**
     * Nulls the app listeners so later remote callbacks are dropped by the stubs; the binding and
     * any pending recognition timeout stay in place.
     */
    public void destory() {
        wTtsListener = null;
        wAsrListener = null;
        mSpeechVolumeListener = null;
        mInitListener = null;
    }

    /**
     * Stores the listener, then registers the shared stub; the result is the service's return
     * value, or 0 when the listener is null or the service is not yet connected (that
     * NullPointerException is caught).
     */
    public int registerTtsCallback(SpeechTtsListener speechTtsListener) {
        wTtsListener = speechTtsListener;
        return registerTtsCallback(mService);
    }

    /**
     * The parameter shadows the field, so registerAllListener can pass in the freshly connected
     * proxy.
     */
    private int registerTtsCallback(ISpeechInterface mService) {
        int iRet = 0;
        if (null == wTtsListener) {
            return iRet;
        }
        try {
            iRet = mService.registerTtsCallBackListener(
                    mContext.getPackageName(), mTtsClientListener);
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        return iRet;
    }

    /**
     * Same pattern as registerTtsCallback, for recognition events.
     */
    public int registerAsrCallback(SpeechASRListener speechAsrListener) {
        wAsrListener = speechAsrListener;
        return registerAsrCallback(mService);
    }

    private int registerAsrCallback(ISpeechInterface mService) {
        int iRet = 0;
        if (null == wAsrListener) {
            return iRet;
        }
        try {
            iRet = mService.registerAsrCallBackListener(mContext.getPackageName(),
                    mAsrClientListener);
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return iRet;
    }

    /**
     * Same pattern, for volume events; returns 0 when nothing was registered.
     */
    public int registerSpeechVolume(SpeechVolumeListener speechVolumeListener) {
        mSpeechVolumeListener = speechVolumeListener;
        return registerSpeechVolume(mService);
    }

    private int registerSpeechVolume(ISpeechInterface mService) {
        int iRet = 0;
        if (null == mSpeechVolumeListener) {
            return iRet;
        }
        try {
            iRet = mService.registerSpeechVolume(mContext.getPackageName(),
                    mSpeechVolumeClientListener);
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        return iRet;
    }

    public void setVoiceName(String strVoiceName) {
        try {
            if (mService != null) {
                mService.setVoiceName(strVoiceName);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    public void setTtsSpeed(int speed) {
        try {
            if (mService != null) {
                mService.setTtsSpeed(speed);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    public void setTtsVolume(int volume) {
        try {
            if (mService != null) {
                // The service takes the volume as a decimal string, so for example 80 is sent as
                // "80".
                mService.setTtsVolume(volume + "");
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Registers the listener before playing so callbacks for this utterance reach it; before the
     * service connects, both the registration and the play are skipped.
     */
    public void onPlay(String text, SpeechTtsListener speechTtsListener) {
        registerTtsCallback(speechTtsListener);
        try {
            if (mService != null) {
                mService.onPlay(mContext.getPackageName(), text);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Callbacks go to whichever TTS listener was registered last, or are dropped if none is set.
     */
    public void onPlay(String text) {
        try {
            if (mService != null) {
                mService.onPlay(mContext.getPackageName(), text);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    public void onStopPlay() {
        try {
            if (mService != null) {
                mService.onStopPlay(mContext.getPackageName());
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses a fixed 15-second timeout. The timer starts before the service is asked, so even when
     * not connected the listener receives an empty final result after 15 seconds.
     */
    public void startSpeechAsr(SpeechASRListener speechAsrListener) {
        int timeout = 15;
        startAsrTimeoutRun(timeout);
        registerAsrCallback(speechAsrListener);

        try {
            if (mService != null) {
                mService.startSpeechAsr(mContext.getPackageName());
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

    }

    /**
     * 停止语义识别
     */
    public void stopAsr() {
        // Cancels the recognition timeout before asking the service to stop, so a timeout cannot
        // fire after an explicit stop.
        mHandler.removeCallbacksAndMessages(null); // 移除延时
        try {
            if (mService != null) {
                mService.onStopAsr();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when not connected or when the remote call fails.
     */
    public List<SpeechVoice> getSpeechVoices() {
        List<SpeechVoice> voices = null;
        if (mService != null) {
            try {
                voices = mService.getSpeechVoices();
            } catch (RemoteException e) {
                e.printStackTrace();
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
        return voices;
    }

    /**
     * 风格声音
     */
    public SpeechVoice getCurSpeechVoice() {
        // Returns null when not connected or when the remote call fails.
        SpeechVoice voice = null;
        if (mService != null) {
            try {
                voice = mService.getCurSpeechVoices();
            } catch (RemoteException e) {
                e.printStackTrace();
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
        return voice;
    }

    /**
     * 合成服务回调
     */
    public class SpeechTtsCallBackListenerImp extends ITtsCallBackListener.Stub {

        @Override
        public void onStart(float speakDuration) throws RemoteException {
            SpeechLog.i("sdk SpeechTtsCallBackListenerImp onStart duration: " + speakDuration);
            if (wTtsListener != null) {
                wTtsListener.onStart(speakDuration);
            }
        }

        @Override
        public void onAbort() throws RemoteException {
            SpeechLog.i("sdk SpeechTtsCallBackListenerImp onAbort()");
            if (wTtsListener != null) {
                wTtsListener.onAbort();
            }
        }

        @Override
        public void onEnd() throws RemoteException {
            SpeechLog.i("sdk SpeechTtsCallBackListenerImp onEnd()");
            if (wTtsListener != null) {
                wTtsListener.onEnd();
            }
        }

        @Override
        public void onSpeakProgress(int progress) throws RemoteException {
            SpeechLog.i("sdk SpeechTtsCallBackListenerImp onSpeakProgress: " + progress);
            if (wTtsListener != null) {
                wTtsListener.onSpeakProgress(progress);
            }
        }

    }

    /**
     * 语义识别回调
     */
    public class SpeechASRListenerImpl extends ISpeechAsrListener.Stub {

        /**
         * Forwards recognition events on a binder thread to the current wAsrListener; events are
         * dropped while it is null.
         */
        @Override
        public void onBegin() throws RemoteException {
            if (wAsrListener != null) {
                wAsrListener.onBegin();
            }
        }

        @Override
        public void onEnd() throws RemoteException {
            if (wAsrListener != null) {
                wAsrListener.onEnd();
            }
        }

        @Override
        public void onVolumeChanged(int volume) throws RemoteException {
            if (wAsrListener != null) {
                wAsrListener.onVolumeChanged(volume);
            }
        }

        @Override
        public void onResult(String results, boolean isLast) throws RemoteException {
            SpeechLog.i("sdk SpeechASRListenerImpl onResult()");
            // Only the final result cancels the timeout; partial results leave it running, so a
            // long recognition can still be cut off.
            if (isLast) {
                mHandler.removeCallbacksAndMessages(null); // 移除延时
            }
            if (wAsrListener != null) {
                wAsrListener.onResult(results, isLast);
            }
        }

        @Override
        public void onError(int error) throws RemoteException {
            SpeechLog.i("sdk SpeechASRListenerImpl onError()");
            if (wAsrListener != null) {
                wAsrListener.onError(error);
            }
        }

        @Override
        public void onIllegal() throws RemoteException {
            if (wAsrListener != null) {
                wAsrListener.onIllegal();
            }
        }
    }

    /**
     * Forwards volume changes from the separate volume registration, independent of the
     * recognition listener's own onVolumeChanged.
     */
    public class SpeechVolumeListenerImpl extends ISpeechVolumeListener.Stub {

        @Override
        public void onVolumeChanged(int volume) throws RemoteException {
            if (mSpeechVolumeListener != null) {
                mSpeechVolumeListener.onVolumeChanged(volume);
            }
        }

    }

    /**
     * Returns 0 when not connected or on failure; any other value is whatever the service reports.
     */
    public int isTtsSpeaking() {
        int res = 0;
        if (mService != null) {
            try {
                res = mService.isTtsSpeaking();
            } catch (RemoteException e) {
                e.printStackTrace();
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
        return res;
    }

    /**
     * Returns 0 when not connected or on failure.
     */
    public int speechGetTtsSpeed() {
        int res = 0;
        if (mService != null) {
            try {
                res = mService.speechGetTtsSpeed();
            } catch (RemoteException e) {
                e.printStackTrace();
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
        return res;
    }

    public String speechGetVoiceName() {
        String res = null;
        if (mService != null) {
            try {
                res = mService.speechGetVoiceName();
            } catch (RemoteException e) {
                e.printStackTrace();
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
        return res;
    }

    /**
     * Passes target and json through unchanged; returns 0 when not connected or on failure.
     */
    public int speechSetDispatch(int target, String json) {
        int res = 0;
        if (mService != null) {
            try {
                res = mService.speechSetDispatch(target, json);
            } catch (RemoteException e) {
                e.printStackTrace();
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
        return res;
    }

    /**
     * Passes target and state through unchanged; returns 0 when not connected or on failure.
     */
    public int speechPermissionDispatch(int target, int state) {
        int res = 0;
        if (mService != null) {
            try {
                res = mService.speechPermissionDispatch(target, state);
            } catch (RemoteException e) {
                e.printStackTrace();
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
        return res;
    }

    /**
     * The timeout, in seconds, drives both the local timer and the service call, while eostime
     * goes only to the service; for example a timeout of 8 schedules the local stop after 8000 ms.
     */
    public void startSpeechAsr(int timeout, int eostime , SpeechASRListener speechASRListener) {
        startAsrTimeoutRun(timeout);
        registerAsrCallback(speechASRListener);

        try {
            if (mService != null) {
                mService.startSpeechTimeAsr(mContext.getPackageName(), timeout, eostime);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

    }

    /**
     * Clears any earlier timeout, so only the latest recognition request has one; the delay is
     * timeout × 1000 milliseconds, so 15 becomes 15000.
     */
    private void startAsrTimeoutRun(int timeout) {
        SpeechLog.i("sdk SpeechASRListenerImpl timeout:" + timeout);
        mHandler.removeCallbacksAndMessages(null); // 移除延时
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (null != wAsrListener) {
                    // Reports an empty string as the final result, so the caller gets the same
                    // closing callback as a normal finish.
                    wAsrListener.onResult("", true);
                }
                // Runs after the result is delivered; stopAsr also clears this handler, which is
                // harmless here because this runnable has already been taken off the queue.
                stopAsr(); // 停止语义 // 主线程
            }
        }, timeout * 1000);
    }

    /**
     * Passes localIndex and json through unchanged; returns 0 when not connected or on failure.
     */
    public int speechLocalBuild(int localIndex, String json) {
        int res = 0;
        try {
            if (mService != null) {
                res = mService.speechLocalBuild(localIndex, json);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        return res;
    }

    /**
     * Returns null when not connected or when the remote call fails.
     */
    public List<String> getSpeechLocalBuild() {
        List<String> res = null;
        try {
            if (mService != null) {
                res = mService.getSpeechLocalBuild();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        return res;
    }

    /**
     * Sends the caller's package name with the flag; returns 0 when not connected or on failure.
     */
    public int enableWakeup(int flag, boolean enable){
        int res = 0;
        try {
            if(mService != null) {
                res = mService.enableWakeup(mContext.getPackageName(), flag, enable);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        return res;
    }


    /**
     * Sends the caller's package name with the beam type; returns 0 when not connected or on
     * failure.
     */
    public int setSpeechBeam(int type){
        int res = 0;
        try {
            if(mService != null) {
                res = mService.setSpeechBeam(mContext.getPackageName(),type);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        return res;
    }

}
