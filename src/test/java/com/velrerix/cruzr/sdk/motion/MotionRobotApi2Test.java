/*
 * Exercises MotionRobotApi2 against a MotorService2 with three motors, using the paused
 * Robolectric main looper as the clock. A frame's listener gets its start event at once and its
 * complete event only after the frame's delay plus run time, and a motor's degree only changes at
 * completion. The tests cover both listener kinds and their separate cancel calls, read mode,
 * calls made before the bind, and binding again after destroy. Each callback appends a tag to
 * events, so order assertions read straight off that list.
 */
package com.velrerix.cruzr.sdk.motion;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.velrerix.cruzr.serverlibutil.aidl.ActionMotorInfo;
import com.velrerix.cruzr.serverlibutil.interfaces.ActionMotorFrameListener;
import com.velrerix.cruzr.serverlibutil.interfaces.ActionMotorFrameListener2;
import com.velrerix.cruzr.stubs.MotorService2;
import com.velrerix.cruzr.stubs.RobotHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MotionRobotApi2Test {
    private final Context app = RuntimeEnvironment.getApplication();
    private final MotionRobotApi2 api = MotionRobotApi2.getInstance();
    /**
     * Tags from the second listener end in 2, so one list shows how both kinds interleave.
     */
    private final List<String> events = new ArrayList<>();

    private final ActionMotorFrameListener listener = new ActionMotorFrameListener() {
        public void onStart() { events.add("start"); }
        public void onComplete() { events.add("complete"); }
        public void onError(ActionMotorInfo motorInfo, int error) { events.add("error " + motorInfo.getMotorId()); }
        public void onCancel() { events.add("cancel"); }
    };
    private final ActionMotorFrameListener2 listener2 = new ActionMotorFrameListener2() {
        public void onStart() { events.add("start2"); }
        public void onComplete() { events.add("complete2"); }
        public void onError(int errorCode) { events.add("error2"); }
        public void onCancel() { events.add("cancel2"); }
    };

    @Before
    public void serveMotors() {
        // The three motors read 0 degrees until a frame completes on them.
        RobotHost.serve(MotorService2.ACTION, RobotHost.CORE, new MotorService2(1, 2, 3));
    }

    @After
    public void destroy() {
        api.destroy();
    }

    private static ActionMotorInfo motor(int id, int degree, int delay, int run) {
        ActionMotorInfo info = new ActionMotorInfo();
        info.setMotorId(id);
        info.setAbsoluteDegree(degree);
        info.setDelayMilli(delay);
        info.setRunMilli(run);
        return info;
    }

    /**
     * Advances the main looper clock by millis and runs every task due in that span.
     */
    private static void wait(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private int[] degrees(int... ids) {
        int[] degrees = new int[ids.length];
        // Fills the caller's array in place, one degree per id in the order given.
        api.getMotorsDegree(ids, degrees);
        return degrees;
    }

    private void initialize() {
        api.initialize(app);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void framesMoveTheMotorsWhenTheyComplete() {
        initialize();
        // A positive frame id means the frame was accepted; with 100 ms delay and 400 ms run it
        // completes at 500 ms, so the degree is still 0 at 499 and 90 one millisecond later.
        assertTrue(api.controlMotor(motor(1, 90, 100, 400), listener) > 0);
        assertEquals(Arrays.asList("start"), events);
        wait(499);
        assertArrayEquals(new int[]{0}, degrees(1));
        wait(1);
        assertEquals(Arrays.asList("start", "complete"), events);
        assertArrayEquals(new int[]{90}, degrees(1));

        // This frame lasts until motor 3 ends at 100 + 300 = 400 ms, while the second frame's lone
        // motor ends at 100 ms, so complete2 comes before complete and motor 1 ends at 10,
        // replacing its earlier 90.
        assertTrue(api.controlMotors(Arrays.asList(motor(2, 30, 0, 200), motor(3, -15, 100, 300)), listener) > 0);
        assertTrue(api.controlMotors2(Arrays.asList(motor(1, 10, 0, 100)), listener2) > 0);
        wait(400);
        assertEquals(Arrays.asList("start", "complete", "start", "start2", "complete2", "complete"), events);
        assertArrayEquals(new int[]{10, 30, -15}, degrees(1, 2, 3));

        assertTrue(api.enterReadMode());
        // isReadMode answers 1 while in read mode and 0 after leaving it.
        assertEquals(1, api.isReadMode());
        assertTrue(api.exitReadMode());
        assertEquals(0, api.isReadMode());
    }

    @Test
    public void cancelStopsARunningFrameAndFailsAfterCompletion() {
        initialize();
        int frame = api.controlMotors(Arrays.asList(motor(2, 45, 0, 300)), listener);
        // Cancelling before any time passes gives a cancel event, leaves the motor at 0, and a
        // later cancel of the same frame fails.
        assertTrue(api.cancelActionMotorFrame(frame));
        wait(1000);
        assertEquals(Arrays.asList("start", "cancel"), events);
        assertArrayEquals(new int[]{0}, degrees(2));
        assertFalse(api.cancelActionMotor(frame));

        int frame2 = api.controlMotors2(Arrays.asList(motor(2, 45, 0, 300)), listener2);
        // A frame started with controlMotors2 is not cancelled by cancelActionMotorFrame; once its
        // 300 ms pass it has completed, so cancelActionMotorFrame2 fails too and the degree is 45.
        assertFalse(api.cancelActionMotorFrame(frame2));
        wait(300);
        assertFalse(api.cancelActionMotorFrame2(frame2));
        assertArrayEquals(new int[]{45}, degrees(2));

        int frame3 = api.controlMotors2(Arrays.asList(motor(3, 5, 0, 300)), listener2);
        assertTrue(api.cancelActionMotorFrame2(frame3));
        // The cancel2 event arrives inside the cancel call, with no clock advance.
        assertEquals("cancel2", events.get(events.size() - 1));
    }

    @Test
    public void callsBeforeTheBindFail() {
        // Without idling the looper the bind never completes: starts give -1, cancels and read
        // mode give false, and no listener fires.
        api.initialize(app);
        assertEquals(-1, api.controlMotor(motor(1, 90, 0, 10), listener));
        assertEquals(-1, api.controlMotors2(Arrays.asList(motor(1, 90, 0, 10)), listener2));
        assertFalse(api.cancelActionMotorFrame(1));
        assertFalse(api.enterReadMode());
        assertEquals(0, api.isReadMode());
        assertEquals(0, events.size());
    }

    @Test
    public void destroyThenInitializeBindsAgain() {
        initialize();
        api.destroy();
        initialize();
        assertTrue(api.controlMotor(motor(3, 20, 0, 10), listener) > 0);
        // Zero delay and 10 ms run complete after exactly 10 ms.
        wait(10);
        assertArrayEquals(new int[]{20}, degrees(3));
    }
}
