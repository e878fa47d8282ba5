package com.velrerix.cruzr.serverlibutil.aidl;

interface IServiceFetcher {
    IBinder getService(String name);

    void removeService(String name);
}
