/*
 * Callback that receives a motor-list query's result code, a size and the MotorInfo entries.
 */
package com.velrerix.cruzr.serverlibutil.interfaces;

import com.velrerix.cruzr.serverlibutil.aidl.MotorInfo;

import java.util.List;

public interface MotorListResultListener {

    void onGetMotorList(int result, int size, List<MotorInfo> motors);
}
