package com.yy.only.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.ViewGroup;

import com.yy.only.base.R;
import com.yy.only.base.activity.editionflow.BitmapEditionPage;
import com.yy.only.base.manager.ThemeManager;
import com.yy.only.base.utils.DiyNavigator;
import com.yy.only.diy.model.StageModel;
import com.yy.only.diy.model.ThemeModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * New theme opened as DiyNavigator does, a text and a sticker added from the editor's toolbar,
 * saved through the apply menu; the saved theme holds both elements.
 */
@RunWith(RobolectricTestRunner.class)
public class DiyActivityTest {
    @Test
    public void textAndStickerAreSavedInTheTheme() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        DiyNavigator.openDiy(from, null, null, false);
        Intent intent = shadowOf(from).getNextStartedActivityForResult().intent;
        DiyActivity diy = Robolectric.buildActivity(DiyActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        diy.findViewById(R.id.text_menu_item).performClick();
        diy.findViewById(R.id.sticky_menu_item).performClick();
        ((BitmapEditionPage) diy.editor.getEdition()).onBitmapSelected(Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888), false);
        shadowOf(Looper.getMainLooper()).idle();

        diy.getUseButton().performClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        ((ViewGroup) ((ViewGroup) menu.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0).performClick();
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
        assertNotNull(stage.getElementModelByType(2));
        assertNotNull(stage.getElementModelByType(16));
    }
}
