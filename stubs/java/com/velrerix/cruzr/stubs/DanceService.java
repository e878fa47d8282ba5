/*
 * An unknown dance fails to its own listener only. Otherwise the caller's listener and every
 * service listener hear start, then complete, or cancel when the dance is stopped or replaced.
 * Registering again under the same package replaces that package's listener.
 */
package com.velrerix.cruzr.stubs;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import com.velrerix.cruzr.dance.IRemoteDanceControl;
import com.velrerix.cruzr.dance.IRemoteDanceListener;
import com.velrerix.cruzr.dance.IRemoteDanceServiceListener;
import com.velrerix.cruzr.sdk.dance.DanceConstant;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the dance app's service (action com.velrerix.cruzr.dance.DANCE, package
 * com.velrerix.cruzr.dance): its dances, the one now danced and the state listeners registered per
 * package. A dance lasts DANCE_MILLIS on the main looper unless it is stopped or replaced.
 */
public class DanceService extends IRemoteDanceControl.Stub {
    public static final String ACTION = "com.velrerix.cruzr.dance.DANCE";
    public static final String PACKAGE = "com.velrerix.cruzr.dance";
    public static final long DANCE_MILLIS = 3000;

    private final List<String> dances;
    private final Map<String, IRemoteDanceServiceListener> serviceListeners = new LinkedHashMap<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private String current;
    private IRemoteDanceListener dancer;
    private final Runnable complete = new Runnable() {
        @Override
        public void run() {
            finish(DanceConstant.STATE_DANCE_COMPLETE);
        }
    };

    public DanceService(String... dances) {
        this.dances = Arrays.asList(dances);
    }

    @Override
    public void registerDanceServiceListener(String packageName, IRemoteDanceServiceListener listener) {
        serviceListeners.put(packageName, listener);
    }

    @Override
    public void unregisterDanceServiceListener(String packageName) {
        serviceListeners.remove(packageName);
    }

    @Override
    public List<String> getDanceList() {
        return new ArrayList<>(dances);
    }

    @Override
    public boolean isDancing() {
        return current != null;
    }

    @Override
    public String getCurrentDance() {
        return current;
    }

    @Override
    public int dance(String currentDance, String packageName, IRemoteDanceListener listener) throws RemoteException {
        if (!dances.contains(currentDance)) {
            listener.onResult(DanceConstant.STATE_DANCE_FAIL);
            return DanceConstant.STATE_DANCE_FAIL;
        }
        if (current != null) {
            finish(DanceConstant.STATE_DANCE_CANCEL);
        }
        current = currentDance;
        dancer = listener;
        tell(DanceConstant.STATE_DANCE_START);
        main.postDelayed(complete, DANCE_MILLIS);
        return DanceConstant.STATE_DANCE_START;
    }

    @Override
    public void stop(String packageName) {
        if (current != null) {
            finish(DanceConstant.STATE_DANCE_CANCEL);
        }
    }

    private void finish(int status) {
        main.removeCallbacks(complete);
        tell(status);
        current = null;
    }

    /** The dancer's listener and every service listener hear the new state of the current dance. */
    private void tell(int status) {
        try {
            dancer.onResult(status);
            for (IRemoteDanceServiceListener listener : serviceListeners.values()) {
                listener.onChange(current, status);
            }
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        }
    }
}
