package com.velrerix.cruzr.dance;

interface IRemoteDanceServiceListener {
    void onChange(String msg, int status);
}
