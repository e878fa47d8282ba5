/*
 * One callback that passes back a single int named command.
 */
package com.velrerix.cruzr.serverlibutil.interfaces;

public interface RemotePowerListener {

	void onResult(int command);
}
