/*
 * Checks that SysServiceUtil reports an empty version until the main looper runs the bind, then
 * calls onInit once and returns the version of the served SysService.
 */
package com.velrerix.cruzr.serverlibutil.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.velrerix.cruzr.serverlibutil.interfaces.InitListener;
import com.velrerix.cruzr.stubs.RobotHost;
import com.velrerix.cruzr.stubs.SysService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SysServiceUtilTest {

    @Test
    public void readsTheVersionOnceBound() {
        RobotHost.serve(SysService.ACTION, RobotHost.CORE, new SysService("2.5.1"));
        // An array lets the anonymous listener count its calls.
        final int[] inits = {0};
        SysServiceUtil util = new SysServiceUtil(RuntimeEnvironment.getApplication(), new InitListener() {
            @Override
            public void onInit() {
                inits[0]++;
            }
        });
        // The bind has not run yet, so the version is still empty.
        assertEquals("", util.getVersion());

        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, inits[0]);
        assertEquals("2.5.1", util.getVersion());
    }
}
