/*
 * Carries four int battery readings between processes as an Android Parcelable. writeToParcel and
 * readFromParcel move the fields in one fixed order: battery, voltage, chargeStatus, temperature.
 * CREATOR rebuilds an instance through the private Parcel constructor.
 */
package com.velrerix.cruzr.serverlibutil.aidl;

import android.os.Parcel;
import android.os.Parcelable;

public class BatteryInfo implements Parcelable {

    
    /**
     * 电池电量
     */
    public int battery;
    
    /**
     * 电池电压
     */
    public int voltage;


    /**
     * Charge state as a raw int; this class defines no values for it.
     */
    public int chargeStatus;


    /**
     * 电池温度
     */
    public int temperature;
    
    public BatteryInfo(int battery, int voltage, int chargeStatus, int temperature){
        this.battery = battery;
        this.voltage = voltage;
        this.chargeStatus = chargeStatus;
        this.temperature = temperature;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(battery);
        dest.writeInt(voltage);
        dest.writeInt(chargeStatus);
        dest.writeInt(temperature);
    }
    
    /**
     * The no-arg form leaves every field at 0 until it is set or filled by readFromParcel.
     */
    public BatteryInfo() {
        super();
    }
   
    private BatteryInfo(Parcel source){
        readFromParcel(source);
    }
    
    /**
     * Must read in the same order that writeToParcel writes.
     */
    public void readFromParcel(Parcel source) {
        this.battery = source.readInt();
        this.voltage = source.readInt();
        this.chargeStatus = source.readInt();
        this.temperature = source.readInt();
    }

    public static final Creator<BatteryInfo> CREATOR = new Creator<BatteryInfo>() {
        
        @Override
        public BatteryInfo[] newArray(int size) {
            return new BatteryInfo[size];
        }
        
        @Override
        public BatteryInfo createFromParcel(Parcel source) {
            return new BatteryInfo(source);
        }
    };
}
