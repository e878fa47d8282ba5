/*
 * Single callback that receives one int status value.
 */
package com.velrerix.cruzr.serverlibutil.interfaces;

public interface RemoteEskinStatusListener {
    void onResult(int status);
}
