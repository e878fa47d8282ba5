/*
 * Drives SpeechMainServiceUtil against a SpeechService that RobotHost serves with the voices
 * xiaoyan and xiaofeng. Every listener callback is recorded as a string in events, so each test
 * compares the exact sequence. Speech, recognition and their timeouts run on the main looper, so
 * tests advance fake time with wait before checking. connect builds the util with the init
 * listener and idles once, so the bind and its init event come first. The last test serves a new
 * service and drops all connections, checking that the util rebinds, reports a reconnect and
 * registers its listeners again.
 */
package com.velrerix.cruzr.serverlibutil.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.velrerix.cruzr.serverlibutil.aidl.SpeechVoice;
import com.velrerix.cruzr.serverlibutil.interfaces.InitListener;
import com.velrerix.cruzr.serverlibutil.interfaces.SpeechASRListener;
import com.velrerix.cruzr.serverlibutil.interfaces.SpeechTtsListener;
import com.velrerix.cruzr.serverlibutil.interfaces.SpeechVolumeListener;
import com.velrerix.cruzr.stubs.RobotHost;
import com.velrerix.cruzr.stubs.SpeechService;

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
public class SpeechMainServiceUtilTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private final List<String> events = new ArrayList<>();
    /**
     * Kept so tests can read what the util passed on (volume, dispatch, beam) and inject heard
     * speech with hear.
     */
    private SpeechService speech;

    private final InitListener init = new InitListener() {
        public void onInit() { events.add("init"); }
        public void onReConnect() { events.add("reconnect"); }
    };
    private final SpeechTtsListener tts = new SpeechTtsListener() {
        public void onStart(float duration) { events.add("start " + duration); }
        public void onSpeakProgress(int percent) { events.add("progress " + percent); }
        public void onEnd() { events.add("end"); }
        public void onAbort() { events.add("abort"); }
    };
    private final SpeechASRListener asr = new SpeechASRListener() {
        public void onVolumeChanged(int volume) { events.add("volume " + volume); }
        public void onResult(String text, boolean last) { events.add("heard '" + text + "' " + last); }
        public void onResult(String text) { events.add("heard '" + text + "'"); }
        public void onError(int errorId) { events.add("error " + errorId); }
        public void onBegin() { events.add("begin"); }
        public void onEnd() { events.add("asr end"); }
        public void onIllegal() { events.add("illegal"); }
    };

    @Before
    public void serveSpeech() {
        // Served before each test, with xiaoyan as the first voice.
        speech = RobotHost.serve(SpeechService.ACTION, RobotHost.CORE, new SpeechService("xiaoyan", "xiaofeng"));
    }

    private static void wait(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private SpeechMainServiceUtil connect() {
        SpeechMainServiceUtil util = new SpeechMainServiceUtil(app, init);
        wait(0);
        return util;
    }

    @Test
    public void speaksListensAndKeepsItsSettings() throws Exception {
        SpeechMainServiceUtil util = connect();
        util.onPlay("hello", tts);
        // Reads 1 straight after onPlay and 0 once the second of fake time has run out.
        assertEquals(1, util.isTtsSpeaking());
        wait(1000);
        assertEquals(0, util.isTtsSpeaking());
        // init comes first from connect; "hello" starts with duration 1.0, and a full run reports
        // progress 100 and then end.
        assertEquals(Arrays.asList("init", "start 1.0", "progress 100", "end"), events);

        events.clear();
        util.registerSpeechVolume(new SpeechVolumeListener() {
            public void onVolumeChanged(int volume) { events.add("mic " + volume); }
        });
        util.startSpeechAsr(asr);
        speech.hear("turn left");
        // Fifteen seconds covers the whole recognition. The level 45 is reported only to the
        // separately registered volume listener; asr's own onVolumeChanged adds nothing to events.
        wait(15000);
        assertEquals(Arrays.asList("begin", "mic 45", "heard 'turn left' true", "asr end"), events);

        util.setVoiceName("xiaofeng");
        util.setTtsSpeed(150);
        util.setTtsVolume(30);
        assertEquals("xiaofeng", util.speechGetVoiceName());
        assertEquals("xiaofeng", util.getCurSpeechVoice().getName());
        List<SpeechVoice> voices = util.getSpeechVoices();
        assertEquals("xiaoyan", voices.get(0).getName());
        assertEquals(150, util.speechGetTtsSpeed());
        // The volume set as 30 reaches the service as the string "30".
        assertEquals("30", speech.volume());

        assertEquals(1, util.speechSetDispatch(2, "{\"app\":\"x\"}"));
        assertEquals(1, util.speechPermissionDispatch(2, 0));
        assertEquals(1, util.speechLocalBuild(1, "second"));
        // Index 1 is built before index 0, yet the list reads first, second, so the test expects
        // order by index rather than by call.
        assertEquals(1, util.speechLocalBuild(0, "first"));
        assertEquals(Arrays.asList("first", "second"), util.getSpeechLocalBuild());
        assertEquals(1, util.enableWakeup(4, false));
        assertEquals(1, util.setSpeechBeam(3));
        // The service stores dispatch, permission and wakeup values per id, here ids 2 and 4.
        assertEquals("{\"app\":\"x\"}", speech.dispatch.get(2));
        assertEquals(Integer.valueOf(0), speech.permissions.get(2));
        assertEquals(Boolean.FALSE, speech.wakeup.get(4));
        assertEquals(3, speech.beam());
    }

    @Test
    public void stopPlayAbortsTheSentence() {
        SpeechMainServiceUtil util = connect();
        util.onPlay("a long sentence", tts);
        util.onStopPlay();
        wait(5000);
        // Stopping right after onPlay gives abort with no progress or end, even after 5 s, which
        // is longer than the 3.0 duration.
        assertEquals(Arrays.asList("init", "start 3.0", "abort"), events);
    }

    @Test
    public void asrTimeoutGivesAnEmptyLastResultAndStopsListening() throws Exception {
        SpeechMainServiceUtil util = connect();
        util.startSpeechAsr(10, 2, asr);
        // The timeout falls at exactly 10000 ms: at 9999 only begin has arrived, and one more
        // millisecond brings the empty last result and end together.
        wait(9999);
        assertEquals(Arrays.asList("init", "begin"), events);
        wait(1);
        assertEquals(Arrays.asList("init", "begin", "heard '' true", "asr end"), events);
        speech.hear("too late");
        // Speech heard after the timeout reaches no listener, so the count stays at 4.
        assertEquals(4, events.size());
    }

    @Test
    public void callsBeforeTheBindGiveTheirFallbacks() {
        // Built without an init listener and not idled, so the next calls hit an unbound util and
        // no init event ever appears.
        SpeechMainServiceUtil util = new SpeechMainServiceUtil(app);
        util.onPlay("hello", tts);
        // Before the bind, isTtsSpeaking gives 0, the voice queries give null, and build and
        // register give 0; the earlier onPlay produced no event.
        assertEquals(0, util.isTtsSpeaking());
        assertNull(util.getSpeechVoices());
        assertNull(util.speechGetVoiceName());
        assertEquals(0, util.speechLocalBuild(0, "x"));
        assertEquals(0, util.registerTtsCallback(tts));
        wait(0);
        // tts hears this sentence although every call that passed tts came before the bind, so the
        // util keeps that listener for after binding.
        util.onPlay("hi");
        assertEquals(Arrays.asList("start 0.4"), events);
    }

    @Test
    public void aRestartedServiceReconnectsAndGetsTheListenersAgain() throws Exception {
        SpeechMainServiceUtil util = connect();
        util.registerTtsCallback(tts);
        util.registerAsrCallback(asr);
        // The new service is served first, so dropping all connections makes the util bind to it.
        SpeechService restarted = RobotHost.serve(SpeechService.ACTION, RobotHost.CORE, new SpeechService("xiaoyan"));
        RobotHost.disconnectAll();
        wait(0);

        util.onPlay("hi");
        restarted.startSpeechAsr(app.getPackageName());
        // Only membership is checked; start and begin can come only from the restarted service,
        // which shows the tts and asr listeners were registered again.
        assertTrue(events.containsAll(Arrays.asList("init", "reconnect", "start 0.4", "begin")));
        assertEquals(1, restarted.isTtsSpeaking());
    }
}
