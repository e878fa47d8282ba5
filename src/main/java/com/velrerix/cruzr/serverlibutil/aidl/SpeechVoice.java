/*
 * Passes a voice across a Parcel by its name alone: writeToParcel writes the one string, and
 * CREATOR rebuilds a SpeechVoice from it through the Parcel constructor.
 */
package com.velrerix.cruzr.serverlibutil.aidl;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A voice the speech service can speak with, sent through a Parcel by its name.
 */
public class SpeechVoice implements Parcelable {
    private String name;

    public SpeechVoice(String name) {
        this.name = name;
    }

    /**
     * Parcel.writeString accepts null and readString returns it as null, so a voice with no name
     * comes back with no name.
     */
    protected SpeechVoice(Parcel in) {
        name = in.readString();
    }

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
    }

    public static final Creator<SpeechVoice> CREATOR = new Creator<SpeechVoice>() {
        @Override
        public SpeechVoice createFromParcel(Parcel in) {
            return new SpeechVoice(in);
        }

        @Override
        public SpeechVoice[] newArray(int size) {
            return new SpeechVoice[size];
        }
    };
}
