/*
 * Three no-argument callbacks: onStatusResume, onAccept and onReject.
 */
package com.velrerix.cruzr.serverlibutil.interfaces;

public interface StatusChangeListener {
    public void onStatusResume();
    public void onAccept();
    public void onReject();
}
