package com.velrerix.cruzr.stubs;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.util.ArrayList;

/**
 * Stand-in for the robot's side of a binding (the system and the robot's service processes):
 * makes a service stand-in the answer to the exact intent, action and package, that the SDK binds.
 * The stand-in sits behind a plain Binder that hands each call on to it, so the SDK gets the
 * generated Proxy and every call and answer crosses a real Parcel, as between processes.
 */
public final class RobotHost {
    /** The package of the robot's core services. */
    public static final String CORE = "com.velrerix.cruzr.coreservices";

    private RobotHost() {
    }

    public static <T extends Binder> T serve(String action, String packageName, final T service) {
        Binder remote = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                return service.transact(code, data, reply, flags);
            }
        };
        Intent intent = new Intent(action).setPackage(packageName);
        ShadowApplication application = shadowOf(RuntimeEnvironment.getApplication());
        application.setComponentNameAndServiceForBindServiceForIntent(
                intent, new ComponentName(packageName, action), remote);
        // as on Android, an app's own unbindService does not call its onServiceDisconnected
        application.setUnbindServiceCallsOnServiceDisconnected(false);
        return service;
    }

    /**
     * The robot's services going away: every connection the app holds is told it is disconnected,
     * as Android does when a service's process dies.
     */
    public static void disconnectAll() {
        for (ServiceConnection connection : new ArrayList<>(
                shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections())) {
            connection.onServiceDisconnected(null);
        }
    }
}
