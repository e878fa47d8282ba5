/*
 * Runs MotorServiceUtil against the MotorService that RobotHost serves with motors 1 and 2. Each
 * listener callback is recorded as one string in answers, and the latest motor list is kept in
 * motors. Answers come back through the main looper, so each test idles it with wait, for at least
 * a move's duration, before reading them. The tests cover listing, absolute and relative moves,
 * the -1 answer before binding, and reset dropping pending listeners.
 */
package com.velrerix.cruzr.serverlibutil.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.velrerix.cruzr.serverlibutil.aidl.MotorInfo;
import com.velrerix.cruzr.serverlibutil.constants.ErrorCode;
import com.velrerix.cruzr.serverlibutil.interfaces.MotorListResultListener;
import com.velrerix.cruzr.serverlibutil.interfaces.MotorMoveAngleResultListener;
import com.velrerix.cruzr.stubs.MotorService;
import com.velrerix.cruzr.stubs.RobotHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MotorServiceUtilTest {
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Each callback appends one line, so the index checks depend on callback order: list, then
     * abs, then ref.
     */
    private final List<String> answers = new ArrayList<>();
    private final List<MotorInfo> motors = new ArrayList<>();

    private final MotorListResultListener lister = new MotorListResultListener() {
        @Override
        public void onGetMotorList(int result, int size, List<MotorInfo> list) {
            answers.add("list " + result + " " + size);
            // Cleared first so that motors holds only the latest list, which angleOf searches.
            motors.clear();
            motors.addAll(list);
        }
    };
    private final MotorMoveAngleResultListener mover = new MotorMoveAngleResultListener() {
        @Override
        public void onMoveRefAngle(int command, int motorId, int result) {
            answers.add("ref " + command + " " + motorId + " " + result);
        }

        @Override
        public void onMoveAbsoluteAngle(int command, int motorId, int result) {
            answers.add("abs " + command + " " + motorId + " " + result);
        }
    };

    @Before
    public void serveMotors() {
        // A new MotorService with every motor at angle 0 is served before each test, so moves in
        // one test never carry into another.
        RobotHost.serve(MotorService.ACTION, RobotHost.CORE, new MotorService(1, 2));
    }

    /**
     * Runs the main-looper tasks that fall due within millis of fake time; wait(0) runs only what
     * is already due, such as the bind and posted answers.
     */
    private static void wait(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Asks for a fresh list and idles so its answer lands in motors; it also appends a list line
     * to answers, which later size checks count.
     */
    private int angleOf(MotorServiceUtil util, int motorId) {
        util.getMotorList(lister);
        wait(0);
        for (MotorInfo motor : motors) {
            if (motor.getMotorId() == motorId) {
                return motor.getAngle();
            }
        }
        throw new AssertionError("no motor " + motorId);
    }

    @Test
    public void listsMotorsAndMovesThem() {
        MotorServiceUtil util = new MotorServiceUtil(app);
        // Idling lets the bind finish; calls made before it give -1, as the next test shows.
        wait(0);

        int list = util.getMotorList(lister);
        assertTrue(list > 0);
        wait(0);
        assertEquals("list " + list + " 2", answers.get(0));
        assertEquals(2, motors.size());

        int abs = util.moveToAbsoluteAngle(1, 60, 300, mover);
        wait(300);
        assertEquals("abs " + abs + " 1 " + ErrorCode.SUC_RECV, answers.get(1));
        int ref = util.moveRefAngle(1, -20, 100, mover);
        wait(100);
        assertEquals("ref " + ref + " 1 " + ErrorCode.SUC_RECV, answers.get(2));
        // An absolute 60 followed by a relative -20 gives 60 + (-20) = 40; motor 2 was never
        // moved, so it stays 0.
        assertEquals(40, angleOf(util, 1));
        assertEquals(0, angleOf(util, 2));
    }

    @Test
    public void callsBeforeTheBindGiveMinusOne() {
        MotorServiceUtil util = new MotorServiceUtil(app);
        assertEquals(-1, util.getMotorList(lister));
        assertEquals(-1, util.moveRefAngle(1, 10, 0, mover));
        wait(0);
        assertEquals(0, answers.size());
    }

    @Test
    public void resetDropsPendingListenersAndUnknownMotorsFail() {
        MotorServiceUtil util = new MotorServiceUtil(app);
        wait(0);
        // The relative move of 15 from 0 is posted to finish after 100 ms.
        assertTrue(util.moveRefAngle(2, 15, 100, mover) > 0);
        util.reset();
        wait(100);
        // No answer arrives after reset, yet the move still ran, since motor 2 reads 15 below.
        assertEquals(0, answers.size());
        assertEquals(15, angleOf(util, 2));

        assertEquals(ErrorCode.EXEC_FAIL, util.moveToAbsoluteAngle(7, 15, 100, mover));
        wait(100);
        // The single entry is angleOf's list line; the move to unknown motor 7 returned EXEC_FAIL
        // and added no answer.
        assertEquals(1, answers.size());
    }
}
