/*
 * Single callback that reports the result code of stopping an action.
 */
package com.velrerix.cruzr.serverlibutil.interfaces;

public interface StopActonResultListener {

    void onStopActionResult(int result);
}
