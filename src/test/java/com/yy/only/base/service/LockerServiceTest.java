package com.yy.only.base.service;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.yy.only.base.diy.DiyStage;
import com.yy.only.base.diy.PagedElement;
import com.yy.only.base.diy.element.lock.TextPasswordLockElement;
import com.yy.only.base.manager.ThemeManager;
import com.yy.only.base.storage.PreferenceUtils;
import com.yy.only.base.utils.BitmapSaveQueue;
import com.yy.only.base.utils.DiskResourceStorage;
import com.yy.only.base.utils.LockScreenHelper;
import com.yy.only.base.utils.LockScreenManager;
import com.yy.only.base.utils.LockScreenWindow;
import com.yy.only.base.utils.StoragePaths;
import com.yy.only.diy.model.StageModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Screen off shows the applied theme's stage in the lock window; only its password hides it.
 */
@RunWith(RobolectricTestRunner.class)
public class LockerServiceTest {

    @Test
    public void screenOffLocksAndThePasswordUnlocks() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A DIY theme with a text password lock, saved and applied as the editor does.
        String id = "test_lock_theme";
        StoragePaths.createThemeDirectories(id);
        DiyStage stage = new DiyStage(app, 720, 1280);
        stage.setStageId(id);
        stage.addElement(new TextPasswordLockElement(app, 1), -1);
        StageModel model = (StageModel) stage.toModel(
                new BitmapSaveQueue(new DiskResourceStorage(StoragePaths.getThemeDirFor(id))), new HashSet<Integer>());
        ThemeManager.createThemeModel(model, id);
        ThemeManager.setCurrentThemeId(id);
        // "1234", kept as the text password keeps its digits: two-digit character codes.
        PreferenceUtils.putString("PREFS_KEY_PASSWORD", "49505152");
        PreferenceUtils.putInt("PREFS_KEY_CURRENT_LOCK_ELEMENT_TYPE", 36);
        PreferenceUtils.putBoolean("PREFERENCE_KEY_HAS_SHOW_TOOL_PANEL_GUIDE", true);

        Activity activity = Robolectric.setupActivity(Activity.class);
        LockScreenHelper.startLockService(activity);
        // The application may have started the service already; the lock request is the last one.
        Intent started = null;
        for (Intent next; (next = shadowOf(activity).getNextStartedService()) != null; ) {
            started = next;
        }
        assertEquals("com.yy.only.ACTION_LOCK", started.getAction());
        Robolectric.buildService(LockerService.class, started).create().startCommand(0, 1);

        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        ShadowLooper.idleMainLooper();
        LockScreenWindow window = (LockScreenWindow) read(LockScreenManager.getInstance(), "lockScreenView");
        assertTrue(window.isWindowShowing());
        assertTrue(window.hasStageView());
        assertEquals(id, read(window, "themeId"));

        // Keys are tapped on the lock's keypad; the lock element hands the typed password on.
        PagedElement paged = (PagedElement) read(window, "lockElement");
        ViewGroup keypad = ((TextPasswordLockElement) paged.findChildByType(36)).getLayout().getLockView();
        type(keypad, "0000");
        assertTrue(LockScreenManager.getInstance().isLocked());
        assertTrue(window.isWindowShowing());

        type(keypad, "1234");
        assertFalse(LockScreenManager.getInstance().isLocked());
        // The window is hidden (kept attached for the next lock).
        assertFalse(window.isWindowShowing());
        assertEquals(View.GONE, window.getWindowView().getVisibility());
    }

    private static void type(ViewGroup keypad, String digits) {
        for (char c : digits.toCharArray()) {
            keypad.getChildAt(c - '0').performClick();
        }
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
    }

    private static Object read(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }
}
