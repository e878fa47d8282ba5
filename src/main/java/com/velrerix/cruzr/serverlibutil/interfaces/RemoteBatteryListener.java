/*
 * One callback that delivers a result code with the battery level, status and temperature.
 */
package com.velrerix.cruzr.serverlibutil.interfaces;

public interface RemoteBatteryListener {

    void onResult(int result, int level, int status, int temprature);
}
