/*
 * Single callback delivering an error id and an info string.
 */
package com.velrerix.cruzr.serverlibutil.interfaces;

public interface RemoteDiagnosticDataListener {
    void onResult(int errorId, String info);
}
