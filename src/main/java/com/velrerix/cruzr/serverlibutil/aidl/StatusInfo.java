/*
 * Describes a status entry as a Parcelable: an int status, a package name, a sponsor string and
 * four boolean flags. writeToParcel and the Parcel constructor use one fixed order: status,
 * package name, the flags iskeep, isremove, isback and isonheart, then sponsor. Any field added to
 * one method must go into the other at the same position. copyfrom builds a separate object with
 * every field copied one by one.
 */
package com.velrerix.cruzr.serverlibutil.aidl;

import android.os.Parcel;
import android.os.Parcelable;

public class StatusInfo implements Parcelable {
    public boolean isremove;
    public int status;
    public String packagename;
    public boolean iskeep;
    public boolean isback;
    public boolean isonheart;
    public String sponsor;

    /**
     * Only copyfrom can call this constructor, and it leaves status at 0, both strings null and
     * every flag false until the setters fill them in.
     */
    private StatusInfo(){}

    /**
     * The flags come in the order iskeep then isremove, which differs from the order the fields
     * are declared in. isonheart stays false and sponsor stays null.
     */
    public StatusInfo(int status, String packagename, boolean iskeep,boolean isremove, boolean isback) {
        this.status = status;
        this.packagename = packagename;
        this.iskeep = iskeep;
        this.isremove = isremove;
        this.isback = isback;
    }

    /**
     * Leaves all four flags false and sponsor null.
     */
    public StatusInfo(int status, String packagename) {
        this.status = status;
        this.packagename = packagename;
    }

    public StatusInfo(int status, String packagename, String sponsor) {
        this.status = status;
        this.packagename = packagename;
        this.sponsor = sponsor;
    }

    /**
     * Each boolean is read back as a single byte, and any nonzero byte means true. The reads must
     * match the order of writeToParcel exactly.
     */
    protected StatusInfo(Parcel in) {
        status = in.readInt();
        packagename = in.readString();
        iskeep = in.readByte() != 0;
        isremove = in.readByte() != 0;
        isback = in.readByte() != 0;
        isonheart = in.readByte() != 0;
        sponsor = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(status);
        dest.writeString(packagename);
        // Each flag is written as one byte, so iskeep true becomes 1 and false becomes 0.
        dest.writeByte((byte) (iskeep ? 1 : 0));
        dest.writeByte((byte) (isremove ? 1 : 0));
        dest.writeByte((byte) (isback ? 1 : 0));
        dest.writeByte((byte) (isonheart ? 1 : 0));
        dest.writeString(sponsor);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<StatusInfo> CREATOR = new Creator<StatusInfo>() {
        @Override
        public StatusInfo createFromParcel(Parcel in) {
            return new StatusInfo(in);
        }

        @Override
        public StatusInfo[] newArray(int size) {
            return new StatusInfo[size];
        }
    };

    public boolean isIsremove() {
        return isremove;
    }

    public void setIsremove(boolean isremove) {
        this.isremove = isremove;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getPackagename() {
        return packagename;
    }

    public void setPackagename(String packagename) {
        this.packagename = packagename;
    }

    public boolean isIskeep() {
        return iskeep;
    }

    public void setIskeep(boolean iskeep) {
        this.iskeep = iskeep;
    }

    public boolean isIsback() {
        return isback;
    }

    public void setIsback(boolean isback) {
        this.isback = isback;
    }

    public boolean isIsonheart() {
        return isonheart;
    }

    public void setIsonheart(boolean isonheart) {
        this.isonheart = isonheart;
    }

    public String getSponsor() {
        return sponsor;
    }

    public void setSponsor(String sponsor) {
        this.sponsor = sponsor;
    }

    /**
     * Copies all seven fields into a new object, so changing the copy's flags or status leaves
     * info untouched. The two strings are shared rather than duplicated. A null info throws
     * NullPointerException at the first getter.
     */
    public static StatusInfo copyfrom(StatusInfo info)
    {
        StatusInfo st = new StatusInfo();
        st.setStatus(info.getStatus());
        st.setPackagename(info.getPackagename());
        st.setIskeep(info.isIskeep());
        st.setIsremove(info.isIsremove());
        st.setIsback(info.isIsback());
        st.setIsonheart(info.isIsonheart());
        st.setSponsor(info.getSponsor());
        return st;
    }
}
