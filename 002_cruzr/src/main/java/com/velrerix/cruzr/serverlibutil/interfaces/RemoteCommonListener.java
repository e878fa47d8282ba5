package com.velrerix.cruzr.serverlibutil.interfaces;

public interface RemoteCommonListener {
    /**
     * Arguments arrive as errorId, then function, then the info string.
     */
    void onResult(int errorId, int function, String info);
}
