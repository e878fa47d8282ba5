/*
 * Process-wide entry point for dance control that passes each call to one DanceControlImp, which
 * initialize creates. Until initialize runs, no call reaches the service and each returns a
 * neutral value: null for the list and the current dance, false for isDancing, -1 for dance, and
 * nothing for the void methods.
 */
package com.velrerix.cruzr.sdk.dance;

import android.content.Context;

import java.util.List;

public class DanceControlApi implements DanceControl {

    /**
     * Null until the first initialize, then replaced on each later call and never set back to
     * null.
     */
    private DanceControlImp mController;

    /**
     * The holder class is loaded, and the single instance built, on the first getInstance call,
     * and JVM class initialization makes that happen once across threads.
     */
    private static class InstanceHolder {
        private final static DanceControlApi INSTANCE = new DanceControlApi();
    }

    public static DanceControlApi getInstance() {
        return DanceControlApi.InstanceHolder.INSTANCE;
    }

    private DanceControlApi() {
    }

    /**
     * Each call builds a new controller, and with it a new service binding. The previous
     * controller is replaced and its binding released.
     */
    public void initialize(Context context) {
        if (mController != null) mController.unbind();
        mController = new DanceControlImp(context, null);
    }

    /**
     * Works like initialize(context), and also reports binding events to listener.
     */
    public void initialize(Context context, DanceConnectionListener listener) {
        if (mController != null) mController.unbind();
        mController = new DanceControlImp(context, listener);
    }

    @Override
    public void registerDanceServiceListener(DanceServiceListener listener) {
        if (mController == null) return;
        mController.registerDanceServiceListener(listener);
    }

    @Override
    public void unregisterDanceServiceListener() {
        if (mController == null) return;
        mController.unregisterDanceServiceListener();
    }

    @Override
    public List<String> getDanceList() {
        if (mController == null) return null;
        return mController.getDanceList();
    }

    @Override
    public boolean isDancing() {
        if (mController == null) return false;
        return mController.isDancing();
    }

    @Override
    public String getCurrentDance() {
        if (mController == null) return null;
        return mController.getCurrentDance();
    }


    /**
     * Starts a dance with no result callback, and clears any result listener set by an earlier
     * dance call.
     */
    public int dance(String currentDance) {
        return dance(currentDance, null);
    }

    @Override
    public int dance(String currentDance, RemoteDanceListener listener) {
        if (mController == null) return -1;
        return mController.dance(currentDance, listener);
    }

    @Override
    public void stop() {
        if (mController == null) return;
        mController.stop();
    }
}
