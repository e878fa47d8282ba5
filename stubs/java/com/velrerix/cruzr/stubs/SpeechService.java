package com.velrerix.cruzr.stubs;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import com.velrerix.cruzr.serverlibutil.aidl.ISpeechAsrListener;
import com.velrerix.cruzr.serverlibutil.aidl.ISpeechInterface;
import com.velrerix.cruzr.serverlibutil.aidl.ISpeechVolumeListener;
import com.velrerix.cruzr.serverlibutil.aidl.ITtsCallBackListener;
import com.velrerix.cruzr.serverlibutil.aidl.SpeechVoice;
import com.velrerix.cruzr.serverlibutil.utils.UtilsConstant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in for the robot's speech service (action com.velrerix.cruzr.coreservices.speech.SpeechService).
 * Listeners are kept per package. Speaking takes a time computed from the text and the speed
 * (400 ms a character at speed 0, 200 at 50), and ends on the main looper. Listening begins on
 * request; {@link #hear} plays the microphone's part. Voices, speed, volume, dispatch, permission,
 * the local build list, wakeup and beam are kept as set.
 */
public class SpeechService extends ISpeechInterface.Stub {
    public static final String ACTION = UtilsConstant.CRUISER_SPEECH_CORE_SERVER;

    private final Map<String, ITtsCallBackListener> ttsListeners = new HashMap<>();
    private final Map<String, ISpeechAsrListener> asrListeners = new HashMap<>();
    private final Map<String, ISpeechVolumeListener> volumeListeners = new HashMap<>();
    private final List<SpeechVoice> voices = new ArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private String voiceName;
    private int speed = 50;
    private String volume = "50";
    private String speaker;
    private Runnable speaking;
    private String listening;
    public final Map<Integer, String> dispatch = new HashMap<>();
    public final Map<Integer, Integer> permissions = new HashMap<>();
    public final Map<Integer, Boolean> wakeup = new HashMap<>();
    private final Map<Integer, String> localBuild = new TreeMap<>();
    private int beam;

    public SpeechService(String... voiceNames) {
        for (String name : voiceNames) {
            voices.add(new SpeechVoice(name));
        }
        voiceName = voiceNames[0];
    }

    public String volume() {
        return volume;
    }

    public int beam() {
        return beam;
    }

    /** The microphone hears a sentence: the listening app gets it as its last result. */
    public void hear(String sentence) throws RemoteException {
        ISpeechAsrListener asr = asrListeners.get(listening);
        if (asr == null) {
            return;
        }
        ISpeechVolumeListener level = volumeListeners.get(listening);
        if (level != null) {
            level.onVolumeChanged(Math.min(100, sentence.length() * 5));
        }
        listening = null;
        asr.onResult(sentence, true);
        asr.onEnd();
    }

    @Override
    public int registerTtsCallBackListener(String packageName, ITtsCallBackListener listener) {
        ttsListeners.put(packageName, listener);
        return 1;
    }

    @Override
    public int registerAsrCallBackListener(String packageName, ISpeechAsrListener listener) {
        asrListeners.put(packageName, listener);
        return 1;
    }

    @Override
    public int registerSpeechVolume(String packageName, ISpeechVolumeListener listener) {
        volumeListeners.put(packageName, listener);
        return 1;
    }

    @Override
    public void setVoiceName(String voiceName) {
        this.voiceName = voiceName;
    }

    @Override
    public void setTtsSpeed(int speed) {
        this.speed = speed;
    }

    @Override
    public void setTtsVolume(String volume) {
        this.volume = volume;
    }

    @Override
    public void onPlay(final String packageName, String text) throws RemoteException {
        onStopPlay(speaker);
        final ITtsCallBackListener tts = ttsListeners.get(packageName);
        final long millis = text.length() * 20000L / (speed + 50);
        speaker = packageName;
        speaking = new Runnable() {
            @Override
            public void run() {
                speaker = null;
                speaking = null;
                try {
                    if (tts != null) {
                        tts.onSpeakProgress(100);
                        tts.onEnd();
                    }
                } catch (RemoteException e) {
                    throw new IllegalStateException(e);
                }
            }
        };
        main.postDelayed(speaking, millis);
        if (tts != null) {
            tts.onStart(millis / 1000f);
        }
    }

    @Override
    public void onStopPlay(String packageName) throws RemoteException {
        if (speaking == null || !speaker.equals(packageName)) {
            return;
        }
        main.removeCallbacks(speaking);
        speaking = null;
        speaker = null;
        ITtsCallBackListener tts = ttsListeners.get(packageName);
        if (tts != null) {
            tts.onAbort();
        }
    }

    @Override
    public void startSpeechAsr(String packageName) throws RemoteException {
        listening = packageName;
        ISpeechAsrListener asr = asrListeners.get(packageName);
        if (asr != null) {
            asr.onBegin();
        }
    }

    @Override
    public void startSpeechTimeAsr(String packageName, int timeout, int eostime) throws RemoteException {
        startSpeechAsr(packageName);
    }

    @Override
    public void onStopAsr() throws RemoteException {
        ISpeechAsrListener asr = asrListeners.get(listening);
        listening = null;
        if (asr != null) {
            asr.onEnd();
        }
    }

    @Override
    public List<SpeechVoice> getSpeechVoices() {
        return voices;
    }

    @Override
    public SpeechVoice getCurSpeechVoices() {
        for (SpeechVoice voice : voices) {
            if (voice.getName().equals(voiceName)) {
                return voice;
            }
        }
        return null;
    }

    @Override
    public int isTtsSpeaking() {
        return speaking != null ? 1 : 0;
    }

    @Override
    public int speechGetTtsSpeed() {
        return speed;
    }

    @Override
    public String speechGetVoiceName() {
        return voiceName;
    }

    @Override
    public int speechSetDispatch(int target, String json) {
        dispatch.put(target, json);
        return 1;
    }

    @Override
    public int speechPermissionDispatch(int target, int state) {
        permissions.put(target, state);
        return 1;
    }

    @Override
    public int speechLocalBuild(int localIndex, String json) {
        localBuild.put(localIndex, json);
        return 1;
    }

    @Override
    public List<String> getSpeechLocalBuild() {
        return new ArrayList<>(localBuild.values());
    }

    @Override
    public int enableWakeup(String packageName, int flag, boolean enable) {
        wakeup.put(flag, enable);
        return 1;
    }

    @Override
    public int setSpeechBeam(String packageName, int type) {
        beam = type;
        return 1;
    }
}
