/*
 * Answers every listener synchronously inside the call, and getLedList always returns 1. An
 * unknown LED id gets EXEC_FAIL and a return of 0.
 */
package com.velrerix.cruzr.stubs;

import android.os.RemoteException;

import com.velrerix.cruzr.sdk.ros.RosConstant;
import com.velrerix.cruzr.serverlibutil.aidl.ILedInterface;
import com.velrerix.cruzr.serverlibutil.aidl.IRemoteLedListResultListener;
import com.velrerix.cruzr.serverlibutil.aidl.IRemoteLedOperationResultListener;
import com.velrerix.cruzr.serverlibutil.aidl.LedInfo;
import com.velrerix.cruzr.serverlibutil.constants.ErrorCode;
import com.velrerix.cruzr.serverlibutil.utils.UtilsConstant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the robot's LED service (action com.velrerix.alpha2.led.mic5.LedControlService):
 * a few LEDs, each with the 7 colours and 8 modes of a LedInfo, and which of them is lit, in what
 * colour and brightness.
 */
public class LedService extends ILedInterface.Stub {
    public static final String ACTION = UtilsConstant.ALPHA_LED_CONTROL_SERVICE;

    private final Map<Integer, LedInfo> leds = new LinkedHashMap<>();
    private final Map<Integer, int[]> lit = new HashMap<>();

    public LedService(int... ledIds) {
        for (int id : ledIds) {
            leds.put(id, new LedInfo(id, new int[]{1, 2, 3, 4, 5, 6, 7}, new int[]{0, 1, 2, 3, 4, 5, 6, 7}));
        }
    }

    /** The colour and brightness of a lit LED, or null while it is off. */
    public int[] lightOf(int ledId) {
        return lit.get(ledId);
    }

    @Override
    public int getLedList(IRemoteLedListResultListener listener) throws RemoteException {
        listener.onGetLedList(UtilsConstant.OpResult.OK, leds.size(), new ArrayList<>(leds.values()));
        return 1;
    }

    @Override
    public int turnOnLed(int ledId, int colorId, int luminance, IRemoteLedOperationResultListener listener)
            throws RemoteException {
        if (!leds.containsKey(ledId)) {
            listener.onLedTurnOn(ledId, colorId, luminance, RosConstant.Effect.LED_QUIET, ErrorCode.EXEC_FAIL);
            return 0;
        }
        lit.put(ledId, new int[]{colorId, luminance});
        listener.onLedTurnOn(ledId, colorId, luminance, RosConstant.Effect.LED_QUIET, ErrorCode.SUC_RECV);
        return 1;
    }

    @Override
    public int turnOffLed(int ledId, IRemoteLedOperationResultListener listener) throws RemoteException {
        if (!leds.containsKey(ledId)) {
            listener.onLedTurnOff(ledId, ErrorCode.EXEC_FAIL);
            return 0;
        }
        lit.remove(ledId);
        listener.onLedTurnOff(ledId, ErrorCode.SUC_RECV);
        return 1;
    }
}
