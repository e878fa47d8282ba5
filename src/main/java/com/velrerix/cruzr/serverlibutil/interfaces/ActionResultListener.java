/*
 * Single callback that reports a play-action result code together with the action id.
 */
package com.velrerix.cruzr.serverlibutil.interfaces;

public interface ActionResultListener {

    void onPlayActionResult(int result, int actionid);
}
