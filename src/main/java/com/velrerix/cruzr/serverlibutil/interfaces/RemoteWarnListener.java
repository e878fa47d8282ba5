/*
 * Two onResult overloads: moudle, mode and two levels; or line and level.
 */
package com.velrerix.cruzr.serverlibutil.interfaces;

public interface RemoteWarnListener {
    public void onResult(String moudle,int mode,int warninglvl,int level);

    void onResult(String line, int level);
}
