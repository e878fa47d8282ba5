package com.velrerix.cruzr.serverlibutil.interfaces;

public interface RemoteNavigationListener {

    /**
     * Gives position x, y and heading angle together with a result and status.
     */
    void onResult(int result, int status ,float x, float y, float angle);
}
