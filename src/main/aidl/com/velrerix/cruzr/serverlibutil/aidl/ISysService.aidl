package com.velrerix.cruzr.serverlibutil.aidl;

interface ISysService {
    String getVersion();
}
