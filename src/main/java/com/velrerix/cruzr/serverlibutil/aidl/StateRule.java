/*
 * Carries two int arrays across a Binder call as a Parcelable. writeToParcel writes
 * mInterruptArray and then mInterruptedArray, and the Parcel constructor reads them back in that
 * same order. The two methods must stay in step, because swapping the order on only one side would
 * swap the arrays on the receiving end. Both arrays are kept by reference, and a null array comes
 * back as null after the round trip.
 */
package com.velrerix.cruzr.serverlibutil.aidl;

import android.os.Parcel;
import android.os.Parcelable;

public class StateRule implements Parcelable {
    public int[] mInterruptArray;
    public int[] mInterruptedArray;


    /**
     * Stores the caller's arrays as given, without copying, so later changes to them show through
     * the getters.
     */
    public StateRule(int[] interruptArray, int[] interruptedArray) {
        mInterruptArray = interruptArray;
        mInterruptedArray = interruptedArray;
    }

    protected StateRule(Parcel in) {
        mInterruptArray = in.createIntArray();
        mInterruptedArray = in.createIntArray();
    }


    public int[] getInterruptArray() {
        return mInterruptArray;
    }

    public int[] getInterruptedArray() {
        return mInterruptedArray;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeIntArray(mInterruptArray);
        dest.writeIntArray(mInterruptedArray);
    }

    public static final Creator<StateRule> CREATOR = new Creator<StateRule>() {
        @Override
        public StateRule createFromParcel(Parcel in) {
            return new StateRule(in);
        }

        @Override
        public StateRule[] newArray(int size) {
            return new StateRule[size];
        }
    };
}
