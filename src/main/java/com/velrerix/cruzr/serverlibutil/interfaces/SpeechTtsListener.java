/*
 * Concrete class with empty callbacks; subclasses override only the progress, abort, end or start
 * events they need.
 */
package com.velrerix.cruzr.serverlibutil.interfaces;

public class SpeechTtsListener {

    public void onSpeakProgress(int percent) {

    }

    public void onAbort() {

    }

    public void onEnd() {

    }

    public void onStart(float duration) {

    }
}
