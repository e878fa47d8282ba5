/*
 * Callback that receives an action-list query's result code, a size and the ActionInfo entries.
 */
package com.velrerix.cruzr.serverlibutil.interfaces;

import com.velrerix.cruzr.serverlibutil.aidl.ActionInfo;

import java.util.List;

public interface ActionListResultListener {

    void onGetActionList(int result, int size, List<ActionInfo> actions);
}
