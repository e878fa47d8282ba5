/*
 * Binds to the dance service in another package and passes the DanceControl calls to it over
 * Binder, each tagged with this app's package name. Binding starts in the constructor. Until
 * onServiceConnected stores the remote interface, each call catches the resulting
 * NullPointerException and returns null, false or -1. Two Binder stubs, built once per instance,
 * go to the service and pass its callbacks to whichever app listener is stored at that moment. On
 * disconnect the binding is dropped and made again, and a stored service listener is registered
 * again once the service reconnects.
 */
package com.velrerix.cruzr.sdk.dance;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.velrerix.cruzr.dance.IRemoteDanceControl;
import com.velrerix.cruzr.dance.IRemoteDanceListener;
import com.velrerix.cruzr.dance.IRemoteDanceServiceListener;

import java.util.List;

class DanceControlImp implements ServiceConnection, DanceControl {

    /**
     * Always the application context, taken in the constructor and used both for binding and for
     * the package name sent with each remote call.
     */
    private Context mContext;
    private DanceConnectionListener mOnConnectionListener;
    /**
     * Stubs handed to the service; they stay the same across reconnects while the app listeners
     * behind them change.
     */
    private IRemoteDanceListener mRemoteListener;
    private IRemoteDanceServiceListener mRemoteServiceListener;
    /**
     * App-side listeners the stubs forward to; each slot holds at most one listener, and setting a
     * new one replaces the old.
     */
    private DanceServiceListener mRemoteServiceProxyListener;
    private RemoteDanceListener mRemoteProxyListener;
    private IRemoteDanceControl mRemoteDanceController;
    private static final String DANCE_PACKAGE_NAME = "com.velrerix.cruzr.dance";
    private static final String ACTION_DANCE = "com.velrerix.cruzr.dance.DANCE";
    /**
     * False until the first connection, so onServiceConnected can tell onConnected from
     * onReconnected.
     */
    private boolean mInitialized;

    public DanceControlImp(Context context, DanceConnectionListener listener) {
        mContext = context.getApplicationContext();
        mOnConnectionListener = listener;
        mRemoteListener = new RemoteDanceListenerImp();
        mRemoteServiceListener = new RemoteDanceServiceListenerImp();

        bindDanceControlService();
    }

    private void bindDanceControlService() {
        Intent intent = new Intent();
        intent.setAction(ACTION_DANCE);
        intent.setPackage(DANCE_PACKAGE_NAME);
        // BIND_AUTO_CREATE starts the service if it is not running, and setting the package makes
        // the intent explicit.
        mContext.bindService(intent, this, Context.BIND_AUTO_CREATE);
    }

    private class RemoteDanceListenerImp extends IRemoteDanceListener.Stub {
        @Override
        public void onResult(int status) throws RemoteException {

            // When no listener is set, or dance was called with null, the result is dropped.
            if (mRemoteProxyListener == null) return;
            mRemoteProxyListener.onResult(status);
        }
    }

    private class RemoteDanceServiceListenerImp extends IRemoteDanceServiceListener.Stub {
        @Override
        public void onChange(String msg, int status) throws RemoteException {
            if (mRemoteServiceProxyListener == null) return;
            mRemoteServiceProxyListener.onChange(msg, status);
        }
    }


    /**
     * Drops this controller's binding, when initialize replaces it.
     */
    void unbind() {
        mContext.unbindService(this);
    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        Log.e("Dance", mContext.getPackageName() + " onServiceConnected");
        mRemoteDanceController = IRemoteDanceControl.Stub.asInterface(iBinder);
        // A service that comes back knows none of this client's registrations.
        if (null != mRemoteServiceProxyListener) {
            registerDanceServiceListener(mRemoteServiceProxyListener);
        }
        if (null != mOnConnectionListener) {
            // A new instance from initialize starts with mInitialized false, so it reports
            // onConnected again rather than onReconnected.
            if (!mInitialized) {
                mOnConnectionListener.onConnected();
            } else {
                mOnConnectionListener.onReconnected();
            }
        }
        mInitialized = true;
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        Log.e("Dance", mContext.getPackageName() + " onServiceDisconnected");
        if (null != mOnConnectionListener) {
            mOnConnectionListener.onDisconnected();
        }
        // The old binding is released before bindService runs again, and onServiceConnected fires
        // once more when the service returns.
        mContext.unbindService(this);
        bindDanceControlService();
    }

    @Override
    public void registerDanceServiceListener(DanceServiceListener listener) {
        // The proxy is stored before the remote call. If the service is not yet bound, the remote
        // registration is skipped here and made when the service connects.
        mRemoteServiceProxyListener = listener;
        try {
            mRemoteDanceController.registerDanceServiceListener(mContext.getPackageName(),
                mRemoteServiceListener);
        } catch (RemoteException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void unregisterDanceServiceListener() {
        // Cleared first, so callbacks stop reaching the app even when the remote call below fails.
        mRemoteServiceProxyListener = null;
        try {
            mRemoteDanceController.unregisterDanceServiceListener(mContext.getPackageName());
        } catch (RemoteException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public List<String> getDanceList() {
        try {
            // Before the service connects, mRemoteDanceController is null; the
            // NullPointerException is caught and null is returned.
            return mRemoteDanceController.getDanceList();
        } catch (RemoteException | NullPointerException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public String getCurrentDance() {
        try {
            return mRemoteDanceController.getCurrentDance();
        } catch (RemoteException | NullPointerException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public boolean isDancing() {
        try {
            return mRemoteDanceController.isDancing();
        } catch (RemoteException | NullPointerException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public int dance(String currentDance, RemoteDanceListener listener) {
        // Only one result listener is kept, so a new dance call sends the results of any earlier
        // dance to this listener.
        mRemoteProxyListener = listener;
        try {
            // Returns whatever the service returns, or -1 when not connected or when the remote
            // call throws.
            return mRemoteDanceController.dance(currentDance, mContext.getPackageName(),
                mRemoteListener);
        } catch (RemoteException | NullPointerException e) {
            e.printStackTrace();
        }
        return -1;
    }

    @Override
    public void stop() {
        try {
            // When not connected, nothing is sent and the NullPointerException is only logged.
            mRemoteDanceController.stop(mContext.getPackageName());
        } catch (RemoteException | NullPointerException e) {
            e.printStackTrace();
        }
    }


}
