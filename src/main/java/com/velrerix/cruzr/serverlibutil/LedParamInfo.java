/*
 * Mutable holder for one LED's settings: id, color, brightness, mode, and on, off and total run
 * times, each a bare int with a setter and a getter. Nothing is validated or defaulted beyond
 * Java's zero, so a field that was never set reads as 0. Units and valid ranges are left to
 * whatever code consumes the values.
 */
package com.velrerix.cruzr.serverlibutil;

public class LedParamInfo {

    private int ledId;

    private int colorId;

    private int brightness;

    private int ledMode;

    private int onTime;

    private int offTime;

    private int totalRunTime;

    public void setLedId(int ledId){
        this.ledId = ledId;
    }

    public void setColorId(int colorId) {
        this.colorId = colorId;
    }

    public void setLedMode(int ledMode) {
        this.ledMode = ledMode;
    }

    public void setBrightness(int brightness){
        this.brightness = brightness;
    }

    public void setOnTime(int onTime) {
        this.onTime = onTime;
    }

    public void setOffTime(int offTime) {
        this.offTime = offTime;
    }

    public void setTotalRunTime(int totalRunTime) {
        this.totalRunTime = totalRunTime;
    }

    public int getLedId() {
        return ledId;
    }

    public int getColorId() {
        return colorId;
    }

    public int getBrightness() {
        return brightness;
    }

    public int getLedMode() {
        return ledMode;
    }

    public int getOnTime() {
        return onTime;
    }

    public int getOffTime() {
        return offTime;
    }

    public int getTotalRunTime() {
        return totalRunTime;
    }
}
