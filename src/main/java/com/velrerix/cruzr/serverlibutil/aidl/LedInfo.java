/*
 * Parcelable description of one LED: an id plus color and mode int arrays. The id is written first
 * and then both arrays, and readFromParcel, the Parcel constructor and CREATOR all read them back
 * in that order. The arrays act as fixed-size slots in which -1 marks a free entry, filled by
 * addColorId and addLedMode. The arrays are stored and returned by reference, not copied.
 */
package com.velrerix.cruzr.serverlibutil.aidl;

import android.os.Parcel;
import android.os.Parcelable;

public class LedInfo implements Parcelable {

	public LedInfo() {
		
	}
	
	/**
	 * A null argument is skipped and its field stays null, which the add methods then treat as
	 * having no free slot.
	 */
	public LedInfo(int ledId, int[] colors, int[] ledModes){
		this.ledId = ledId;
		if(colors != null){
			this.colors = colors;
		}
		if(ledModes != null){
			this.ledModes = ledModes;
		}
	}

    private int ledId;

    private int[] colors;

    private int[] ledModes;

	public LedInfo(Parcel source) {
		readFromParcel(source);
	}

	public void setColors(int[] colors) {
		this.colors = colors;
	}

	public void setLedModes(int[] ledModes) {
		this.ledModes = ledModes;
	}

	public int getLedId() {
		return ledId;
	}

	public int[] getColorId() {
		return colors;
	}

	public int[] getLedMode() {
		return ledModes;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public void setLedId(int ledId) {
		this.ledId = ledId;
	}

	/**
	 * Only the first slot holding -1 is written. If no slot is -1, or colors is null, the id is
	 * silently dropped. For example, {5, -1, -1} with colorId 7 becomes {5, 7, -1}.
	 */
	public void addColorId(int colorId) {
		if (colors != null) {
			for (int i = 0; i < colors.length; i++) {
				if (colors[i] == -1) {
					colors[i] = colorId;
					break;
				}
			}
		}

	}

	/**
	 * Follows the same first-free-slot rule as addColorId, but applies it to ledModes.
	 */
	public void addLedMode(int ledMode) {
		if (ledModes != null) {
			for (int i = 0; i < ledModes.length; i++) {
				if (ledModes[i] == -1) {
					ledModes[i] = ledMode;
					break;
				}
			}
		}

	}

	public void readFromParcel(Parcel source) {
		ledId = source.readInt();
		colors = source.createIntArray();
		ledModes = source.createIntArray();
	}

	/**
	 * Creator used by the Parcelable framework to rebuild LedInfo instances.
	 */

	public static final Parcelable.Creator<LedInfo> CREATOR = new Parcelable.Creator<LedInfo>() {
		public LedInfo createFromParcel(Parcel source) {
			// Like readFromParcel, the arrays come back with the lengths written, null included.
			LedInfo ledInfo = new LedInfo();
			ledInfo.setLedId(source.readInt());
			ledInfo.setColors(source.createIntArray());
			ledInfo.setLedModes(source.createIntArray());
			return ledInfo;
		}

		public LedInfo[] newArray(int size) {
			return new LedInfo[size];
		}
	};

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(ledId);
		dest.writeIntArray(colors);
		dest.writeIntArray(ledModes);
	}

	@Override
	public String toString() {
		return "LedInfo [ledId:" + ledId + ",colors:" + colors + ",ledModes:" + ledModes + "]";
	}
}
