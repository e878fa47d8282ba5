package com.velrerix.cruzr.serverlibutil.aidl;

parcelable MotorInfo;
