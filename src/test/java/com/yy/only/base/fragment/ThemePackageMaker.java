/*
 * Builds one theme package zip under stubs/server/data/themes for each record in the "list" array
 * of themes.json, using the app's own stage and save classes. For each record it creates the
 * theme's directories and builds a 720x1280 DiyStage with a background colored by the themeId
 * prefix and a text element showing the record's title. It then turns the stage into a StageModel,
 * writes that as the theme JSON and zips the theme subdirectory as <themeId>.zip.
 */
package com.yy.only.base.fragment;

import com.yy.only.base.diy.BackgroundElement;
import com.yy.only.base.diy.DiyStage;
import com.yy.only.base.diy.TextElement;
import com.yy.only.base.utils.BitmapSaveQueue;
import com.yy.only.base.utils.DiskResourceStorage;
import com.yy.only.base.utils.StoragePaths;
import com.yy.only.base.utils.ZipUtils;
import com.yy.only.diy.model.StageModel;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashSet;

/**
 * Not a test: writes the server stand-in's theme packages (stubs/server/data/themes/<themeId>.zip) with the
 * app's own save code, one per record in themes.json. Run with -Dtest=ThemePackageMaker.
 */
@RunWith(RobolectricTestRunner.class)
public class ThemePackageMaker {
    /**
     * NAMES and COLORS are parallel. The part of a themeId before its first underscore is looked
     * up in NAMES and the color at the same index is used, so "red_x" gives COLORS[1]. A prefix
     * that is not listed gives index -1 and an ArrayIndexOutOfBoundsException.
     */
    private static final String[] NAMES = {"sea", "red", "green", "orange", "violet", "teal", "brown", "blue"};
    private static final int[] COLORS = {0xff1e6fa8, 0xffc0392b, 0xff2e8b57, 0xffe67e22, 0xff7d3c98, 0xff16a085, 0xff795548, 0xff2c3e90};

    @Test
    public void make() throws Exception {
        File out = new File("stubs/server/data/themes");
        out.mkdirs();
        JSONArray list = new JSONObject(new String(Files.readAllBytes(new File("stubs/server/data/themes.json").toPath()),
                StandardCharsets.UTF_8)).getJSONArray("list");
        for (int i = 0; i < list.length(); i++) {
            JSONObject t = list.getJSONObject(i);
            String id = t.getString("themeId");
            StoragePaths.createThemeDirectories(id);
            DiyStage stage = new DiyStage(RuntimeEnvironment.getApplication(), 720, 1280);
            stage.setStageId(id);
            BackgroundElement background = new BackgroundElement(RuntimeEnvironment.getApplication());
            stage.addElement(background, -1);
            background.setBackgroundColor(COLORS[java.util.Arrays.asList(NAMES).indexOf(id.split("_")[0])]);
            TextElement text = new TextElement(RuntimeEnvironment.getApplication());
            stage.addElement(text, -1);
            // extra holds a JSON document as a string, so it is parsed a second time to read its
            // title.
            text.setText(new JSONObject(t.getString("extra")).getString("title"));
            BitmapSaveQueue queue = new BitmapSaveQueue(new DiskResourceStorage(StoragePaths.getThemeDirFor(id)));
            StageModel model = (StageModel) stage.toModel(queue, new HashSet<Integer>());
            // This runs after toModel, which fills the queue, and before the zip, so queued
            // bitmaps are dealt with before the directory is packed.
            queue.flushAll();
            model.toFile(StoragePaths.getThemeJsonPath(id));
            ZipUtils.zip(StoragePaths.getThemeSubdir(id), new File(out, id + ".zip").getPath());
        }
    }
}
