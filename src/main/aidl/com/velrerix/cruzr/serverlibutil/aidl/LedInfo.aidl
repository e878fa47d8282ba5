package com.velrerix.cruzr.serverlibutil.aidl;

parcelable LedInfo;
