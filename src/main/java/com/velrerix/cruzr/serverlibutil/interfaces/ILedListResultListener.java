/*
 * Callback that receives an LED-list query's result code, a size and the LedInfo entries.
 */
package com.velrerix.cruzr.serverlibutil.interfaces;

import com.velrerix.cruzr.serverlibutil.aidl.LedInfo;

import java.util.List;

public interface ILedListResultListener {

	void onGetLedList(int result, int size, List<LedInfo> msgs);
}
