/*
 * Drives the LedRobotApi singleton against a LedService registered with RobotHost before each
 * test, and checks LED listing, turning on and off, and the return codes around binding. The bind
 * only completes once the main looper is idled after initializ, so initialize() does both, and
 * calls made before that idle return 0. Every operation listener callback appends one int array to
 * answers, so assertions index answers in call order. destroy runs after each test so the shared
 * singleton starts unbound in the next.
 */
package com.velrerix.cruzr.sdk.led;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.velrerix.cruzr.sdk.ros.RosConstant;
import com.velrerix.cruzr.serverlibutil.aidl.LedInfo;
import com.velrerix.cruzr.serverlibutil.constants.ErrorCode;
import com.velrerix.cruzr.serverlibutil.interfaces.ILedListResultListener;
import com.velrerix.cruzr.serverlibutil.interfaces.ILedOperationResultListener;
import com.velrerix.cruzr.stubs.LedService;
import com.velrerix.cruzr.stubs.RobotHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LedRobotApiTest {
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * A process-wide singleton, so any state left by one test would reach the next unless destroy
     * runs.
     */
    private final LedRobotApi api = LedRobotApi.get();
    private LedService led;
    /**
     * Turn-on answers add five values (ledId, colorId, brightness, ledMode, error) and turn-off
     * answers add two (ledId, error), so an entry's length tells which callback produced it.
     */
    private final List<int[]> answers = new ArrayList<>();
    private final ILedOperationResultListener recorder = new ILedOperationResultListener() {
        @Override
        public void onLedTurnOn(int ledId, int colorId, int brightness, int ledMode, int error) {
            answers.add(new int[]{ledId, colorId, brightness, ledMode, error});
        }

        @Override
        public void onLedTurnOff(int ledId, int error) {
            answers.add(new int[]{ledId, error});
        }
    };

    @Before
    public void serveLeds() {
        // Built with 1 and 2; the listing test finds two LEDs, the second with id 2, and ids 1 and
        // 2 are the ones that can be lit.
        led = RobotHost.serve(LedService.ACTION, RobotHost.CORE, new LedService(1, 2));
    }

    @After
    public void destroy() {
        api.destroy();
    }

    private void initialize() {
        api.initializ(app);
        // Idling runs the queued bind callback; without it every call below would return 0.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listsLedsAndTurnsOneOnAndOff() {
        final int[] bound = {0};
        api.setServiceBindedCallback(new Runnable() {
            @Override
            public void run() {
                bound[0]++;
            }
        });
        initialize();
        api.setServiceBindedCallback(null);
        // The bind callback fires exactly once per initialization.
        assertEquals(1, bound[0]);

        final List<LedInfo> leds = new ArrayList<>();
        // The listener has already filled leds when getLedList returns 1, so the answer arrives
        // inside the call.
        assertEquals(1, api.getLedList(new ILedListResultListener() {
            @Override
            public void onGetLedList(int result, int size, List<LedInfo> msgs) {
                assertEquals(2, size);
                leds.addAll(msgs);
            }
        }));
        assertEquals(2, leds.size());
        assertEquals(2, leds.get(1).getLedId());
        // Each listed LED reports a colour array of seven entries.
        assertEquals(7, leds.get(1).getColorId().length);

        assertEquals(1, api.turnOnLed(2, RosConstant.Color.GREEN, 80, recorder));
        // No mode is passed to turnOnLed, yet the answer reports LED_QUIET, along with SUC_RECV as
        // the error.
        assertArrayEquals(new int[]{2, RosConstant.Color.GREEN, 80, RosConstant.Effect.LED_QUIET, ErrorCode.SUC_RECV},
                answers.get(0));
        // lightOf gives colour and brightness for a lit LED and null once it is off.
        assertArrayEquals(new int[]{RosConstant.Color.GREEN, 80}, led.lightOf(2));

        assertEquals(1, api.turnOffLed(2, recorder));
        assertArrayEquals(new int[]{2, ErrorCode.SUC_RECV}, answers.get(1));
        assertNull(led.lightOf(2));
    }

    @Test
    public void callsBeforeTheBindOrWithoutAListenerGiveZero() {
        // Rejected with 0 before initializ, and still 0 after it until the main looper is idled;
        // the listener of a rejected getLedList is never called, so answers stays empty.
        assertEquals(0, api.turnOnLed(1, 1, 10, recorder));
        api.initializ(app);
        assertEquals(0, api.turnOnLed(1, 1, 10, recorder));
        assertEquals(0, api.getLedList((result, size, msgs) -> answers.add(new int[]{size})));
        shadowOf(Looper.getMainLooper()).idle();
        // Once bound, a null listener still makes either call return 0 without touching the LED.
        assertEquals(0, api.turnOnLed(1, 1, 10, null));
        assertEquals(0, api.getLedList(null));
        assertEquals(0, answers.size());
        assertNull(led.lightOf(1));
    }

    @Test
    public void unknownLedAnswersAnError() {
        initialize();
        // An unknown id makes the call return 0, but the listener is still told, with EXEC_FAIL.
        assertEquals(0, api.turnOnLed(9, 1, 10, recorder));
        assertEquals(ErrorCode.EXEC_FAIL, answers.get(0)[4]);
        assertEquals(0, api.turnOffLed(9, recorder));
        assertArrayEquals(new int[]{9, ErrorCode.EXEC_FAIL}, answers.get(1));
    }

    @Test
    public void destroyThenInitializeBindsAgain() {
        initialize();
        api.destroy();
        // After destroy the API is unbound again and rejects calls until it is reinitialized.
        assertEquals(0, api.turnOnLed(1, 3, 50, recorder));

        initialize();
        assertEquals(1, api.turnOnLed(1, 3, 50, recorder));
        assertArrayEquals(new int[]{3, 50}, led.lightOf(1));
    }
}
