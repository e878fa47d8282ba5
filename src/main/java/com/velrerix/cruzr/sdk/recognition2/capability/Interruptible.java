/*
 * Declares three methods to request an interruption and query its state.
 */
package com.velrerix.cruzr.sdk.recognition2.capability;

public interface Interruptible {
    void interrupt();

    boolean isInterrupted();

    boolean interrupted();
}
