/*
 * Checks that TimeUtil.getDayName takes its labels from the app's resources: offset 0 gives Today
 * and offset 1 gives Tomorrow.
 */
package com.yy.only.base.utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TimeUtilTest {
    @Test
    public void dayNamesComeFromTheAppResources() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("Today", TimeUtil.getDayName(context, 0));
        assertEquals("Tomorrow", TimeUtil.getDayName(context, 1));
    }
}
