/*
 * Round-trips a stage through StageModelIO. The stage holds five element kinds: text, sticker,
 * pattern lock, date and weather. Each is given distinct values, saved to a temporary JSON file
 * and loaded back. The checks cover the theme id, the element order and each element's fields.
 * This includes sizes stored relative to the screen width, which are read back at a different
 * width.
 */
package com.yy.only.diy.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.yy.only.diy.model.DateElementModel;
import com.yy.only.diy.model.ElementModel;
import com.yy.only.diy.model.LengthModel;
import com.yy.only.diy.model.PatternLockElementModel;
import com.yy.only.diy.model.PatternLockItemModel;
import com.yy.only.diy.model.StageModel;
import com.yy.only.diy.model.StickyElementModel;
import com.yy.only.diy.model.TextElementModel;
import com.yy.only.diy.model.WeatherElementModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;

@RunWith(RobolectricTestRunner.class)
public class StageModelIOTest {

    @Test
    public void savedThemeStageReadsBackTheSameElements() throws Exception {
        TextElementModel text = new TextElementModel();
        text.setText("hello");
        text.setTextFillColor(0xFF112233);
        text.setTypefaceId(3);
        // 180 px against a 720-wide reference; reloaded, getPercent must give 180 / 720 = 0.25.
        LengthModel tx = new LengthModel(LengthModel.REFERENCE_TYPE_WIDTH, 720);
        tx.setPx(180);
        text.setTranslationX(tx);
        text.setElementId(1);
        StickyElementModel sticker = new StickyElementModel();
        sticker.setImagePath("sticker.png");
        sticker.setMaskPathString("");
        // 360 of 720 is half the width, so after reload getStickyWidth(1080) must give 1080 × 0.5
        // = 540.
        sticker.setStickyWidth(360, 720);
        sticker.setElementId(2);
        PatternLockElementModel lock = new PatternLockElementModel();
        ArrayList<PatternLockItemModel> items = new ArrayList<PatternLockItemModel>();
        // Nine items, each with its own path, so the check at index 4 shows the item order
        // survives.
        for (int i = 0; i < 9; i++) {
            PatternLockItemModel item = new PatternLockItemModel();
            item.setResPath("item" + i + ".png");
            items.add(item);
        }
        lock.setItemModels(items);
        // The reloaded stage must report needsPassword, and this lock is the only element given a
        // password.
        lock.setPassword("01258");
        DateElementModel date = new DateElementModel();
        date.setColor(0xFF00FF00);
        date.setScale(1.5f);
        WeatherElementModel weather = new WeatherElementModel();
        weather.setTypefaceId(2);
        weather.setTextScale(0.5f);

        // The order added is the order checked: the reads below cast elements by index 0 to 4.
        LinkedList<ElementModel> models = new LinkedList<ElementModel>();
        models.add(text);
        models.add(sticker);
        models.add(lock);
        models.add(date);
        models.add(weather);
        StageModel stage = new StageModel();
        stage.setElementModels(models);
        stage.setImagePaths(new ArrayList<String>());
        stage.setTypefaceIndexSet(new HashSet<Integer>());
        stage.setThemeID("theme-1");

        // createTempFile only supplies a writable path for save and load.
        File file = File.createTempFile("stage", ".json");
        StageModelIO.save(file.getPath(), stage);
        StageModel read = StageModelIO.load(file.getPath());

        assertEquals("theme-1", read.getThemeID());
        assertEquals(5, read.getElementModels().size());
        TextElementModel text2 = (TextElementModel) read.getElementModels().get(0);
        assertEquals("hello", text2.getText());
        assertEquals(0xFF112233, text2.getTextFillColor());
        assertEquals(3, text2.getTypefaceId());
        // Float fields are compared with a 0.001 tolerance.
        assertEquals(0.25f, text2.getTranslationX().getPercent(), 0.001f);
        assertEquals(1, text2.getElementId());
        StickyElementModel sticker2 = (StickyElementModel) read.getElementModels().get(1);
        assertEquals("sticker.png", sticker2.getImagePath());
        assertEquals(540, sticker2.getStickyWidth(1080));
        assertEquals(2, sticker2.getElementId());
        PatternLockElementModel lock2 = (PatternLockElementModel) read.getElementModels().get(2);
        assertEquals("01258", lock2.getPassword());
        assertEquals(9, lock2.getItemModels().size());
        assertEquals("item4.png", lock2.getItemModels().get(4).getResPath());
        assertTrue(read.needsPassword());
        DateElementModel date2 = (DateElementModel) read.getElementModels().get(3);
        assertEquals(0xFF00FF00, date2.getColor());
        assertEquals(1.5f, date2.getScale(), 0.001f);
        WeatherElementModel weather2 = (WeatherElementModel) read.getElementModels().get(4);
        assertEquals(2, weather2.getTypefaceId());
        assertEquals(0.5f, weather2.getTextScale(), 0.001f);
    }
}
