/*
 * Single callback that receives a volume value as an int.
 */
package com.velrerix.cruzr.serverlibutil.interfaces;

public interface SpeechVolumeListener {
    public void onVolumeChanged(int volume);
}
