/*
 * Checks what MyLogger writes to the Android log, read back through Robolectric's ShadowLog under
 * MyLogger.tag. The level methods log at the matching Android level, and their message carries a
 * fixed prefix, the caller's file, class and method, then " - " and the text. printLog takes the
 * level and text directly, writes the text with no prefix, trims it, cuts long text into
 * 4000-character entries, skips blank text and logs an unknown level as ERROR.
 */
package com.velrerix.cruzr.sdk.navigation.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyLoggerTest {

    @Before
    public void clearLog() {
        // ShadowLog keeps entries across tests, so it is emptied before each one.
        ShadowLog.clear();
    }

    private List<ShadowLog.LogItem> logs() {
        return ShadowLog.getLogsForTag(MyLogger.tag);
    }

    @Test
    public void logsEachLevelUnderNavigationApiWithTheCallersPlace() {
        MyLogger log = MyLogger.mLog();
        log.i("one");
        log.d("two");
        log.v("three");
        log.w("four");
        log.e("five");

        List<ShadowLog.LogItem> items = logs();
        assertEquals(5, items.size());
        int[] levels = {Log.INFO, Log.DEBUG, Log.VERBOSE, Log.WARN, Log.ERROR};
        String[] texts = {"one", "two", "three", "four", "five"};
        for (int i = 0; i < 5; i++) {
            ShadowLog.LogItem item = items.get(i);
            assertEquals(levels[i], item.type);
            assertTrue(item.msg, item.msg.startsWith("@mozk@[ "));
            // The place is taken from the calling test method, not from inside MyLogger.
            assertTrue(item.msg, item.msg.contains("MyLoggerTest.java:" + MyLoggerTest.class.getName()
                    + ":logsEachLevelUnderNavigationApiWithTheCallersPlace:"));
            assertTrue(item.msg, item.msg.endsWith(" - " + texts[i]));
        }
    }

    @Test
    public void splitsLongTextInto4000CharPieces() {
        char[] text = new char[9000];
        Arrays.fill(text, 'a');
        // 9004 characters with the spaces; trimming leaves 9000, giving entries of 4000, 4000 and
        // 1000, and the sizes would differ if the spaces were kept.
        MyLogger.mLog().printLog(Log.WARN, "  " + new String(text) + "  ");

        List<ShadowLog.LogItem> items = logs();
        assertEquals(3, items.size());
        assertEquals(4000, items.get(0).msg.length());
        assertEquals(4000, items.get(1).msg.length());
        assertEquals(1000, items.get(2).msg.length());
        // Every piece keeps the level it was given.
        assertEquals(Log.WARN, items.get(2).type);
    }

    @Test
    public void blankTextLogsNothingAndUnknownLevelLogsAsError() {
        // Text that trims to nothing writes no entry at all.
        MyLogger.mLog().printLog(Log.INFO, "   ");
        assertEquals(0, logs().size());

        // 99 is no Android log level, so it is written as ERROR with the text unchanged.
        MyLogger.mLog().printLog(99, "odd");
        assertEquals(1, logs().size());
        assertEquals(Log.ERROR, logs().get(0).type);
        assertEquals("odd", logs().get(0).msg);
    }
}
