/*
 * Two onResult overloads, told apart by taking four or five values.
 */
package com.velrerix.cruzr.serverlibutil.interfaces;

public interface RemoteNavigationListener {
    void onResult(int mode, float Station, float x, float y);

    void onResult(int result, int status ,float x, float y, float angle);
}
