package com.velrerix.cruzr.serverlibutil.aidl;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One motor step of an action, sent across processes through a Parcel as four ints.
 */
public class ActionMotorInfo implements Parcelable {

    public int getMotorId() {
        return mMotorId;
    }

    public void setMotorId(int mMotorId) {
        this.mMotorId = mMotorId;
    }

    public int getAbsoluteDegree() {
        return mAbsoluteDegree;
    }

    public void setAbsoluteDegree(int mAbsoluteDegree) {
        this.mAbsoluteDegree = mAbsoluteDegree;
    }

    public int getDelayMilli() {
        return mDelayMilli;
    }

    public void setDelayMilli(int mDelayMilli) {
        this.mDelayMilli = mDelayMilli;
    }

    public int getRunMilli() {
        return mRunMilli;
    }

    public void setRunMilli(int mRunMilli) {
        this.mRunMilli = mRunMilli;
    }

    /**
     * Describe the kinds of special objects contained in this Parcelable's
     * marshaled representation.
     *
     * @return a bitmask indicating the set of special object types marshaled by this Parcelable object instance.
     */
    @Override
    public int describeContents() {
        // No file descriptors are written, so there are no special contents to report.
        return 0;
    }

    /**
     * Reads in the same order writeToParcel writes. Changing one order without the other scrambles
     * all four values.
     */
    public void readFromParcel(Parcel source) {
        mMotorId = source.readInt();
        mAbsoluteDegree = source.readInt();
        mDelayMilli = source.readInt();
        mRunMilli = source.readInt();
    }

    private int mMotorId;
    private int mAbsoluteDegree;
    private int mDelayMilli;
    private int mRunMilli;



    /**
     * Flatten this object in to a Parcel.
     *
     * @param dest  The Parcel in which the object should be written.
     * @param flags Additional flags about how the object should be written.  May be 0 or PARCELABLE_WRITE_RETURN_VALUE.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must stay motor id, degree, delay, run, matching readFromParcel and the Parcel
        // constructor.
        dest.writeInt(mMotorId);
        dest.writeInt(mAbsoluteDegree);
        dest.writeInt(mDelayMilli);
        dest.writeInt(mRunMilli);
    }

    public ActionMotorInfo() {
    }

    /**
     * Used by CREATOR. It repeats readFromParcel's field order and must change with it.
     */
    protected ActionMotorInfo(Parcel in) {
        this.mMotorId = in.readInt();
        this.mAbsoluteDegree = in.readInt();
        this.mDelayMilli = in.readInt();
        this.mRunMilli = in.readInt();
    }

    public static final Parcelable.Creator<ActionMotorInfo> CREATOR = new Parcelable.Creator<ActionMotorInfo>() {

        @Override
        public ActionMotorInfo createFromParcel(Parcel source) {
            return new ActionMotorInfo(source);
        }

        @Override
        public ActionMotorInfo[] newArray(int size) {
            return new ActionMotorInfo[size];
        }
    };

    @Override
    public String toString() {

        // The hex hash tells apart instances with equal fields in logs.
        return "{ActionMotorInfo 0x" + Integer.toHexString(hashCode()) +
            "  id: " + mMotorId +
            ", degree:" + mAbsoluteDegree +
            ", delay:" + mDelayMilli +
            ", run:" + mRunMilli +
            "}";
    }
}
