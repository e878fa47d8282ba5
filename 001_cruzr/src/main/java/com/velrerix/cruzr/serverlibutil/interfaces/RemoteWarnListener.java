package com.velrerix.cruzr.serverlibutil.interfaces;

public interface RemoteWarnListener {

    /**
     * Delivers one warning text line with its level.
     */
    void onResult(String line, int level);
}
