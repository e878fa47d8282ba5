/*
 * Marker interface with no methods, so implementing it requires nothing.
 */
package com.velrerix.cruzr.serverlibutil.interfaces;

public interface MotionListListener {
}
