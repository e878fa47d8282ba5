/*
 * Wraps the second motor service, which plays motor actions and reports their progress through
 * callbacks. bindService() binds by explicit intent, the connection callbacks store or clear the
 * interface and run the optional Runnables, and releaseConnection() unbinds. The control methods
 * wrap the caller's listener in a new binder stub per call and return the service's id, while the
 * cancel, read-mode and getMotors methods pass their arguments straight through. Every request
 * makes one try, and a missing connection or thrown exception yields -1, false or 0, or nothing
 * for getMotors.
 */
package com.velrerix.cruzr.serverlibutil.service;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.velrerix.cruzr.serverlibutil.aidl.ActionMotorInfo;
import com.velrerix.cruzr.serverlibutil.aidl.IActionMotorFrameListener;
import com.velrerix.cruzr.serverlibutil.aidl.IActionMotorFrameListener2;
import com.velrerix.cruzr.serverlibutil.aidl.IMotorInterface2;
import com.velrerix.cruzr.serverlibutil.interfaces.ActionMotorFrameListener;
import com.velrerix.cruzr.serverlibutil.interfaces.ActionMotorFrameListener2;
import com.velrerix.cruzr.serverlibutil.utils.UtilsConstant;

import java.util.List;

/**
 * 此工具类专为方便以AIDL接口方式使用的系统服务{@link com.velrerix.cruzr.serverlibutil.aidl.IMotorInterface2 IMotorInterface2}而封装
 */
public class MotorServiceUtil2 {

    /**
     * Unlike MotorServiceUtil, the constructor does not bind. Call bindService() and wait for the
     * bound callback before other calls.
     */
    private static final String TAG = "MotorServiceUtil2";
	/**
	 * Kept as given, not as the application context, so the bind lives on that context and should
	 * be released before it goes away.
	 */
	private Context mContext;
	/**
	 * Null until onServiceConnected and after disconnect or release; each request relies on its
	 * catch to handle that.
	 */
	private IMotorInterface2 mService;

    private Runnable mServiceBindedCallback;
    private Runnable mServiceUnbindedCallback;
    /**
     * True only when bindService succeeded and no release has happened since; it guards the
     * unbind.
     */
    private boolean mBound;

    /**
     * Read at the moment of the connection event, so these can be set before or after
     * bindService() as long as that is before the event.
     */
    public void setServiceBindedCallback(Runnable mServiceBindedCallback) {
        this.mServiceBindedCallback = mServiceBindedCallback;
    }
    public void setServiceUnbindedCallback(Runnable mServiceUnbindedCallback) {
        this.mServiceUnbindedCallback = mServiceUnbindedCallback;
    }

    private final ServiceConnection mServiceConn = new ServiceConnection() {
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Android delivers ServiceConnection callbacks on the main thread, so the bound
            // callback runs there too.
            mService = IMotorInterface2.Stub.asInterface(service);
            if(mServiceBindedCallback!=null)
                mServiceBindedCallback.run();
        }

        public void onServiceDisconnected(ComponentName name) {
            // The system keeps the binding and may call onServiceConnected again later, which
            // restores mService and reruns the bound callback.
            mService = null;
            if(mServiceUnbindedCallback!=null)
                mServiceUnbindedCallback.run();
        }
    };

	public MotorServiceUtil2(Context context) {
		mContext = context;
	}

    public void bindService(){
        buildConnectionInternal();
    }

    private void buildConnectionInternal(){
        final Intent callingIntent = new Intent(UtilsConstant.ALPHA_MOTOR_CORE_SERVER2);
        // The package makes the intent explicit, which bindService needs on newer Android
        // versions.
        callingIntent.setPackage(UtilsConstant.CORESERVICE_PACKAGE_NAME);
        // False when the service is not found; no connection callback follows and
        // releaseConnection() does nothing.
        mBound = mContext.bindService(callingIntent, mServiceConn, Context.BIND_AUTO_CREATE);
    }
    /**
     * Only acts while bound. The unbind callback runs here because an explicit unbind does not
     * trigger onServiceDisconnected.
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
     * Empty, so the single-pass loops below never retry. A failed call, or one made while mService
     * is null, just returns its fallback.
     */
    private void rebuildConnectionInternal(){
        // No reconnection is attempted here.
    }

    /**
     * A second call does nothing, since the first one clears mBound.
     */
    public void releaseConnection() {
        releaseConnectionInternal();
	}

    /**
     * Returns the service's ref, or -1 when not connected or the call throws. Each call creates
     * its own stub, so concurrent requests keep separate listeners. The listener is called without
     * a null check and must not be null.
     */
    public int controlMotor(ActionMotorInfo motor, final ActionMotorFrameListener listener) {
        // Starts at -1 so that the catch path, which does not assign ref, returns it.
        int ref = -1;
        for(int i=0;i<1;i++) {
            try {
                // For a service in another process these stub methods run on a binder thread, not
                // the main thread, so the listener is called there.
                ref = mService.controlMotor(motor, new IActionMotorFrameListener.Stub() {
                    @Override
                    public void onStart() throws RemoteException {
                        listener.onStart();
                    }

                    @Override
                    public void onComplete() throws RemoteException {
                        listener.onComplete();
                    }

                    @Override
                    public void onError(ActionMotorInfo actionInfo, int reason) throws RemoteException {
                        // actionInfo comes from the service and is passed through as received.
                        listener.onError(actionInfo, reason);
                    }

                    @Override
                    public void onCancel() throws RemoteException {
                        listener.onCancel();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                rebuildConnectionInternal();
            }
        }
        return ref;
	}

    /**
     * Calls the same service method as cancelActionMotorFrame().
     */
    public boolean cancelActionMotor(int actionMotorId) {
        for(int i=0;i<1;i++) {
            try {
                return mService.cancelActionMotorFrame(actionMotorId);
            } catch (Exception e) {
                e.printStackTrace();
                rebuildConnectionInternal();
            }
        }
        return false;
	}

    /**
     * Same as controlMotor, but the listener may be null.
     */
    public int controlMotors(List<ActionMotorInfo> motors, final ActionMotorFrameListener listener) {
        int ref = -1;
        for(int i=0;i<1;i++) {
            try {
                // The whole list goes in one service call with one stub, so all its events reach
                // this one listener.
                ref = mService.controlMotors(motors, new IActionMotorFrameListener.Stub() {
                    @Override
                    public void onStart() throws RemoteException {
                        // Each callback checks the listener for null, so passing null just ignores
                        // the events.
                        if(listener!=null)
                        listener.onStart();
                    }

                    @Override
                    public void onComplete() throws RemoteException {
                        if(listener!=null)
                            listener.onComplete();
                    }

                    @Override
                    public void onError(ActionMotorInfo actionInfo, int reason) throws RemoteException {
                        if(listener!=null)
                            listener.onError(actionInfo, reason);
                    }

                    @Override
                    public void onCancel() throws RemoteException {
                        if(listener!=null)
                            listener.onCancel();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                rebuildConnectionInternal();
            }
        }
        return ref;
	}

    /**
     * Here onError carries only the reason, not the ActionMotorInfo. Returns -1 when not connected
     * or on failure.
     */
    public int controlMotors2(List<ActionMotorInfo> motors, final ActionMotorFrameListener2 listener2){
        // ref keeps -1 unless the service call returns normally.
        int ref = -1;
        for(int i=0;i<1;i++) {
            try {
                ref = mService.controlMotors2(motors, new IActionMotorFrameListener2.Stub() {
                    @Override
                    public void onStart() throws RemoteException {
                        if(listener2!=null)
                            listener2.onStart();
                    }

                    @Override
                    public void onComplete() throws RemoteException {
                        if(listener2!=null)
                        listener2.onComplete();
                    }

                    @Override
                    public void onError(int reason) throws RemoteException {
                        // Only the reason code arrives; what it means is defined by the service.
                        if(listener2!=null)
                            listener2.onError(reason);
                    }

                    @Override
                    public void onCancel() throws RemoteException {
                        if(listener2!=null)
                            listener2.onCancel();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                rebuildConnectionInternal();
            }
        }
        return ref;
    }

    /**
     * Returns false both when the service refuses and when there is no connection.
     */
    public boolean cancelActionMotorFrame(int actionMotorFrameId) {
        for(int i=0;i<1;i++) {
            try {
                return mService.cancelActionMotorFrame(actionMotorFrameId);
            } catch (Exception e) {
                e.printStackTrace();
                rebuildConnectionInternal();
            }
        }
        return false;
	}
    /**
     * Calls the service's separate cancelActionMotorFrame2 method rather than
     * cancelActionMotorFrame, and also returns false on any failure.
     */
    public boolean cancelActionMotorFrame2(int actionMotorFrameId2){
        for(int i=0;i<1;i++) {
            try {
                return mService.cancelActionMotorFrame2(actionMotorFrameId2);
            } catch (Exception e) {
                e.printStackTrace();
                rebuildConnectionInternal();
            }
        }
        return false;
    }

    /**
     * Returns nothing either way. A failure is only logged.
     */
    public void getMotors(int[] motorsId, int[] motorsDegree) {
        for(int i=0;i<1;i++) {
            try {
                // The arrays are handed to the service as given; this class neither checks their
                // lengths nor reads them back.
                mService.getMotors(motorsId,motorsDegree);
                // Returning here ends the method after a successful call; a failure falls out of
                // the loop instead.
                return;
            } catch (Exception e) {
                e.printStackTrace();
                rebuildConnectionInternal();
            }
        }
	}

	/**
	 * False cannot tell a refusal from a missing connection.
	 */
	public boolean enterReadMode() {
        for(int i=0;i<1;i++) {
            try {
                return mService.enterReadMode();
            } catch (Exception e) {
                e.printStackTrace();
                rebuildConnectionInternal();
            }
        }
        return false;
	}

    public boolean exitReadMode() {
        for(int i=0;i<1;i++) {
            try {
                // As with enterReadMode, false may mean a refusal or no connection.
                return mService.exitReadMode();
            } catch (Exception e) {
                e.printStackTrace();
                rebuildConnectionInternal();
            }
        }
        return false;
	}

    /**
     * Gives 0 when not connected or when the call fails.
     */
    public int isReadMode() {
        for(int i=0;i<1;i++) {
            try {
                // The service's int is returned as is, so 0 from a failure looks the same as a 0
                // from the service.
                return mService.isReadMode();
            } catch (Exception e) {
                e.printStackTrace();
                rebuildConnectionInternal();
            }
        }
        return 0;
	}
}
