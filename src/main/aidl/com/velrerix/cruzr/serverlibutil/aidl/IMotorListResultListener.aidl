package com.velrerix.cruzr.serverlibutil.aidl;

import com.velrerix.cruzr.serverlibutil.aidl.MotorInfo;

interface IMotorListResultListener {
    void onGetMotorList(int opId, int size, in MotorInfo[] motors);
}
