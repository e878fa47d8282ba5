/*
 * Three callbacks: a list with pause flag, a pause with package, a free status.
 */
package com.velrerix.cruzr.serverlibutil.interfaces;

import java.util.List;

public interface RemoteStatusListener {

    void onResult(List<Integer> list, boolean ispause, int status);
    void onStatusPause(int mode, int status, String packageName);
    void onStatusFree(int status);
}
