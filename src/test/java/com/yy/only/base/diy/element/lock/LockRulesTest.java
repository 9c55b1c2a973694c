/*
 * Drives the lock elements with synthetic touches and clicks and checks when LockScreenManager
 * reports the screen locked. Password-lock tests go through lockScreen, which stores the theme id,
 * password, lock type and selector in preferences, shows the lock screen and pulls the
 * PagedElement out by reflection. The manager is a singleton, so each lockScreen call and the
 * @After method first dismiss any window left behind. The swipe and drag test builds a DiyStage
 * directly at 320x470 and records what the locks report through a PasswordCallback. Private fields
 * are reached by name through read, so a renamed field fails with NoSuchFieldException.
 */
package com.yy.only.base.diy.element.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yy.only.base.R;
import com.yy.only.base.diy.DiyStage;
import com.yy.only.base.diy.PagedElement;
import com.yy.only.base.manager.ThemeManager;
import com.yy.only.base.storage.PreferenceUtils;
import com.yy.only.base.utils.LockScreenManager;
import com.yy.only.base.utils.LockScreenWindow;
import com.yy.only.base.utils.ScreenUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Unlock rules of the lock elements: on the lock screen for the password locks, on a stage for
 * the swipe and drag locks.
 */
@RunWith(RobolectricTestRunner.class)
public class LockRulesTest {

    @Test
    public void patternNeedsFourCellsAndTheSavedStroke() throws Exception {
        // Cells are numbered row by row, 0 to 8, as stroke places them with index % 3 for the
        // column and index / 3 for the row.
        PagedElement paged = lockScreen(32, 64, "01258");
        PatternLockElement lock = (PatternLockElement) paged.findChildByType(32);
        PatternLockView view = lock.getPatternView();
        // The forget offer starts invisible and is only checked for visibility here.
        View forget = (View) read(paged, "forgetButton");

        // Three cells are below the four-cell minimum, so the tip shows the length message instead
        // of counting a wrong pattern.
        stroke(view, 0, 1, 2);
        TextView tip = (TextView) lock.baseLayout.findViewById(R.id.password_trip);
        assertEquals(tip.getResources().getString(R.string.password_length_not_enough), tip.getText().toString());
        // A short stroke is no failed attempt: the forget offer needs two wrong patterns.
        stroke(view, 0, 3, 6, 7);
        // One wrong four-cell pattern is not yet enough to offer the forget button.
        assertEquals(View.INVISIBLE, forget.getVisibility());
        stroke(view, 0, 3, 6, 7);
        assertEquals(View.VISIBLE, forget.getVisibility());
        assertTrue(LockScreenManager.getInstance().isLocked());

        // 0 to 2 passes over 1, so this stroke is the saved 0-1-2-5-8.
        stroke(view, 0, 2, 5, 8);
        assertFalse(LockScreenManager.getInstance().isLocked());
    }

    @Test
    public void imageLockWantsThePicturesInTheSavedOrder() throws Exception {
        // The test treats key child i as picture i, so 1, 2, 3, 4 spells the saved password.
        PagedElement paged = lockScreen(37, 148, "1234");
        ImagePasswordLockElement lock = (ImagePasswordLockElement) paged.findChildByType(37);
        ImagePasswordLockView view = lock.getLockLayout().getLockView();

        tap(view, 4, 3, 2, 1);
        assertTrue(LockScreenManager.getInstance().isLocked());
        // A wrong full entry clears what was typed back to zero length.
        assertEquals(0, lock.getPasswordLength());
        tap(view, 1, 2, 3, 4);
        assertFalse(LockScreenManager.getInstance().isLocked());
    }

    @Test
    public void textLockDeleteButtonDropsTheLastDigit() throws Exception {
        PagedElement paged = lockScreen(36, 144, "1234");
        TextPasswordLockElement lock = (TextPasswordLockElement) paged.findChildByType(36);
        ViewGroup keypad = lock.getLayout().getLockView();
        TextView action = (TextView) read(paged, "actionButton");

        // Enters 1 then 9; the action button then deletes the 9, leaving length 1, and 2, 3, 4
        // complete the saved 1234.
        tap(keypad, 1, 9);
        action.performClick();
        assertEquals(1, lock.getPasswordLength());
        tap(keypad, 2, 3, 4);
        assertFalse(LockScreenManager.getInstance().isLocked());
    }

    @Test
    public void swipeAndDragUnlockOnlyPastTheirDistance() {
        // The same 320x470 size that layout measures and places the stage at, so element positions
        // are fixed.
        DiyStage stage = new DiyStage(RuntimeEnvironment.getApplication(), 320, 470);
        final List<String> entered = new ArrayList<String>();
        PasswordCallback record = new PasswordCallback() {
            @Override
            public void onPasswordEntered(String password) {
                entered.add(password);
            }

            @Override
            public void onPasswordCleared() {
            }
        };
        FreeLockElement free = new FreeLockElement(RuntimeEnvironment.getApplication());
        stage.addElement(free, -1);
        free.setPasswordCallback(record);
        layout(stage);
        // The swipe must span half the screen height, in any direction.
        int half = ScreenUtils.getScreenHeight() / 2;
        drag(stage, 10, 5, 10, 5 + half - 1);
        assertTrue(entered.isEmpty());
        drag(stage, 10, 5, 10, 5 + half);
        // The free lock reports an empty password once the distance is reached.
        assertEquals("", entered.get(0));

        DragLockElement dragLock = new DragLockElement(RuntimeEnvironment.getApplication());
        stage.addElement(dragLock, -1);
        dragLock.setPasswordCallback(record);
        layout(stage);
        View v = dragLock.getElementView();
        // Centre of the drag lock in stage coordinates, where the drag starts.
        int x = (v.getLeft() + v.getRight()) / 2;
        int y = (v.getTop() + v.getBottom()) / 2;
        // A drag shorter than one item slides back and reports nothing.
        drag(stage, x, y, x, y - dragLock.getItemSize() + 1);
        // Gives the slide-back a second to finish before its offset is checked.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Still only the free lock's entry: the short drag reported nothing.
        assertEquals(1, entered.size());
        assertEquals(0, dragLock.getElementView().getOffsetY());
        // Exactly one item size upward is enough and reports the fixed password "DragLock".
        drag(stage, x, y, x, y - dragLock.getItemSize());
        assertEquals("DragLock", entered.get(1));
    }

    @Test
    public void slideUnlocksOnlyWithoutPassword() throws Exception {
        // No password: the swipe to page 0 unlocks. With one, it only brings up the keypad page.
        PagedElement paged = lockScreen(4, 4, "");
        ViewPager pager = (ViewPager) read(paged, "pager");
        swipeRight(pager);
        assertFalse(LockScreenManager.getInstance().isLocked());

        paged = lockScreen(36, 144, "1234");
        pager = (ViewPager) read(paged, "pager");
        // With a password, page 0 is the keypad, so the swipe lands there and the screen stays
        // locked.
        swipeRight(pager);
        assertEquals(0, pager.getCurrentItem());
        assertTrue(LockScreenManager.getInstance().isLocked());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void patternCellsDrawAtTheCentresTheViewReports() throws Exception {
        PagedElement paged = lockScreen(32, 64, "01258");
        PatternLockView view = ((PatternLockElement) paged.findChildByType(32)).getPatternView();
        // NATIVE graphics mode makes draw produce real pixels, so alpha at each centre can be read
        // back.
        Bitmap drawn = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(drawn));
        // Each cell's reported centre must land on drawn, non-transparent pixels.
        for (PatternCell cell : (PatternCell[]) read(view, "cells")) {
            assertTrue("cell " + cell.index, Color.alpha(drawn.getPixel((int) cell.centerX, (int) cell.centerY)) > 0);
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void everyKeypadKeyIsTappableInThePhoneWindow() throws Exception {
        PagedElement paged = lockScreen(36, 144, "1234");
        // The keypad page, brought in without the swipe's scroll, which only drawn frames advance.
        ((ViewPager) read(paged, "pager")).setCurrentItem(0, false);
        ShadowLooper.idleMainLooper();
        TextPasswordLockElement lock = (TextPasswordLockElement) paged.findChildByType(36);
        ViewGroup keypad = lock.getLayout().getLockView();
        // Touches go through the window's root view, so hit-testing follows the real layout and a
        // key outside the window cannot be reached.
        View window = ((LockScreenWindow) read(LockScreenManager.getInstance(), "lockScreenView")).getWindowView();
        TextView action = (TextView) read(paged, "actionButton");
        // Each key is tapped where the window shows it, as a finger does, then deleted again.
        for (int i = 0; i < 10; i++) {
            touch(window, keypad.getChildAt(i));
            assertEquals("key " + i, 1, lock.getPasswordLength());
            action.performClick();
        }
        // Keys 1 to 4 enter the saved 1234, which must unlock.
        for (int i = 1; i <= 4; i++) {
            touch(window, keypad.getChildAt(i));
        }
        assertFalse(LockScreenManager.getInstance().isLocked());
    }

    /** The lock manager outlives a test: no lock window is left for the next one. */
    @After
    public void dropLockWindow() {
        // Clears the window and the manager's state so the singleton starts the next test
        // unlocked.
        LockScreenManager.getInstance().dismissLockScreen("NORMAL_UNLOCK");
        LockScreenManager.getInstance().invalidate(false);
    }

    /** Shows the lock screen for the lock type and password the lock setup saves. */
    private PagedElement lockScreen(int type, int selector, String password) throws Exception {
        // Runs first so a window left by an earlier failure cannot be reused.
        dropLockWindow();
        ThemeManager.setCurrentThemeId("lock_rules_theme");
        PreferenceUtils.putString("PREFS_KEY_PASSWORD", password);
        PreferenceUtils.putInt("PREFS_KEY_CURRENT_LOCK_ELEMENT_TYPE", type);
        PreferenceUtils.putInt("PREFS_KEY_LOCK_ELEMENT_SELECTOR_TYPE", selector);
        // Showing posts work to the main thread; idling builds the window before the locked check.
        LockScreenManager.getInstance().showLockScreen();
        ShadowLooper.idleMainLooper();
        assertTrue(LockScreenManager.getInstance().isLocked());
        // Two reflective reads: the manager's lockScreenView, then that view's lockElement.
        return (PagedElement) read(read(LockScreenManager.getInstance(), "lockScreenView"), "lockElement");
    }

    /** Draws a stroke through the cell centres of the 3x3 grid, laid out as the view measures it. */
    private static void stroke(PatternLockView view, int... cells) {
        // Cell geometry is derived from the measured width alone. For w = 1000: r = round(104.15)
        // = 104, left margin 120, column step 67 + 208 = 275, row step round(33.28) + 208 = 241;
        // cell 0 is at (224, 104) and cell 4 at (499, 345).
        int w = view.getMeasuredWidth();
        int r = Math.round(w * 0.2083f / 2);
        for (int i = 0; i < cells.length; i++) {
            float x = Math.round(w * 0.12f) + r + (Math.round(w * 0.067f) + 2 * r) * (cells[i] % 3);
            float y = r + (Math.round(2 * r * 0.16f) + 2 * r) * (cells[i] / 3);
            // The first cell gets DOWN and the rest MOVE; UP is sent at the last cell so the
            // stroke is judged.
            view.dispatchTouchEvent(event(i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y));
            if (i == cells.length - 1) {
                view.dispatchTouchEvent(event(MotionEvent.ACTION_UP, x, y));
            }
        }
        // Three seconds let delayed resets of the grid and tip run before the next stroke.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
    }

    /** Drags the pager two thirds of its width towards page 0 and lets it settle. */
    private static void swipeRight(ViewPager pager) {
        // Starts at one sixth of the width; four moves of one sixth each end at five sixths, a
        // drag of two thirds to the right, which is towards the lower page index.
        float x = pager.getWidth() / 6f;
        float y = pager.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 4; i++) {
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 40, MotionEvent.ACTION_MOVE, x + i * pager.getWidth() / 6f, y, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x + 4 * pager.getWidth() / 6f, y, 0));
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
    }

    /** Taps the key's centre through the window, which must hold the whole key. */
    private static void touch(View window, View key) {
        int[] at = new int[2];
        key.getLocationInWindow(at);
        // The whole key must lie within the window bounds, or a finger could not reach all of it.
        assertTrue(at[0] >= 0 && at[1] >= 0 && at[0] + key.getWidth() <= window.getWidth()
                && at[1] + key.getHeight() <= window.getHeight());
        float x = at[0] + key.getWidth() / 2f;
        float y = at[1] + key.getHeight() / 2f;
        window.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, x, y));
        window.dispatchTouchEvent(event(MotionEvent.ACTION_UP, x, y));
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
    }

    /**
     * performClick skips touch hit-testing, unlike touch, which goes through the window.
     */
    private static void tap(ViewGroup keys, int... indexes) {
        for (int i : indexes) {
            keys.getChildAt(i).performClick();
        }
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
    }

    /**
     * An exact measure and layout give children real positions without attaching the stage to a
     * window.
     */
    private static void layout(DiyStage stage) {
        View v = stage.getStageView();
        v.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(470, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 320, 470);
    }

    /**
     * One MOVE straight to the end point; the caller idles when animations must finish.
     */
    private static void drag(DiyStage stage, float x0, float y0, float x1, float y1) {
        View v = stage.getStageView();
        v.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, x0, y0));
        v.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, x1, y1));
        v.dispatchTouchEvent(event(MotionEvent.ACTION_UP, x1, y1));
    }

    /**
     * Down time and event time are both now, with no meta state.
     */
    private static MotionEvent event(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, x, y, 0);
    }

    /**
     * getDeclaredField looks only at the runtime class, not its superclasses, so the field must be
     * declared there.
     */
    private static Object read(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }
}
