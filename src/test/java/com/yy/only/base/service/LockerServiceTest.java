package com.yy.only.base.service;

import android.app.Notification;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TabHost;
import android.widget.TextView;

import com.yy.only.base.R;
import com.yy.only.base.activity.LockDiyActivity;
import com.yy.only.base.activity.MyActivity;
import com.yy.only.base.activity.SecureQuetionActivity;
import com.yy.only.base.diy.PagedElement;
import com.yy.only.base.diy.element.lock.PatternLockElement;
import com.yy.only.base.diy.element.lock.TextPasswordLockElement;
import com.yy.only.base.notification.NotificationMonitor;
import com.yy.only.base.utils.LockScreenManager;
import com.yy.only.base.utils.LockScreenWindow;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * On a fresh install a pattern and then a text password are set from the Password tab; screen off
 * shows the lock window, whose notification list clears the monitor's notifications, and only the
 * text password hides it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class LockerServiceTest {

    @Test
    public void screenOffLocksAndThePasswordUnlocks() throws Exception {
        MyActivity main = Robolectric.buildActivity(MyActivity.class).setup().get();
        ((TabHost) main.findViewById(R.id.fragment_tab_host)).setCurrentTabByTag("TAB_PASSWORD");
        ShadowLooper.idleMainLooper();
        LockDiyActivity editor = openEditor(main, 5);
        View pattern = ((PatternLockElement) editor.getDiyStage().findElementByType(32)).getPatternView();
        stroke(pattern, 0, 1, 2, 5, 8);
        stroke(pattern, 0, 1, 2, 5, 8);
        // No theme yet: the desktop wallpaper becomes one, then the security question is asked.
        Intent next = null;
        for (int i = 0; i < 100 && (next = shadowOf(editor).getNextStartedActivity()) == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(SecureQuetionActivity.class.getName(), next.getComponent().getClassName());
        SecureQuetionActivity question = Robolectric.buildActivity(SecureQuetionActivity.class, next).setup().get();
        ((TextView) question.findViewById(R.id.tv_secure_quetion)).setText("Favourite colour?");
        ((TextView) question.findViewById(R.id.et_answer)).setText("blue");
        question.findViewById(R.id.btn_confirm).performClick();

        editor = openEditor(main, 1);
        ViewGroup keypad = ((TextPasswordLockElement) editor.getDiyStage().findElementByType(36)).getLayout().getLockView();
        type(keypad, "1234");
        type(keypad, "1234");
        // The lock request is the last service started.
        Intent started = null;
        for (Intent n; (n = shadowOf(editor).getNextStartedService()) != null; ) {
            started = n;
        }
        assertEquals("com.yy.only.ACTION_LOCK", started.getAction());
        Robolectric.buildService(LockerService.class, started).create().startCommand(0, 1);

        // The first lock shows the tool panel guide.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        ShadowLooper.idleMainLooper();
        LockScreenWindow window = (LockScreenWindow) read(LockScreenManager.getInstance(), "lockScreenView");
        assertTrue(window.isWindowShowing());

        // Clear-all on the lock's notification list cancels the monitor's notifications.
        PackageInfo mms = new PackageInfo();
        mms.packageName = "com.android.mms";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(mms);
        NotificationMonitor monitor = Robolectric.buildService(NotificationMonitor.class).create().get();
        for (int id = 1; id <= 2; id++) {
            shadowOf(monitor).addActiveNotification("com.android.mms", id, new Notification.Builder(main, "sms")
                    .setContentTitle("Ann").setContentText("Message " + id).build());
        }
        monitor.onListenerConnected();
        ShadowLooper.idleMainLooper();
        PagedElement paged = (PagedElement) read(window, "lockElement");
        View clean = paged.findChildByType(256).getElementView().findViewById(R.id.iv_notification_clean);
        assertEquals(View.VISIBLE, clean.getVisibility());
        clean.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(0, monitor.getActiveNotifications().length);

        // Another app's quit broadcast leaves the lock on.
        main.createPackageContext("com.android.mms", 0).sendBroadcast(new Intent("com.yy.only.ACTION_QUIT_LOCK_SERVICE_AND_ACTIVITY"));
        ShadowLooper.idleMainLooper();
        assertTrue(LockScreenManager.getInstance().isLocked());
        keypad = ((TextPasswordLockElement) paged.findChildByType(36)).getLayout().getLockView();
        type(keypad, "0000");
        assertTrue(LockScreenManager.getInstance().isLocked());
        type(keypad, "1234");
        assertFalse(LockScreenManager.getInstance().isLocked());
        // The window is hidden (kept attached for the next lock).
        assertFalse(window.isWindowShowing());
        assertEquals(View.GONE, window.getWindowView().getVisibility());
    }

    /** The lock manager outlives a test: no lock window is left for the next one. */
    @After
    public void dropLockWindow() {
        LockScreenManager.getInstance().dismissLockScreen("NORMAL_UNLOCK");
        LockScreenManager.getInstance().invalidate(false);
    }

    /** Picks the lock type at the given place of the Password tab and opens its editor. */
    private static LockDiyActivity openEditor(MyActivity main, int place) throws InterruptedException {
        GridView grid = (GridView) main.findViewById(R.id.password_grid_view);
        grid.performItemClick(null, grid.getCount() - 6 + place, 0);
        Intent intent = shadowOf(main).getNextStartedActivity();
        LockDiyActivity editor = Robolectric.buildActivity(LockDiyActivity.class, intent).setup().get();
        // The editor drops a tap that comes within 500 ms (wall clock) of the one before.
        Thread.sleep(500);
        editor.findViewById(R.id.diy_use_btn).performClick();
        ShadowLooper.idleMainLooper();
        return editor;
    }

    /** Draws a stroke through the cell centres the pattern view keeps. */
    private static void stroke(View pattern, int... cells) throws Exception {
        Object[] all = (Object[]) read(pattern, "cells");
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i <= cells.length; i++) {
            Object cell = all[cells[Math.min(i, cells.length - 1)]];
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == cells.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            pattern.dispatchTouchEvent(MotionEvent.obtain(t, t, action, (Float) read(cell, "centerX"), (Float) read(cell, "centerY"), 0));
        }
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
    }

    public static void type(ViewGroup keypad, String digits) {
        for (char c : digits.toCharArray()) {
            keypad.getChildAt(c - '0').performClick();
        }
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
    }

    public static Object read(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }
}
