/*
 * Callbacks that report LED turn-on and turn-off outcomes, echoing the LED parameters alongside an
 * error code.
 */
package com.velrerix.cruzr.serverlibutil.interfaces;

public interface ILedOperationResultListener {

    void onLedTurnOn(int ledId,int colorId,int brightness,int ledMode, int error);

    void onLedTurnOff(int ledId, int  error);

}
