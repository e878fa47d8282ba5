/*
 * Binds to the core system service as soon as it is constructed, using the action and package from
 * UtilsConstant. When the connection arrives, it wraps the binder in an ISysService proxy, calls
 * registerAllListener, and notifies the optional InitListener: onInit the first time, onReConnect
 * on every later connection. On disconnection it unbinds and binds again with the same intent.
 * getVersion forwards to the proxy.
 */
package com.velrerix.cruzr.serverlibutil.service;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.velrerix.cruzr.serverlibutil.aidl.ISysService;
import com.velrerix.cruzr.serverlibutil.interfaces.InitListener;
import com.velrerix.cruzr.serverlibutil.utils.UtilsConstant;

/**
 * Sys Service 的SDK 工具类
 */
public class SysServiceUtil implements ServiceConnection {

    private Context mContext;
    private ISysService mService;
    private InitListener mInitListener;
    /**
     * Stays false until the first onServiceConnected finishes, and is what separates the first
     * connection from a reconnection.
     */
    private boolean mHasInit;

    /**
     * Kept so that onServiceDisconnected can rebind with exactly the same action and package.
     */
    private Intent mCallIntent;

    public SysServiceUtil(Context context) {
        // The binding is made on the application context, so it is not tied to the lifetime of the
        // Context the caller passed in.
        mContext = context.getApplicationContext();
        mHasInit = false;
        mCallIntent = new Intent(UtilsConstant.CRUISER_SYS_CORE_SERVER);
        // setPackage makes the intent explicit, which bindService requires for service intents.
        mCallIntent.setPackage(UtilsConstant.CORESERVICE_PACKAGE_NAME);
        mContext.bindService(mCallIntent, this, Context.BIND_AUTO_CREATE);
    }

    public SysServiceUtil(Context context, InitListener listener) {
        mContext = context.getApplicationContext();
        mHasInit = false;
        this.mInitListener = listener;
        mCallIntent = new Intent(UtilsConstant.CRUISER_SYS_CORE_SERVER);
        mCallIntent.setPackage(UtilsConstant.CORESERVICE_PACKAGE_NAME);
        mContext.bindService(mCallIntent, this, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder iBinder) {
        mService = ISysService.Stub.asInterface(iBinder);
        registerAllListener(mService);
        if (mInitListener != null) {
            // mHasInit is still false on the first connection, so onInit runs. Every connection
            // after that runs onReConnect.
            if (mHasInit) {
                mInitListener.onReConnect();
            } else {
                mInitListener.onInit();
            }
        }
        mHasInit = true;
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // Rebinding through the stored intent makes onServiceConnected fire again, and by then
        // mHasInit is already true.
        mContext.unbindService(this);
        mContext.bindService(mCallIntent, this, Context.BIND_AUTO_CREATE);
    }

    private void registerAllListener(ISysService service) {

    }

    /**
     * 获取版本信息
     * @return 版本信息
     */
    public String getVersion() {
        // The empty string is what callers get if the proxy is still null before the first
        // connection or the remote call throws.
        String version = "";
        try {
            version = mService.getVersion();
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return version;
    }

}
