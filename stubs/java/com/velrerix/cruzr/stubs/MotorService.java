/*
 * Angles live in a TreeMap, so a list comes in motor id order. The list is copied at call time but
 * sent on the next main-looper pass. A move for an unknown motor returns EXEC_FAIL at once, with
 * no listener call and no op id used.
 */
package com.velrerix.cruzr.stubs;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import com.velrerix.cruzr.serverlibutil.aidl.IMotorInterface;
import com.velrerix.cruzr.serverlibutil.aidl.IMotorListResultListener;
import com.velrerix.cruzr.serverlibutil.aidl.IMotorMoveAngleResultListener;
import com.velrerix.cruzr.serverlibutil.aidl.MotorInfo;
import com.velrerix.cruzr.serverlibutil.constants.ErrorCode;
import com.velrerix.cruzr.serverlibutil.utils.UtilsConstant;

import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in for the robot's motor service (action com.velrerix.cruzr.coreservices.ops.MotorService):
 * motors and their angles. Each request returns a new op id and answers the listener with it on
 * the main looper afterwards; a move takes its duration, then sets the angle to the value or moves
 * it by the value.
 */
public class MotorService extends IMotorInterface.Stub {
    public static final String ACTION = UtilsConstant.ALPHA_MOTOR_CORE_SERVER;

    private final Map<Integer, Integer> angles = new TreeMap<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private int nextOpId = 1;

    public MotorService(int... motorIds) {
        for (int id : motorIds) {
            angles.put(id, 0);
        }
    }

    @Override
    public int getMotorList(final IMotorListResultListener listener) {
        final int opId = nextOpId++;
        final MotorInfo[] motors = new MotorInfo[angles.size()];
        int i = 0;
        for (Map.Entry<Integer, Integer> motor : angles.entrySet()) {
            motors[i++] = new MotorInfo(motor.getKey(), motor.getValue());
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                try {
                    listener.onGetMotorList(opId, motors.length, motors);
                } catch (RemoteException e) {
                    throw new IllegalStateException(e);
                }
            }
        });
        return opId;
    }

    @Override
    public int moveToAbsoluteAngle(int motorId, int radian, long duration, IMotorMoveAngleResultListener listener) {
        return move(motorId, radian, duration, listener, true);
    }

    @Override
    public int moveRefAngle(int motorId, int radian, long duration, IMotorMoveAngleResultListener listener) {
        return move(motorId, radian, duration, listener, false);
    }

    private int move(final int motorId, final int value, long duration, final IMotorMoveAngleResultListener listener,
                     final boolean absolute) {
        if (!angles.containsKey(motorId)) {
            return ErrorCode.EXEC_FAIL;
        }
        final int opId = nextOpId++;
        main.postDelayed(new Runnable() {
            @Override
            public void run() {
                angles.put(motorId, absolute ? value : angles.get(motorId) + value);
                try {
                    if (absolute) {
                        listener.onMoveAbsoluteAngle(opId, motorId, ErrorCode.SUC_RECV);
                    } else {
                        listener.onMoveRefAngle(opId, motorId, ErrorCode.SUC_RECV);
                    }
                } catch (RemoteException e) {
                    throw new IllegalStateException(e);
                }
            }
        }, duration);
        return opId;
    }
}
