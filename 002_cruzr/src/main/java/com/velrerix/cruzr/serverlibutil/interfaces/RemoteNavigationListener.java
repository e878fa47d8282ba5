package com.velrerix.cruzr.serverlibutil.interfaces;

public interface RemoteNavigationListener {
    /**
     * Station comes before x and y, unlike in NavigationApiCallBackListener.onNavigationResult.
     */
    void onResult(int mode, float Station, float x, float y);
}
