/*
 * Like ActionMotorFrameListener, except that onError receives only an int error code.
 */
package com.velrerix.cruzr.serverlibutil.interfaces;

public interface ActionMotorFrameListener2 {

    void onStart();

    void onComplete();

    void onError(int errorCode);

    void onCancel();
}
