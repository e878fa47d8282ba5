/*
 * Lifecycle callbacks for a motor action frame; onError receives an ActionMotorInfo along with the
 * error code.
 */
package com.velrerix.cruzr.serverlibutil.interfaces;

import com.velrerix.cruzr.serverlibutil.aidl.ActionMotorInfo;

public interface ActionMotorFrameListener {

    void onStart();

    void onComplete();

    void onError(ActionMotorInfo motorInfo, int error);

    void onCancel();
}
