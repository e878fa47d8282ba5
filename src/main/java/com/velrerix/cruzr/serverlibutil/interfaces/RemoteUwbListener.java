/*
 * Single callback that receives one info string as the result.
 */
package com.velrerix.cruzr.serverlibutil.interfaces;

public interface RemoteUwbListener {
    void onResult(String info);
}
