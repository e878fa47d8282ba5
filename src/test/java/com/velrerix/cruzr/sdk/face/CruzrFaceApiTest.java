/*
 * Tests the static CruzrFaceApi against one FaceService that answers on both the core and the
 * launcher binding. The service is registered again before each test, and all bindings are dropped
 * after it. A set reports its request number, and a query returns its answer and also passes it to
 * the callback. The face list arrives later, so the test polls for it. A test that calls before a
 * binding has connected sees the work done once the looper runs the connection.
 */
package com.velrerix.cruzr.sdk.face;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.velrerix.cruzr.stubs.FaceService;
import com.velrerix.cruzr.stubs.RobotHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class CruzrFaceApiTest {
    /** One face service for the whole class: the SDK keeps its bindings in static fields. */
    private static final FaceService FACES = new FaceService()
            .add("smile", "Smiling", "content://faces/smile")
            .add("sleepy", "Sleepy", "content://faces/sleepy");

    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Callbacks write to this list while the test thread polls it; CopyOnWriteArrayList lets those
     * reads and writes overlap without a ConcurrentModificationException.
     */
    private final List<Object> answers = new CopyOnWriteArrayList<>();
    private final CruzrFaceCallBackImpl callBack = new CruzrFaceCallBackImpl() {
        public void onCruzrFaceListCallBack(ArrayList<FaceInfo> list) { answers.add(list); }
        public void onCruzrFaceSetCallBack(int setResult) { answers.add(setResult); }
        public void onCurrentFaceIdCallBack(String faceId) { answers.add("id " + faceId); }
        public void onCruzrFaceNameCallBack(String name) { answers.add("name " + name); }
        public void onCruzrFaceUriCallBack(String uri) { answers.add("uri " + uri); }
    };

    @Before
    public void serveFaces() {
        // The same instance serves both actions, so a face set through one binding is what queries
        // through the other report.
        RobotHost.serve(FaceService.CORE_ACTION, RobotHost.CORE, FACES);
        RobotHost.serve(FaceService.LAUNCHER_ACTION, FaceService.LAUNCHER, FACES);
    }

    @After
    public void disconnect() {
        RobotHost.disconnectAll();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void setsListsAndQueriesFaces() throws Exception {
        CruzrFaceApi.initCruzrFace(app);
        idle();

        // The set callback receives the same number that setCruzrFace returns. The first flag true
        // makes the service show the background.
        int request = CruzrFaceApi.setCruzrFace(callBack, "sleepy", true, false);
        assertEquals(Arrays.asList((Object) request), answers);
        assertEquals("sleepy", FACES.currentFace());
        assertTrue(FACES.showsBackground());

        answers.clear();
        // getCruzrFacesList returns 1 at once, while the list arrives later. The loop sleeps 10 ms
        // and idles up to 500 times, about five seconds, until the first answer appears.
        assertEquals(1, CruzrFaceApi.getCruzrFacesList(callBack));
        for (int i = 0; i < 500 && answers.isEmpty(); i++) {
            Thread.sleep(10);
            idle();
        }
        @SuppressWarnings("unchecked")
        List<FaceInfo> list = (List<FaceInfo>) answers.get(0);
        assertEquals(2, list.size());
        assertEquals("smile", list.get(0).faceId);
        assertEquals("Sleepy", list.get(1).faceDesc);

        answers.clear();
        // Each query returns its value and also calls back, and the callbacks come in call order.
        assertEquals("sleepy", CruzrFaceApi.getCurrentFaceId(callBack));
        assertEquals("Smiling", CruzrFaceApi.getCruzrFaceNameByFaceId(callBack, "smile"));
        assertEquals("content://faces/smile", CruzrFaceApi.getCruzrFaceUriByFaceId(callBack, "smile"));
        assertEquals(Arrays.asList("id sleepy", "name Smiling", "uri content://faces/smile"), answers);

        answers.clear();
        int bgRequest = CruzrFaceApi.setCruzrFaceBG(callBack, "smile", false, false);
        // Request numbers rise by one per set, counted across setCruzrFace and setCruzrFaceBG.
        assertEquals(request + 1, bgRequest);
        assertEquals(Arrays.asList((Object) bgRequest), answers);
        assertEquals("smile", FACES.currentFace());
        assertFalse(FACES.showsBackground());

        CruzrFaceApi.setCruzrFaceControlBG(callBack, "any", true);
        // setCruzrFaceControlBG calls back with 1 and records background control under the app's
        // package name.
        assertEquals(Arrays.asList((Object) bgRequest, 1), answers);
        assertEquals(Boolean.TRUE, FACES.controlsBackground(app.getPackageName()));
    }

    @Test
    public void aSetMadeBeforeTheBindIsSentOnceTheCoreServiceConnects() {
        CruzrFaceApi.initCruzrFace(app);
        // Set before the looper has run: no callback yet. Idling connects the core binding, and
        // the set is then delivered with the same request number.
        int request = CruzrFaceApi.setCruzrFace(callBack, "smile", false, false);
        assertTrue(answers.isEmpty());
        idle();
        assertEquals(Arrays.asList((Object) request), answers);
        assertEquals("smile", FACES.currentFace());
    }

    @Test
    public void unknownFaceGetsNoSetCallback() {
        CruzrFaceApi.initCruzrFace(app);
        idle();
        CruzrFaceApi.setCruzrFace(callBack, "smile", false, false);
        answers.clear();
        // An unknown face gets no set callback and leaves the current face unchanged.
        CruzrFaceApi.setCruzrFace(callBack, "angry", false, false);
        assertTrue(answers.isEmpty());
        assertEquals("smile", FACES.currentFace());
    }

    @Test
    public void emptyFaceIdIsRejected() {
        CruzrFaceApi.initCruzrFace(app);
        try {
            // Both an empty face id and a null one must throw IllegalArgumentException.
            CruzrFaceApi.getCruzrFaceNameByFaceId(callBack, "");
            fail();
        } catch (IllegalArgumentException expected) {
        }
        try {
            CruzrFaceApi.getCruzrFaceUriByFaceId(callBack, null);
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void aQueryBeforeTheLauncherBindsReturnsMinusOneAndIsAnsweredOnConnect() {
        CruzrFaceApi.initCruzrFace(app);
        idle();
        CruzrFaceApi.setCruzrFace(callBack, "sleepy", false, false);
        // After the bindings drop, a query returns the string "-1" at once. Its real answer
        // arrives through the callback once idling reconnects.
        RobotHost.disconnectAll();
        answers.clear();

        assertEquals("-1", CruzrFaceApi.getCruzrFaceUriByFaceId(callBack, "sleepy"));
        assertTrue(answers.isEmpty());
        idle();
        assertEquals("uri content://faces/sleepy", answers.get(0));
    }
}
