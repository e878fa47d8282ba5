/*
 * Wraps a bound LED control service so callers get plain int results and local listener callbacks.
 * bindService() starts an Android bind, the connection callbacks store or clear the service
 * interface and run the optional bound and unbound Runnables, and releaseConnection() unbinds.
 * Each request first stores the caller's listener in a field, then passes one of two remote stubs
 * made in the constructor, and when the service answers on that stub the values are forwarded to
 * the stored listener. Callers should bind, wait for the bound callback, make requests, then
 * release.
 */
package com.velrerix.cruzr.serverlibutil.service;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.velrerix.cruzr.serverlibutil.aidl.ILedInterface;
import com.velrerix.cruzr.serverlibutil.aidl.IRemoteLedListResultListener;
import com.velrerix.cruzr.serverlibutil.aidl.IRemoteLedOperationResultListener;
import com.velrerix.cruzr.serverlibutil.aidl.LedInfo;
import com.velrerix.cruzr.serverlibutil.interfaces.ILedListResultListener;
import com.velrerix.cruzr.serverlibutil.interfaces.ILedOperationResultListener;
import com.velrerix.cruzr.serverlibutil.utils.UtilsConstant;

import java.util.List;

/**
 * Nothing is bound until bindService() is called. Until onServiceConnected runs, mService is null,
 * and every request returns 0 through the catch.
 */
public class LedControlServiceUtil {

	private static final String TAG = "LedControlServiceUtil";

	private Context mContext;
	/**
	 * Set in onServiceConnected and cleared on disconnect or release; the request methods read it
	 * directly and let the NullPointerException fall into their catch when it is null.
	 */
	private ILedInterface mService;

    /**
     * Only one listener is kept per kind. A newer request replaces it, so results of an earlier
     * request still in flight go to the newer listener.
     */
    private ILedOperationResultListener ledOperationResultListener;
    private ILedListResultListener ledListResultListener;
    /**
     * Both remote stubs are created once in the constructor and passed with every request, so the
     * service always calls back on the same two binder objects.
     */
    private IRemoteLedListResultListener.Stub remoteLedListResultListener;
    private IRemoteLedOperationResultListener.Stub remoteLedOperationResultListener;
    private Runnable mServiceBindedCallback;
    private Runnable mServiceUnbindedCallback;
    /**
     * Holds what Context.bindService returned; true means an unbind is owed even if
     * onServiceConnected has not fired yet.
     */
    private boolean mBound;

    /**
     * The callbacks are read when the connection event arrives, so they may be set before or after
     * bindService() as long as that is before the event.
     */
    public void setServiceBindedCallback(Runnable mServiceBindedCallback) {
        this.mServiceBindedCallback = mServiceBindedCallback;
    }
    public void setServiceUnbindedCallback(Runnable mServiceUnbindedCallback) {
        this.mServiceUnbindedCallback = mServiceUnbindedCallback;
    }

    /**
     * Android delivers these callbacks on the main thread.
     */
    private final ServiceConnection mServiceConn = new ServiceConnection() {
		public void onServiceConnected(ComponentName name, IBinder service) {
			mService = ILedInterface.Stub.asInterface(service);
            if(mServiceBindedCallback!=null)
                mServiceBindedCallback.run();
		}

		public void onServiceDisconnected(ComponentName name) {
			mService = null;
            if(mServiceUnbindedCallback!=null)
                mServiceUnbindedCallback.run();
		}
	};

    public void bindService(){
        buildConnectionInternal();
    }

    private void buildConnectionInternal(){
        // Setting the package makes the intent explicit, which bindService requires on newer
        // Android versions; the action alone would not be enough.
        final Intent callingIntent = new Intent(UtilsConstant.ALPHA_LED_CONTROL_SERVICE);
        callingIntent.setPackage(UtilsConstant.CORESERVICE_PACKAGE_NAME);
        // When the service cannot be found this returns false and no callback follows, so requests
        // keep returning 0 and releaseConnection() does nothing.
        mBound = mContext.bindService(callingIntent, mServiceConn, Context.BIND_AUTO_CREATE);
    }
    /**
     * Does nothing while not bound. The unbind callback is run here by hand, because Android
     * does not call onServiceDisconnected for an explicit unbind.
     */
    private void releaseConnectionInternal(){
        if(mBound) {
            Log.e(TAG, "releaseConnectionInternal() unbindService");
            mContext.unbindService(mServiceConn);
            mBound = false;
            mService = null;
            if(mServiceUnbindedCallback!=null)
                mServiceUnbindedCallback.run();
        }
    }
    /**
     * Empty, so the single-pass loops in the callers never retry.
     */
    private void rebuildConnectionInternal(){
        // No reconnection is attempted here.
    }

	/**
	 * Keeps the context as given rather than its application context, so the bind belongs to that
	 * context and should be released before it is destroyed.
	 */
	public LedControlServiceUtil(Context context) {
		mContext = context;
        remoteLedListResultListener =new RemoteLedListResultListenerImp();
        remoteLedOperationResultListener=new RemoteLedOperationResultListenerImp();
	}

    public void releaseConnection() {
        releaseConnectionInternal();
	}

    public int getLedList(ILedListResultListener ledListResultListener) {
        // Stored before the remote call so the forwarding stub already sees it if the service
        // answers before the call returns.
        this.ledListResultListener=ledListResultListener;
        // Runs once. Any exception, including a null mService, gives 0.
        for(int i=0;i<1;i++) {
            try {
                // Returns the service's value unchanged; only a thrown exception turns into the 0
                // below.
                return mService.getLedList(remoteLedListResultListener);
            } catch (Exception e) {
                e.printStackTrace();
                rebuildConnectionInternal();
            }
        }
        return 0;
    }

    public int turnOnLed(int nLedId, int nColorId, int nLuminance, ILedOperationResultListener listener) {
        ledOperationResultListener=listener;
        for(int i=0;i<1;i++) {
            try {
                return mService.turnOnLed(nLedId, nColorId, nLuminance, remoteLedOperationResultListener);
            } catch (Exception e) {
                e.printStackTrace();
                rebuildConnectionInternal();
            }
        }
        return 0;
    }

    public int turnOffLed(int nLedId, ILedOperationResultListener listener) {
        for(int i=0;i<1;i++) {
            // Assigned inside the loop here, but since the loop makes one pass the effect matches
            // turnOnLed.
            ledOperationResultListener=listener;
            try {
                return mService.turnOffLed(nLedId, remoteLedOperationResultListener);
            } catch (Exception e) {
                e.printStackTrace();
                rebuildConnectionInternal();
            }
        }
        return 0;
    }

    /**
     * Called on a binder thread. Forwards to whichever listener was stored last.
     */
    public class RemoteLedListResultListenerImp extends IRemoteLedListResultListener.Stub {

        @Override
        public void onGetLedList(int nResult, int nSize, List<LedInfo> oArrLed) throws RemoteException {
            // ledListResultListener must have been set by an earlier getLedList() call, since the
            // value is forwarded with no null check.
            ledListResultListener.onGetLedList(nResult, nSize, oArrLed);
        }
    }

    public class RemoteLedOperationResultListenerImp extends IRemoteLedOperationResultListener.Stub {

        @Override
        public void onLedTurnOn(int nLedId, int nColorId, int nLuminance, int nLedMode, int nErr) throws RemoteException {
            // Forwards to the listener stored by the latest turnOnLed or turnOffLed, which share
            // this one field.
            ledOperationResultListener.onLedTurnOn(nLedId, nColorId, nLuminance, nLedMode, nErr);
        }

        @Override
        public void onLedTurnOff(int nLedId, int nErr) throws RemoteException {
            ledOperationResultListener.onLedTurnOff(nLedId, nErr);
        }
    }

}
