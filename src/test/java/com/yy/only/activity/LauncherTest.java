/*
 * Checks that the package's launch intent names SplashActivity, that three seconds of main-looper
 * time later the splash has started MyActivity, and that MyActivity's tab host can switch to each
 * of four tags: theme, wallpaper, password and my.
 */
package com.yy.only.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TabHost;

import com.yy.only.base.R;
import com.yy.only.base.activity.MyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The launcher intent starts SplashActivity, which ends in MyActivity with its four tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
    @Test
    public void launcherEndsInMainWithFourTabs() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // Robolectric's main looper only runs delayed posts when its clock is advanced, so the
        // splash's hand-off must fall within these three seconds or no activity is recorded.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MyActivity.class.getName(), next.getComponent().getClassName());

        MyActivity main = Robolectric.buildActivity(MyActivity.class, next).setup().get();
        // Runs work posted during setup so the tab host is populated before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        TabHost tabHost = (TabHost) main.findViewById(R.id.fragment_tab_host);
        for (String tag : new String[] {"TAB_THEME", "TAB_WALLPAPER", "TAB_PASSWORD", "TAB_MY"}) {
            tabHost.setCurrentTabByTag(tag);
            // An unknown tag leaves the previous tab current, so a missing tab makes the next
            // assertion fail rather than pass silently.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(tag, tabHost.getCurrentTabTag());
        }
    }
}
