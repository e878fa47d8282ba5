package com.velrerix.cruzr.dance;

import com.velrerix.cruzr.dance.IRemoteDanceListener;
import com.velrerix.cruzr.dance.IRemoteDanceServiceListener;

interface IRemoteDanceControl {
    void registerDanceServiceListener(String packageName, IRemoteDanceServiceListener listener);

    void unregisterDanceServiceListener(String packageName);

    List<String> getDanceList();

    boolean isDancing();

    int dance(String currentDance, String packageName, IRemoteDanceListener listener);

    String getCurrentDance();

    void stop(String packageName);
}
