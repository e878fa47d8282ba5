package com.velrerix.cruzr.serverlibutil.interfaces;

/**
 * Proguard 混淆 配置
 */
public interface IProguardKeeper {
}
