/*
 * Reports relative and absolute motor moves, each with the command, the motor id and a result
 * code.
 */
package com.velrerix.cruzr.serverlibutil.interfaces;

/**
 *	0  执行成功

 -1 执行失败

 -2 未知错误

 -3 AIDL 错误

 */
public interface MotorMoveAngleResultListener {

    void onMoveRefAngle(int command, int motorId, int result);

    void onMoveAbsoluteAngle(int command, int motorId, int result);
}
