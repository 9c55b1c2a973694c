package com.yy.only.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TabHost;

import com.yy.only.base.R;
import com.yy.only.base.account.AccountManager;
import com.yy.only.base.activity.editionflow.BackgroundEditionFlow;
import com.yy.only.base.diy.BaseDiyElement;
import com.yy.only.base.diy.ElementView;
import com.yy.only.base.fragment.LocalServer;
import com.yy.only.base.manager.ThemeManager;
import com.yy.only.base.utils.DiyNavigator;
import com.yy.only.base.utils.StickerCache;
import com.yy.only.base.view.ClearEditTextLayout;
import com.yy.only.diy.model.StageModel;
import com.yy.only.diy.model.TextElementModel;
import com.yy.only.diy.model.ThemeModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;

import stubserver.AppServer;

/**
 * New theme opened as DiyNavigator does; a text (typed on DiyTextActivity) and a sticker (from the
 * server stand-in's list) added from the editor's toolbar, saved through the apply menu; the saved
 * theme holds both elements.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class DiyActivityTest {
    private AppServer server;

    @Before
    public void setUp() throws Exception {
        server = AppServer.start(new File("stubs/server/data"), 0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    @Test
    public void textAndStickerAreSavedInTheTheme() throws Exception {
        DiyActivity diy = openNewTheme();
        final StickerCache stickers = StickerCache.getInstance();
        LocalServer.await(() -> !stickers.getTypes().isEmpty() && !stickers.getStickers(stickers.getTypes().get(0).getType()).isEmpty());

        // Text: the new element's text is typed on DiyTextActivity and applied.
        tap(diy.findViewById(R.id.text_menu_item));
        ShadowActivity.IntentForResult textRequest = shadowOf(diy).getNextStartedActivityForResult();
        DiyTextActivity textScreen = Robolectric.buildActivity(DiyTextActivity.class, textRequest.intent).setup().get();
        ((ClearEditTextLayout) textScreen.findViewById(R.id.clear_edit_text)).getEditText().setText("Hello");
        tap(textScreen.findViewById(R.id.apply));
        assertTrue(textScreen.isFinishing());
        shadowOf(diy).receiveResult(textRequest.intent, shadowOf(textScreen).getResultCode(), shadowOf(textScreen).getResultIntent());
        back(diy);

        // Sticker: the first cell of the first tab, once the grid has saved its image.
        tap(diy.findViewById(R.id.sticky_menu_item));
        // Robolectric's TabHost builds the first tab's page but leaves it out of tabcontent, where
        // Android's puts it.
        TabHost tabs = (TabHost) diy.getMenuContainer().getChildAt(0);
        tabs.getTabContentView().addView(tabs.getCurrentView());
        final int type = stickers.getTypes().get(0).getType();
        LocalServer.await(() -> new File(stickers.getStickerPath(type, 0)).exists());
        GridView grid = (GridView) diy.findViewById(R.id.sticky_grid_view);
        assertTrue(grid.getChildAt(0).isShown());
        grid.performItemClick(grid.getChildAt(0), 0, grid.getItemIdAtPosition(0));
        back(diy);

        tap(diy.getUseButton());
        Dialog menu = ShadowDialog.getLatestDialog();
        tap(((ViewGroup) ((ViewGroup) menu.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0));
        for (int i = 0; i < 200 && !diy.isFinishing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(diy.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(diy).getResultCode());

        String themeId = diy.getDiyStage().getStageId();
        assertEquals(themeId, ThemeManager.getCurrentThemeId());
        ThemeModel theme = ThemeManager.getThemeModel(themeId);
        assertNotNull(theme);
        StageModel stage = theme.getStageModel();
        assertEquals("Hello", ((TextElementModel) stage.getElementModelByType(2)).getText());
        assertNotNull(stage.getElementModelByType(16));

        // The My tab's grid shows the saved theme, the applied one first, by its snapshot. The
        // app's account lists are built once a process: a fresh one, as on a fresh start.
        ReflectionHelpers.setStaticField(AccountManager.class, "instance", null);
        MyActivity main = Robolectric.buildActivity(MyActivity.class).setup().get();
        ((TabHost) main.findViewById(R.id.fragment_tab_host)).setCurrentTabByTag("TAB_MY");
        LocalServer.await(() -> {
            GridView myThemes = (GridView) main.findViewById(R.id.themes_grid_view);
            return myThemes != null && myThemes.getChildCount() > 0
                    && ((ImageView) myThemes.getChildAt(0).findViewById(R.id.image)).getDrawable() instanceof BitmapDrawable;
        });
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void lockPictureShapeCropsAPhotoOntoTheStage() throws Exception {
        DiyActivity diy = openNewTheme();
        tap(diy.findViewById(R.id.lock_picture_item));
        // The shape pager's first page: cell 0 adds a plain photo, cell 1 is the first shape.
        ViewPager pager = (ViewPager) ((ViewGroup) ((ViewGroup) diy.findViewById(R.id.fl_container)).getChildAt(0)).getChildAt(0);
        tap(((ViewGroup) ((ViewGroup) pager.getChildAt(0)).getChildAt(0)).getChildAt(1));
        // The shape asks for a photo from the gallery; the user picks one.
        ShadowActivity.IntentForResult pick = shadowOf(diy).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, pick.intent.getAction());
        shadowOf(diy).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(new File("stubs/server/data/img/theme1.png").getAbsoluteFile())));
        ShadowActivity.IntentForResult crop = shadowOf(diy).getNextStartedActivityForResult();
        ShapePhotoActivity shapeScreen = Robolectric.buildActivity(ShapePhotoActivity.class, crop.intent).setup().get();
        idle(0);
        tap(shapeScreen.findViewById(R.id.apply));
        assertEquals(Activity.RESULT_OK, shadowOf(shapeScreen).getResultCode());
        shadowOf(diy).receiveResult(crop.intent, Activity.RESULT_OK, shadowOf(shapeScreen).getResultIntent());
        ViewGroup picture = diy.getDiyStage().findElementByType(16).getElementView();
        assertTrue(picture.isShown());
        // The shape masks the photo: its middle shows, its corner does not.
        Drawable masked = ((ImageView) picture.getChildAt(0)).getDrawable();
        masked.setBounds(0, 0, 40, 40);
        Bitmap drawn = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        masked.draw(new Canvas(drawn));
        assertEquals(255, Color.alpha(drawn.getPixel(20, 20)));
        assertEquals(0, drawn.getPixel(0, 0));
    }

    @Test
    public void lockMenuPutsTheChosenLockOnTheStage() throws Exception {
        DiyActivity diy = openNewTheme();
        tap(diy.findViewById(R.id.lock_menu_item));
        int[][] choices = {{R.id.pattern_lock, 32}, {R.id.image_lock, 37}, {R.id.text_lock, 36}};
        for (int[] choice : choices) {
            tap(diy.findViewById(choice[0]));
            assertEquals(choice[1], diy.getDiyStage().findFirstLockElement().getElementType());
            assertTrue(diy.getDiyStage().findFirstLockElement().getElementView().isShown());
        }
    }

    @Test
    public void draggingTheSelectedLockLeavesNothingPressed() throws Exception {
        DiyActivity diy = openNewTheme();
        tap(diy.findViewById(R.id.lock_menu_item));
        tap(diy.findViewById(R.id.text_lock));
        back(diy);
        // The user taps the lock's upper left, clear of the slide lock and the plugin above it, to
        // select it, then presses it there and drags it well beyond the touch slop.
        BaseDiyElement lock = diy.getDiyStage().findFirstLockElement();
        ElementView view = lock.getElementView();
        View stage = diy.getStageView();
        float x = view.getLeft() + view.getWidth() / 4f - stage.getScrollX();
        float y = view.getTop() + view.getHeight() / 4f - stage.getScrollY();
        long t = SystemClock.uptimeMillis();
        stage.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        stage.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle(1000);
        assertSame(lock, diy.editor.getSelectedElement());
        t = SystemClock.uptimeMillis();
        stage.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        stage.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x + 100, y + 100, 0));
        stage.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x + 100, y + 100, 0));
        idle(1000);
        ArrayList<View> pressed = new ArrayList<View>();
        for (View v : view.getTouchables()) {
            if (v.isPressed()) {
                pressed.add(v);
            }
        }
        assertTrue("pressed after the drag: " + pressed, pressed.isEmpty());
    }

    /** A new theme opened as DiyNavigator does; it opens the background menu by itself after 500 ms, and back closes it. */
    private static DiyActivity openNewTheme() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        DiyNavigator.openDiy(from, null, null, false);
        Intent intent = shadowOf(from).getNextStartedActivityForResult().intent;
        DiyActivity diy = Robolectric.buildActivity(DiyActivity.class, intent).setup().get();
        idle(500);
        assertTrue(diy.editor.getEdition() instanceof BackgroundEditionFlow);
        back(diy);
        return diy;
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Taps a view only while it is on screen, as a user can. */
    private static void tap(View view) {
        assertTrue(view.isShown());
        view.performClick();
        idle(0);
    }

    /** Back closes the open edition; the toolbar is back when the panel has slid away (300 ms). */
    private static void back(DiyActivity diy) {
        diy.onBackPressed();
        idle(400);
        assertTrue(diy.getMainMenuLayout().isShown());
    }
}
