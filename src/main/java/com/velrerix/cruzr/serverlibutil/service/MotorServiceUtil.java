/*
 * Wraps the motor service behind op ids. The constructor binds right away with the application
 * context; each request hands the service one of two shared stubs and gets back an op id, and a
 * positive id is saved with the caller's listener in a SparseArray. When the service answers on a
 * stub, the op id looks the listener up, the entry is removed and the listener is called, so each
 * listener fires at most once. releaseConnnection() unbinds, and reset() forgets pending
 * listeners.
 */
package com.velrerix.cruzr.serverlibutil.service;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.SparseArray;

import com.velrerix.cruzr.serverlibutil.aidl.IMotorInterface;
import com.velrerix.cruzr.serverlibutil.aidl.IMotorListResultListener;
import com.velrerix.cruzr.serverlibutil.aidl.IMotorMoveAngleResultListener;
import com.velrerix.cruzr.serverlibutil.aidl.MotorInfo;
import com.velrerix.cruzr.serverlibutil.interfaces.MotorListResultListener;
import com.velrerix.cruzr.serverlibutil.interfaces.MotorMoveAngleResultListener;
import com.velrerix.cruzr.serverlibutil.utils.UtilsConstant;

import java.util.Arrays;

/**
 * 此工具类专为方便以AIDL接口方式使用的系统服务{@link com.velrerix.cruzr.serverlibutil.aidl.IMotorInterface IMotorInterface}而封装
 */
public final class MotorServiceUtil {

	private Context mContext;
	/**
	 * Stays null until onServiceConnected and after a disconnect or release; requests then hit a
	 * NullPointerException, which they turn into -1.
	 */
	private IMotorInterface mService;
	private Intent mCallingIntent;
	private boolean mBound;

	/**
	 * Pending listeners keyed by the op id the service returns. Only positive ids are stored.
	 */
	private SparseArray<MotorListResultListener> mMotorListResultListeners = new SparseArray<MotorListResultListener>();
	/**
	 * Shared by moveToAbsoluteAngle and moveRefAngle, so either result callback can take any
	 * pending move entry whose op id matches.
	 */
	private SparseArray<MotorMoveAngleResultListener> mMotorMoveAngleResultListeners = new SparseArray<MotorMoveAngleResultListener>();
	/**
	 * One stub per result kind, built once and passed with every request; the op id, not the stub,
	 * tells requests apart.
	 */
	private IMotorListResultListener.Stub mMotorListResultImpl;
	private IMotorMoveAngleResultListener.Stub mMotorMoveAngleResultImpl;

	/**
	 * Binds right away, but mService stays null until onServiceConnected, so calls made just after
	 * construction return -1.
	 */
	public MotorServiceUtil(Context context) {
		mContext = context.getApplicationContext();
		mMotorListResultImpl = new MotorListResultImp();
		mMotorMoveAngleResultImpl = new MotorMoveAngleResultImpl();

		mCallingIntent = new Intent(UtilsConstant.ALPHA_MOTOR_CORE_SERVER);
		mCallingIntent.setPackage(UtilsConstant.CORESERVICE_PACKAGE_NAME);
		// No callback tells the caller when the connection arrives; only a return of -1 shows it
		// is not ready yet.
		mBound = mContext.bindService(mCallingIntent, mServiceConn, Context.BIND_AUTO_CREATE);

	}

	private ServiceConnection mServiceConn = new ServiceConnection() {
		public void onServiceConnected(ComponentName name, IBinder service) {
			mService = IMotorInterface.Stub.asInterface(service);

		}

		public void onServiceDisconnected(ComponentName name) {
			// Pending listeners stay in the maps here; only reset() clears them.
			mService = null;

		}
	};

	/**
	 * Only unbinds while bound.
	 */
	public void releaseConnnection() {
		if (mBound) {
			mContext.unbindService(mServiceConn);
			mBound = false;
			mService = null;
		}
	}

	/**
	 * Drops all pending listeners, so later results for those ids are ignored.
	 */
	public void reset() {
		mMotorListResultListeners.clear();
		mMotorMoveAngleResultListeners.clear();
	}

	/**
	 * Returns a positive op id on success, -2 on RemoteException and -1 when not connected. A zero
	 * or negative id from the service is passed back with no listener registered.
	 */
	public int getMotorList(MotorListResultListener onListener) {
		int nOpId;
		try {
			// Example: the service returns 7, the listener is stored under 7, and a later
			// onGetMotorList with op id 7 reaches it and removes it.
			nOpId = mService.getMotorList(mMotorListResultImpl);
			if (nOpId > 0) {
				// put replaces any listener already stored under the same id.
				mMotorListResultListeners.put(nOpId, onListener);
			}
		} catch (RemoteException e) {
			e.printStackTrace();
			nOpId = -2;
		} catch (NullPointerException e) {
			e.printStackTrace();
			nOpId = -1;
		}

		return nOpId;
	}

	public int moveToAbsoluteAngle(int nMotorId, int nRadian, long duration,
		MotorMoveAngleResultListener onListener) {
		int nOpId;
		try {
			// Motor id, angle and duration pass to the service unchanged; units and limits are
			// left to it.
			nOpId = mService.moveToAbsoluteAngle(nMotorId, nRadian, duration, mMotorMoveAngleResultImpl);
			if (nOpId > 0) {
				mMotorMoveAngleResultListeners.put(nOpId, onListener);
			}
		} catch (RemoteException e) {
			nOpId = -2;
			e.printStackTrace();
		} catch (NullPointerException e) {
			e.printStackTrace();
			nOpId = -1;
		}
		return nOpId;
	}

	public int moveRefAngle(int nMotorId, int nRadian, long duration,
		MotorMoveAngleResultListener onListener) {
		int nOpId;
		try {
			nOpId = mService.moveRefAngle(nMotorId, nRadian, duration, mMotorMoveAngleResultImpl);
			if (nOpId > 0) {
				mMotorMoveAngleResultListeners.put(nOpId, onListener);
			}
		} catch (RemoteException e) {
			e.printStackTrace();
			nOpId = -2;
		} catch (NullPointerException e) {
			e.printStackTrace();
			nOpId = -1;
		}

		return nOpId;
	}

	// /////////////////////////////////////////////////////////////
	// AIDL接口回调实现
	// /////////////////////////////////////////////////////////////
	private class MotorListResultImp extends IMotorListResultListener.Stub {
		@Override
		public void onGetMotorList(int nOpId, int nSize, MotorInfo[] onArrMotorInfo) throws RemoteException {
			MotorListResultListener onListener = mMotorListResultListeners
				.get(nOpId);
			if (onListener != null) {
				// Removed before the listener runs, so the entry is gone even if the listener
				// throws.
				mMotorListResultListeners.remove(nOpId);
				// Arrays.asList wraps the received array as a fixed-size list.
				onListener.onGetMotorList(nOpId, nSize, Arrays.asList(onArrMotorInfo));
			}
		}
	}

	private class MotorMoveAngleResultImpl extends IMotorMoveAngleResultListener.Stub {
		@Override
		public void onMoveAbsoluteAngle(int nOpId, int nMotorId, int nResult) throws RemoteException {
			MotorMoveAngleResultListener onListener = mMotorMoveAngleResultListeners
				.get(nOpId);
			// The null check drops results whose id has no entry, such as ids cleared by reset()
			// or ids that were never positive and so never stored.
			if (onListener != null) {
				mMotorMoveAngleResultListeners.remove(nOpId);
				onListener.onMoveAbsoluteAngle(nOpId, nMotorId, nResult);
			}
		}

		@Override
		public void onMoveRefAngle(int nOpId, int nMotorId, int nResult) throws RemoteException {
			MotorMoveAngleResultListener onListener = mMotorMoveAngleResultListeners
				.get(nOpId);
			if (onListener != null) {
				mMotorMoveAngleResultListeners.remove(nOpId);
				onListener.onMoveRefAngle(nOpId, nMotorId, nResult);
			}
		}
	}
}
