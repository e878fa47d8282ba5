/*
 * Checks that the AIDL data classes come back unchanged after writing them to an Android Parcel
 * and reading them again. written writes with flags 0 and rewinds, and roundTrip reads through the
 * class's CREATOR then recycles the parcel; ActionMotorInfo and LedInfo are also read through
 * readFromParcel and a Parcel constructor. The LedInfo tests also check arrays of other lengths, a
 * null mode array and how the add methods fill free slots.
 */
package com.velrerix.cruzr.serverlibutil.aidl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;
import android.os.Parcelable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParcelablesTest {

    private static Parcel written(Parcelable p) {
        Parcel parcel = Parcel.obtain();
        p.writeToParcel(parcel, 0);
        // Reading starts at the current position, which sits after the written data until it is
        // reset.
        parcel.setDataPosition(0);
        return parcel;
    }

    private static <T> T roundTrip(Parcelable p, Parcelable.Creator<T> creator) {
        Parcel parcel = written(p);
        T copy = creator.createFromParcel(parcel);
        parcel.recycle();
        return copy;
    }

    @Test
    public void actionMotorInfoKeepsItsFourValuesInOrder() {
        ActionMotorInfo info = new ActionMotorInfo();
        info.setMotorId(2);
        info.setAbsoluteDegree(45);
        info.setDelayMilli(100);
        info.setRunMilli(300);

        ActionMotorInfo copy = roundTrip(info, ActionMotorInfo.CREATOR);
        assertEquals(2, copy.getMotorId());
        assertEquals(45, copy.getAbsoluteDegree());
        assertEquals(100, copy.getDelayMilli());
        assertEquals(300, copy.getRunMilli());

        ActionMotorInfo read = new ActionMotorInfo();
        // readFromParcel fills an existing instance from the same layout that CREATOR reads.
        read.readFromParcel(written(info));
        assertEquals(45, read.getAbsoluteDegree());
        assertEquals(300, read.getRunMilli());
    }

    @Test
    public void ledInfoCreatorReadsSevenColoursAndEightModes() {
        int[] colors = {1, 2, 3, 4, 5, 6, 7};
        int[] modes = {0, 1, 2, 3, 4, 5, 6, -1};
        LedInfo copy = roundTrip(new LedInfo(3, colors, modes), LedInfo.CREATOR);
        assertEquals(3, copy.getLedId());
        assertArrayEquals(colors, copy.getColorId());
        assertArrayEquals(modes, copy.getLedMode());

        // The new mode lands at index 7, the slot that held -1.
        copy.addLedMode(7);
        assertEquals(7, copy.getLedMode()[7]);
        copy.addColorId(9); // no free slot: dropped
        assertArrayEquals(colors, copy.getColorId());
    }

    @Test
    public void ledInfoOfOtherLengthsOrNoModesComesThroughBothReads() {
        LedInfo shortInfo = new LedInfo(1, new int[]{1, 2, 3}, new int[]{0});
        LedInfo copy = roundTrip(shortInfo, LedInfo.CREATOR);
        assertArrayEquals(new int[]{1, 2, 3}, copy.getColorId());
        assertArrayEquals(new int[]{0}, copy.getLedMode());
        // A null mode array is read back as null.
        assertNull(roundTrip(new LedInfo(2, new int[7], null), LedInfo.CREATOR).getLedMode());
        // The Parcel constructor reads arrays of other lengths the same way as CREATOR.
        LedInfo read = new LedInfo(written(shortInfo));
        assertArrayEquals(new int[]{1, 2, 3}, read.getColorId());
        assertArrayEquals(new int[]{0}, read.getLedMode());
    }

    @Test
    public void batteryInfoKeepsItsFields() {
        BatteryInfo copy = roundTrip(new BatteryInfo(80, 24000, 1, 36), BatteryInfo.CREATOR);
        assertEquals(80, copy.battery);
        assertEquals(24000, copy.voltage);
        assertEquals(1, copy.chargeStatus);
        assertEquals(36, copy.temperature);
    }

    @Test
    public void stateFromBuilderKeepsEachFlagInItsPlace() {
        // The builder starts with 5 but statusId(6) comes later, and 6 is what survives, so the
        // later call wins.
        State state = new State.StateBuilder(5, "welcome").wakeup(true).sysTips(true)
                .turnOffPower(true).statusId(6).createState();
        State copy = roundTrip(state, State.CREATOR);
        assertEquals(6, copy.getStatusId());
        assertEquals("welcome", copy.getName());
        assertTrue(copy.isWakeup());
        assertTrue(copy.isSysTips());
        assertTrue(copy.isTurnOffPower());
        assertFalse(copy.isClick());
        assertFalse(copy.isInterrupt());
        assertFalse(copy.isOrder());
        assertFalse(copy.isForceOta());

        // A null name stays null.
        assertNull(roundTrip(new State.StateBuilder(1, null).createState(), State.CREATOR).getName());
    }

    @Test
    public void stateRuleKeepsBothArraysAndNull() {
        // Each array travels on its own, so a null second array stays null next to a filled first
        // one.
        StateRule copy = roundTrip(new StateRule(new int[]{1, 2}, null), StateRule.CREATOR);
        assertArrayEquals(new int[]{1, 2}, copy.getInterruptArray());
        assertNull(copy.getInterruptedArray());
    }

    @Test
    public void statusInfoTravelsAndCopiesAllFields() {
        StatusInfo info = new StatusInfo(3, "com.app", true, false, true);
        info.setIsonheart(true);
        info.setSponsor("boss");

        // The parcel trip and copyfrom must both carry every field, including the two set after
        // construction.
        for (StatusInfo copy : new StatusInfo[]{roundTrip(info, StatusInfo.CREATOR), StatusInfo.copyfrom(info)}) {
            assertEquals(3, copy.getStatus());
            assertEquals("com.app", copy.getPackagename());
            assertTrue(copy.isIskeep());
            assertFalse(copy.isIsremove());
            assertTrue(copy.isIsback());
            assertTrue(copy.isIsonheart());
            assertEquals("boss", copy.getSponsor());
        }
    }
}
