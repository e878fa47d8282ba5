/*
 * Shared result codes: zero means success, and each failure has its own negative value from -1 to
 * -5.
 */
package com.velrerix.cruzr.serverlibutil.constants;

/**
 * 0   执行成功
 -1	执行失败

 -2	未知错误

 -3	AIDL 错误
 */
public interface ErrorCode {

	int SUC_RECV                =  0;
	int EXEC_FAIL               = -1;
	int ERR_UNKNOWN             = -2;
	int ERR_AIDL                = -3;
	int ERR_SERIAL_TIMEOUT      = -4;
	int ERR_SERIAL_IO           = -5;
}
