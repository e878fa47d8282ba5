/*
 * Callbacks for the dance service binding: first connect, disconnect, reconnect.
 */
package com.velrerix.cruzr.sdk.dance;

public interface DanceConnectionListener {
    void onConnected();

    void onDisconnected();

    void onReconnected();
}
