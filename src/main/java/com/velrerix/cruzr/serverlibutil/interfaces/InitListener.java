/*
 * Empty callbacks; SysServiceUtil calls onInit first, onReConnect afterward.
 */
package com.velrerix.cruzr.serverlibutil.interfaces;

public abstract class InitListener {

    public void onInit() {

    }

    public void onReConnect() {

    }

}
