package com.velrerix.cruzr.serverlibutil.aidl;

/**
 * One entry of the action list that ActionListResultListener delivers.
 */
public class ActionInfo {
}
