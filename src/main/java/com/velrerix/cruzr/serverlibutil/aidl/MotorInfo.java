/*
 * Carries one motor's id and angle across a Parcel. writeToParcel writes motorId and then angle as
 * two ints, and CREATOR rebuilds the object through the Parcel constructor, which reads them back
 * in that same order.
 */
package com.velrerix.cruzr.serverlibutil.aidl;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One motor of the motor list: its id and its current angle, sent through a Parcel as two ints.
 */
public class MotorInfo implements Parcelable {
    private int motorId;
    private int angle;

    public MotorInfo(int motorId, int angle) {
        this.motorId = motorId;
        this.angle = angle;
    }

    /**
     * The reads must follow writeToParcel's order; if only one side were swapped, id and angle
     * would be exchanged.
     */
    protected MotorInfo(Parcel in) {
        motorId = in.readInt();
        angle = in.readInt();
    }

    public int getMotorId() {
        return motorId;
    }

    public int getAngle() {
        return angle;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(motorId);
        dest.writeInt(angle);
    }

    public static final Creator<MotorInfo> CREATOR = new Creator<MotorInfo>() {
        @Override
        public MotorInfo createFromParcel(Parcel in) {
            return new MotorInfo(in);
        }

        @Override
        public MotorInfo[] newArray(int size) {
            return new MotorInfo[size];
        }
    };
}
