package com.yy.only.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TabHost;

import com.yy.only.base.R;
import com.yy.only.base.activity.editionflow.BackgroundEditionFlow;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;

import stubserver.AppServer;

/**
 * New theme opened as DiyNavigator does; a text (typed on DiyTextActivity) and a sticker (from the
 * server stand-in's list) added from the editor's toolbar, saved through the apply menu; the saved
 * theme holds both elements.
 */
@RunWith(RobolectricTestRunner.class)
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
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        DiyNavigator.openDiy(from, null, null, false);
        Intent intent = shadowOf(from).getNextStartedActivityForResult().intent;
        DiyActivity diy = Robolectric.buildActivity(DiyActivity.class, intent).setup().get();
        final StickerCache stickers = StickerCache.getInstance();
        LocalServer.await(() -> !stickers.getTypes().isEmpty() && !stickers.getStickers(stickers.getTypes().get(0).getType()).isEmpty());
        // A new theme opens the background menu by itself after 500 ms; back closes it.
        idle(500);
        assertTrue(diy.editor.getEdition() instanceof BackgroundEditionFlow);
        back(diy);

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
