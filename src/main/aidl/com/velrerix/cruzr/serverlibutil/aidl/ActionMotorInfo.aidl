package com.velrerix.cruzr.serverlibutil.aidl;

parcelable ActionMotorInfo;
