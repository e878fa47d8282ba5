/*
 * Two onResult overloads: error, function and info; or result and code.
 */
package com.velrerix.cruzr.serverlibutil.interfaces;

public interface RemoteCommonListener {
    void onResult(int errorId, int function, String info);

    void onResult(int result, int errorCode);
}
