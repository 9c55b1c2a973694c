/*
 * Saves DiyStage instances to StageModel and restores them. The save helper runs toModel with a
 * BitmapSaveQueue over a DiskResourceStorage rooted in a temporary folder, creates the parent
 * folder of each queued path, and then flushes. restoreFromModel with a BitmapLoader on the same
 * root reads those files back. The tests cover vertical text, a plugin's scale across two saves, a
 * plugin's text scale on restore, and a three-element round trip of texts, offsets, ids and
 * pattern items.
 */
package com.yy.only.base.diy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.TextView;

import com.yy.only.base.R;
import com.yy.only.base.diy.element.lock.PatternLockElement;
import com.yy.only.base.diy.element.plugin.GeneralPluginElement;
import com.yy.only.base.utils.BitmapLoader;
import com.yy.only.base.utils.BitmapSaveQueue;
import com.yy.only.base.utils.DiskResourceStorage;
import com.yy.only.base.utils.ScreenUtils;
import com.yy.only.diy.model.ElementModel;
import com.yy.only.diy.model.GeneralPluginElementModel;
import com.yy.only.diy.model.PatternLockElementModel;
import com.yy.only.diy.model.StageModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class DiyStageSaveRestoreTest {

    private static StageModel save(DiyStage stage, String root) {
        BitmapSaveQueue queue = new BitmapSaveQueue(new DiskResourceStorage(root));
        // The element models and the bitmap writes they need are collected in the queue; nothing
        // is written until flushAll.
        StageModel model = (StageModel) stage.toModel(queue, new HashSet<Integer>());
        for (String path : queue.getPendingPaths()) {
            File f = new File(path);
            (f.isAbsolute() ? f : new File(root, path)).getParentFile().mkdirs();
        }
        queue.flushAll();
        return model;
    }

    /** A fresh folder for a stage's saved pictures. */
    private static String tempRoot() throws Exception {
        // createTempFile yields a unique name, and "_dir" makes a folder path that differs from
        // that file, for example stage123_dir.
        String root = File.createTempFile("stage", "").getPath() + "_dir";
        new File(root).mkdirs();
        return root;
    }

    @Test
    public void verticalTextKeepsLinesBeyondTheLongestLineLength() {
        TextElement text = new TextElement(RuntimeEnvironment.application);
        text.setText("a\nb\nc");
        text.setTextOrientationVertical(true);
        // Three one-letter lines in vertical mode show as "abc": all three are kept even though
        // the longest line is only one character long.
        assertEquals("abc", text.textView.getText().toString());
    }

    @Test
    public void pluginOnNarrowStageSavesSameScaleEachTime() throws Exception {
        Context context = RuntimeEnvironment.application;
        String root = tempRoot();

        // The stage is half the screen wide and twice that tall.
        int width = ScreenUtils.getScreenWidth() / 2;
        DiyStage stage = new DiyStage(context, width, width * 2);
        stage.addElement(new GeneralPluginElement(context), -1);

        GeneralPluginElementModel first = (GeneralPluginElementModel) save(stage, root).getElementModelByType(133);
        GeneralPluginElementModel second = (GeneralPluginElementModel) save(stage, root).getElementModelByType(133);
        // The first save records scale 1.0, and a second save of the unchanged stage must record
        // the same value.
        assertEquals(1.0f, first.getScale(), 0.001f);
        assertEquals("second save of the same stage", first.getScale(), second.getScale(), 0.001f);
    }

    @Test
    public void pluginRestoresItsSavedTextScaleOnce() throws Exception {
        Context context = RuntimeEnvironment.application;
        String root = tempRoot();

        int width = ScreenUtils.getScreenWidth();
        DiyStage stage = new DiyStage(context, width, width * 2);
        GeneralPluginElement plain = new GeneralPluginElement(context);
        stage.addElement(plain, -1);
        StageModel model = save(stage, root);
        ((GeneralPluginElementModel) model.getElementModelByType(133)).setTextScale(1.5f);

        DiyStage restored = new DiyStage(context, width, width * 2);
        // The restored stage has the same size and uses the same root to load the pictures.
        assertTrue(restored.restoreFromModel(model, new BitmapLoader(root)));
        GeneralPluginElement plugin = (GeneralPluginElement) restored.findElementByType(133);
        float plainSize = ((TextView) plain.getElementView().findViewById(R.id.week)).getTextSize();
        TextView week = (TextView) plugin.getElementView().findViewById(R.id.week);
        // The plain element's week text size is the base, so restore gives 1.5 times it; for
        // example, 30 px becomes 45 px, within 0.5 px.
        assertEquals(plainSize * 1.5f, week.getTextSize(), 0.5f);
        plugin.setTextScale(1.5f);
        // Setting 1.5 again must keep 1.5 times the base and must not stack to 2.25 times.
        assertEquals("the same text scale set again", plainSize * 1.5f, week.getTextSize(), 0.5f);
    }

    @Test
    public void restoredStageHasSameElementsPositionsAndPattern() throws Exception {
        Context context = RuntimeEnvironment.application;
        String root = tempRoot();

        DiyStage stage = new DiyStage(context, 800, 1600);
        TextElement text = new TextElement(context);
        stage.addElement(text, -1);
        text.setText("hello");
        text.getElementView().setOffsetX(100);
        text.getElementView().setOffsetY(-200);
        StickyImageElement sticker = new StickyImageElement(context);
        stage.addElement(sticker, -1);
        // A 40 by 20 bitmap gives the sticker a picture that the save queue writes to disk.
        sticker.setBitmap(Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888), false);
        sticker.getElementView().setOffsetX(-300);
        sticker.getElementView().setOffsetY(400);
        PatternLockElement lock = new PatternLockElement(context, -1);
        stage.addElement(lock, -1);
        lock.setItemSizeRatio(0.5f);
        lock.getElementView().setOffsetY(200);

        StageModel model = save(stage, root);
        // Three models are saved, one for each added element.
        assertEquals(3, model.getElementModels().size());

        DiyStage restored = new DiyStage(context, 800, 1600);
        BitmapLoader loader = new BitmapLoader(root);
        assertTrue(restored.restoreFromModel(model, loader));
        // The pattern lock's model is also passed to restoreElement at index -1 before the checks.
        restored.restoreElement(model.getElementModelByType(32), loader, -1);

        TextElement text2 = (TextElement) restored.findElementByType(2);
        assertEquals("hello", text2.getText());
        assertEquals(100, text2.getElementView().getOffsetX());
        assertEquals(-200, text2.getElementView().getOffsetY());
        StickyImageElement sticker2 = (StickyImageElement) restored.findElementByType(16);
        assertEquals(-300, sticker2.getElementView().getOffsetX());
        assertEquals(400, sticker2.getElementView().getOffsetY());
        PatternLockElement lock2 = (PatternLockElement) restored.findElementByType(32);
        assertEquals(200, lock2.getElementView().getOffsetY());
        assertEquals(0.5f, lock2.getItemSizeRatio(), 0.001f);

        StageModel model2 = save(restored, root);
        // Saving the restored stage again gives three models, and each element id matches the
        // first save's model of the same type.
        assertEquals(3, model2.getElementModels().size());
        for (ElementModel m : model.getElementModels()) {
            assertEquals(m.getElementId(), model2.getElementModelByType(m.getElementType()).getElementId());
        }
        PatternLockElementModel p1 = (PatternLockElementModel) model.getElementModelByType(32);
        PatternLockElementModel p2 = (PatternLockElementModel) model2.getElementModelByType(32);
        assertEquals(p1.getItemModels().size(), p2.getItemModels().size());
        // Pattern items must match in count and, position by position, in state and image flag.
        for (int i = 0; i < p1.getItemModels().size(); i++) {
            assertEquals(p1.getItemModels().get(i).getState(), p2.getItemModels().get(i).getState());
            assertEquals(p1.getItemModels().get(i).getImageFlag(), p2.getItemModels().get(i).getImageFlag());
        }
    }
}
