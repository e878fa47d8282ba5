/*
 * Wraps a two-dimensional int array behind a getter, a setter and a public constructor, and
 * declares the Parcelable members: a CREATOR that builds instances through the Parcel constructor
 * and allocates typed arrays.
 */
package com.velrerix.cruzr.serverlibutil.aidl;

import android.os.Parcel;
import android.os.Parcelable;

public class StationInfo implements Parcelable {
    /**
     * Holds whatever reference was last passed in, so the inner rows stay shared with the caller.
     */
    private int[][] mStationInfo;

    protected StationInfo(Parcel in) {
    }

    public static final Creator<StationInfo> CREATOR = new Creator<StationInfo>() {
        @Override
        public StationInfo createFromParcel(Parcel in) {
            return new StationInfo(in);
        }

        @Override
        public StationInfo[] newArray(int size) {
            return new StationInfo[size];
        }
    };

    public int[][] getStationInfo() {
        return mStationInfo;
    }

    public void setStationInfo(int[][] stationInfo) {
        mStationInfo = stationInfo;
    }

    public StationInfo(int[][] stationInfo) {
        mStationInfo = stationInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }


}
