/*
 * Reports navigation outcome with coordinates and station, plus named remote-call results.
 */
package com.velrerix.cruzr.serverlibutil.interfaces;

public interface NavigationApiCallBackListener {
    void onNavigationResult(int isSucess, float x, float y, float station);
    void onRemoteCommonResult(String callbackName, int isSucess, String errorMessage);
}
