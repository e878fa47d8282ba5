package com.velrerix.cruzr.dance;

interface IRemoteDanceListener {
    void onResult(int status);
}
