/*
 * Checks DanceControlApi against a DanceService that is registered with RobotHost before each
 * test. Callbacks from the connection, dance and change listeners are all appended as strings to
 * one list, and each test compares the whole list at the end. That checks both which callbacks
 * fired and in what order. Tests that need a connection call initialize, which idles the main
 * looper so that onConnected has fired before the first dance.
 */
package com.velrerix.cruzr.sdk.dance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.velrerix.cruzr.stubs.DanceService;
import com.velrerix.cruzr.stubs.RobotHost;

import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Runs in name order: the first test needs the singleton before any initialize. */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class DanceControlApiTest {
    private final DanceControlApi api = DanceControlApi.getInstance();
    /**
     * Shared by all three listeners, so the order of entries records the order in which the
     * callbacks arrived.
     */
    private final List<String> events = new ArrayList<>();
    private DanceService dances;

    private final DanceConnectionListener connection = new DanceConnectionListener() {
        public void onConnected() { events.add("connected"); }
        public void onDisconnected() { events.add("disconnected"); }
        public void onReconnected() { events.add("reconnected"); }
    };
    private final RemoteDanceListener dancer = new RemoteDanceListener() {
        public void onResult(int status) { events.add("result " + status); }
    };
    private final DanceServiceListener watcher = new DanceServiceListener() {
        public void onChange(String msg, int status) { events.add("change " + msg + " " + status); }
    };

    @Before
    public void serveDances() {
        // Offers the dances waltz and robot; the returned service lets a test check the service's
        // own dancing state.
        dances = RobotHost.serve(DanceService.ACTION, DanceService.PACKAGE, new DanceService("waltz", "robot"));
    }

    /**
     * Idling right after initialize delivers the connection, so "connected" is always the first
     * event.
     */
    private void initialize() {
        api.initialize(RuntimeEnvironment.getApplication(), connection);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void a1BeforeInitializeEveryCallGivesItsDefault() {
        // Uninitialized, dance returns -1 and the queries return null or false. stop and
        // registerDanceServiceListener return without error and leave the service idle.
        assertEquals(-1, api.dance("waltz"));
        assertNull(api.getDanceList());
        assertNull(api.getCurrentDance());
        assertFalse(api.isDancing());
        api.stop();
        api.registerDanceServiceListener(watcher);
        assertFalse(dances.isDancing());
    }

    @Test
    public void dancesUntilTheDanceCompletes() {
        initialize();
        api.registerDanceServiceListener(watcher);
        assertEquals(Arrays.asList("waltz", "robot"), api.getDanceList());

        // dance returns STATE_DANCE_START at once. For each state the dancer's result comes before
        // the watcher's change, and after DANCE_MILLIS of looper time both report
        // STATE_DANCE_COMPLETE.
        assertEquals(DanceConstant.STATE_DANCE_START, api.dance("robot", dancer));
        assertTrue(api.isDancing());
        assertEquals("robot", api.getCurrentDance());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(DanceService.DANCE_MILLIS));
        assertFalse(api.isDancing());
        assertNull(api.getCurrentDance());
        assertEquals(Arrays.asList("connected",
                "result " + DanceConstant.STATE_DANCE_START, "change robot " + DanceConstant.STATE_DANCE_START,
                "result " + DanceConstant.STATE_DANCE_COMPLETE, "change robot " + DanceConstant.STATE_DANCE_COMPLETE),
                events);
    }

    @Test
    public void stopCancelsAndAnUnknownDanceFails() {
        initialize();
        api.dance("waltz", dancer);
        // stop reports CANCEL to the dancer, and the unknown dance returns FAIL and reports it
        // too. There are no change events because no watcher is registered yet.
        api.stop();
        assertFalse(api.isDancing());
        assertEquals(DanceConstant.STATE_DANCE_FAIL, api.dance("tango", dancer));
        api.registerDanceServiceListener(watcher);
        api.unregisterDanceServiceListener();
        // With the watcher unregistered and a null dancer, this dance adds no event and does not
        // throw.
        api.dance("waltz", null);
        assertEquals(Arrays.asList("connected", "result " + DanceConstant.STATE_DANCE_START,
                "result " + DanceConstant.STATE_DANCE_CANCEL, "result " + DanceConstant.STATE_DANCE_FAIL), events);
    }

    @Test
    public void initializingAgainReleasesTheFirstBindingAndAnEarlyListenerIsRegistered() {
        initialize();
        // A second initialize before idling still leaves one bound connection. onConnected fires
        // twice, and a watcher registered before any connection still receives changes.
        api.initialize(RuntimeEnvironment.getApplication(), connection);
        api.registerDanceServiceListener(watcher);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections().size());

        api.dance("waltz", null);
        assertEquals(Arrays.asList("connected", "connected", "change waltz " + DanceConstant.STATE_DANCE_START), events);
    }

    @Test
    public void aRestartedServiceReconnectsAndGetsTheListenerAgain() {
        initialize();
        api.registerDanceServiceListener(watcher);
        // A new service under the same action and package, followed by a disconnect, makes the API
        // rebind to it. The list becomes disco, the watcher is reattached without being registered
        // again, and the events show disconnected, then reconnected.
        DanceService restarted = RobotHost.serve(DanceService.ACTION, DanceService.PACKAGE, new DanceService("disco"));
        RobotHost.disconnectAll();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList("disco"), api.getDanceList());
        api.dance("disco", null);
        assertTrue(restarted.isDancing());
        assertEquals(Arrays.asList("connected", "disconnected", "reconnected",
                "change disco " + DanceConstant.STATE_DANCE_START), events);
    }
}
