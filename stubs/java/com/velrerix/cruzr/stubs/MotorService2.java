/*
 * Frames are Runnables kept in frames by id. The first unknown motor fails the whole request
 * through the listener and EXEC_FAIL, before any onStart and without using an id. Each frame
 * reports through whichever of the two listener kinds started it, and each cancel method finds
 * only frames of its own kind. getMotors fills degrees in place, giving 0 for unknown ids.
 */
package com.velrerix.cruzr.stubs;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import com.velrerix.cruzr.serverlibutil.aidl.ActionMotorInfo;
import com.velrerix.cruzr.serverlibutil.aidl.IActionMotorFrameListener;
import com.velrerix.cruzr.serverlibutil.aidl.IActionMotorFrameListener2;
import com.velrerix.cruzr.serverlibutil.aidl.IMotorInterface2;
import com.velrerix.cruzr.serverlibutil.constants.ErrorCode;
import com.velrerix.cruzr.serverlibutil.utils.UtilsConstant;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the robot's motor service 2 (action com.velrerix.cruzr.coreservices.ops.MotorService2):
 * motors and their angles, and the frames now running. A frame starts at once, and completes on the
 * main looper after its longest delay plus run time, setting each motor to its degree; a cancel
 * before then stops it. Read mode is a flag.
 */
public class MotorService2 extends IMotorInterface2.Stub {
    public static final String ACTION = UtilsConstant.ALPHA_MOTOR_CORE_SERVER2;

    private final Map<Integer, Integer> angles = new HashMap<>();
    private final Map<Integer, Frame> frames = new HashMap<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private int nextFrameId = 1;
    private boolean readMode;

    private class Frame implements Runnable {
        final int id;
        final List<ActionMotorInfo> motors;
        final IActionMotorFrameListener listener;
        final IActionMotorFrameListener2 listener2;

        Frame(int id, List<ActionMotorInfo> motors, IActionMotorFrameListener listener,
              IActionMotorFrameListener2 listener2) {
            this.id = id;
            this.motors = motors;
            this.listener = listener;
            this.listener2 = listener2;
        }

        @Override
        public void run() {
            frames.remove(id);
            for (ActionMotorInfo motor : motors) {
                angles.put(motor.getMotorId(), motor.getAbsoluteDegree());
            }
            try {
                if (listener != null) {
                    listener.onComplete();
                } else {
                    listener2.onComplete();
                }
            } catch (RemoteException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public MotorService2(int... motorIds) {
        for (int id : motorIds) {
            angles.put(id, 0);
        }
    }

    @Override
    public int controlMotor(ActionMotorInfo motor, IActionMotorFrameListener listener) throws RemoteException {
        return start(Collections.singletonList(motor), listener, null);
    }

    @Override
    public int controlMotors(List<ActionMotorInfo> motors, IActionMotorFrameListener listener) throws RemoteException {
        return start(motors, listener, null);
    }

    @Override
    public int controlMotors2(List<ActionMotorInfo> motors, IActionMotorFrameListener2 listener2)
            throws RemoteException {
        return start(motors, null, listener2);
    }

    private int start(List<ActionMotorInfo> motors, IActionMotorFrameListener listener,
                      IActionMotorFrameListener2 listener2) throws RemoteException {
        long time = 0;
        for (ActionMotorInfo motor : motors) {
            if (!angles.containsKey(motor.getMotorId())) {
                if (listener != null) {
                    listener.onError(motor, ErrorCode.EXEC_FAIL);
                } else {
                    listener2.onError(ErrorCode.EXEC_FAIL);
                }
                return ErrorCode.EXEC_FAIL;
            }
            time = Math.max(time, motor.getDelayMilli() + motor.getRunMilli());
        }
        Frame frame = new Frame(nextFrameId++, motors, listener, listener2);
        frames.put(frame.id, frame);
        if (listener != null) {
            listener.onStart();
        } else {
            listener2.onStart();
        }
        main.postDelayed(frame, time);
        return frame.id;
    }

    @Override
    public boolean cancelActionMotorFrame(int actionMotorFrameId) throws RemoteException {
        Frame frame = frames.get(actionMotorFrameId);
        if (frame == null || frame.listener == null) {
            return false;
        }
        cancel(frame);
        frame.listener.onCancel();
        return true;
    }

    @Override
    public boolean cancelActionMotorFrame2(int actionMotorFrameId2) throws RemoteException {
        Frame frame = frames.get(actionMotorFrameId2);
        if (frame == null || frame.listener2 == null) {
            return false;
        }
        cancel(frame);
        frame.listener2.onCancel();
        return true;
    }

    private void cancel(Frame frame) {
        frames.remove(frame.id);
        main.removeCallbacks(frame);
    }

    @Override
    public void getMotors(int[] motorsId, int[] motorsDegree) {
        for (int i = 0; i < motorsId.length; i++) {
            Integer angle = angles.get(motorsId[i]);
            motorsDegree[i] = angle == null ? 0 : angle;
        }
    }

    @Override
    public boolean enterReadMode() {
        readMode = true;
        return true;
    }

    @Override
    public boolean exitReadMode() {
        readMode = false;
        return true;
    }

    @Override
    public int isReadMode() {
        return readMode ? 1 : 0;
    }
}
