/*
 * Both the constructor and releaseConnection have empty bodies.
 */
package com.velrerix.cruzr.serverlibutil.service;

import android.content.Context;

public final class MotionMainServiceUtil {
	public MotionMainServiceUtil(Context context) {
	}

	public void releaseConnection() {
	}
}
