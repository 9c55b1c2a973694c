/*
 * Robolectric tests of the rules beneath the theme jobs. The stage and pack helpers build a
 * StageModel in memory and zip a theme directory to the package path that
 * ThemeInstaller.installTheme reads by theme id. Each test then drives one part: installing,
 * removal through ThemeSyncManager, the theme and wallpaper collection stores kept in preferences,
 * StageModelIO reads, and the share history gate set by the share activity.
 */
package com.yy.only.base.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;

import com.yy.only.base.account.sync.ThemeCollectionListener;
import com.yy.only.base.account.sync.ThemeCollectionStore;
import com.yy.only.base.account.sync.ThemeSyncManager;
import com.yy.only.base.account.sync.WallpaperCollectionListener;
import com.yy.only.base.account.sync.WallpaperCollectionStore;
import com.yy.only.base.share.WeChatShareActivity;
import com.yy.only.base.storage.PreferenceUtils;
import com.yy.only.base.themeinstall.ThemeInstaller;
import com.yy.only.base.utils.StoragePaths;
import com.yy.only.base.utils.ThemeShareHistory;
import com.yy.only.base.utils.ZipUtils;
import com.yy.only.diy.model.ElementModel;
import com.yy.only.diy.model.PatternLockElementModel;
import com.yy.only.diy.model.PatternLockItemModel;
import com.yy.only.diy.model.StageModel;
import com.yy.only.diy.model.TextElementModel;
import com.yy.only.diy.model.ThemeModel;
import com.yy.only.diy.model.ThemePackageModel;
import com.yy.only.diy.model.WallpaperModel;
import com.yy.only.diy.storage.StageModelIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The rules under the theme jobs: installing, removing, collecting, reading stages, share-to-unlock.
 */
@RunWith(RobolectricTestRunner.class)
public class ThemeRulesTest {
    /**
     * This counts onCollectionChanged2 calls from the anonymous listener, which cannot assign a
     * captured local. JUnit makes a new instance for each test, so it starts at 0.
     */
    int changes;

    static StageModel stage(String id, ElementModel... elements) {
        StageModel stage = new StageModel();
        stage.setThemeID(id);
        // The elements keep their argument order. The image paths and typeface index set start
        // empty rather than null.
        stage.setElementModels(new LinkedList<ElementModel>(Arrays.asList(elements)));
        stage.setImagePaths(new ArrayList<String>());
        stage.setTypefaceIndexSet(new HashSet<Integer>());
        return stage;
    }

    /** Packs the theme directory of id (holding stage, if any) as its downloaded package. */
    static ThemePackageModel pack(String id, StageModel stage) {
        // The directories are created first so toFile and zip have somewhere to write. A null
        // stage leaves the directory without a stage JSON, which the "empty" case relies on.
        StoragePaths.createThemeDirectories(id);
        if (stage != null) {
            stage.toFile(StoragePaths.getThemeJsonPath(id));
        }
        // The package path's parent directory may not exist yet, so it is created before zipping
        // into it.
        new File(StoragePaths.getThemePackagePath(id)).getParentFile().mkdirs();
        ZipUtils.zip(StoragePaths.getThemeSubdir(id), StoragePaths.getThemePackagePath(id));
        // The returned model carries only the theme id, which is all installTheme needs to find
        // the package path.
        ThemePackageModel theme = new ThemePackageModel();
        theme.setThemeID(id);
        return theme;
    }

    @Test
    public void installedPackageBecomesLocalThemeWithoutItsLockPassword() {
        PatternLockElementModel lock = new PatternLockElementModel();
        ArrayList<PatternLockItemModel> items = new ArrayList<PatternLockItemModel>();
        for (int i = 0; i < 9; i++) {
            items.add(new PatternLockItemModel());
        }
        lock.setItemModels(items);
        lock.setPassword("01258");
        ThemePackageModel theme = pack("locked", stage("locked", lock));

        // A successful install returns true and registers a local ThemeModel with catagory 2 and
        // packDirType set by whether external storage is mounted (3 if so, else 2). It clears the
        // pattern lock's password and deletes the downloaded package.
        assertTrue(ThemeInstaller.installTheme(theme));
        ThemeModel local = ThemeManager.getThemeModel("locked");
        assertEquals(2, local.catagory);
        assertEquals(StoragePaths.isExternalStorageMounted() ? 3 : 2, local.packDirType);
        assertNull(((PatternLockElementModel) local.getStageModel().getLockElementModel()).getPassword());
        assertFalse(new File(StoragePaths.getThemePackagePath("locked")).exists());
    }

    @Test
    public void brokenPackagesFailAndLeaveNoLocalTheme() throws Exception {
        // Cut short: the unzip fails.
        ThemePackageModel cut = pack("cut", stage("cut", new TextElementModel()));
        File zip = new File(StoragePaths.getThemePackagePath("cut"));
        byte[] bytes = Files.readAllBytes(zip.toPath());
        // The file is cut to half its bytes, for example 1000 to 500. A zip's central directory
        // sits at its end, so it is lost and the unzip fails.
        Files.write(zip.toPath(), Arrays.copyOf(bytes, bytes.length / 2));
        assertFalse(ThemeInstaller.installTheme(cut));
        assertNull(ThemeManager.getThemeModel("cut"));
        // The package file is deleted even when the install fails.
        assertFalse(zip.exists());

        // Unzips but holds no stage.
        StoragePaths.createThemeDirectories("empty");
        // With only a background file and no stage JSON, the unzip succeeds but the install must
        // still fail.
        new File(StoragePaths.getBkgFilePath("empty")).createNewFile();
        ThemePackageModel empty = pack("empty", null);
        assertFalse(ThemeInstaller.installTheme(empty));
        assertNull(ThemeManager.getThemeModel("empty"));
        assertFalse(new File(StoragePaths.getThemePackagePath("empty")).exists());

        // An entry reaching outside the target directory stops the unzip before it is written.
        File dir = Files.createTempDirectory("unzip").toFile();
        File evil = new File(dir, "evil.zip");
        ZipOutputStream out = new ZipOutputStream(new FileOutputStream(evil));
        // Taken relative to dir/out/, this entry name resolves to dir/outside.txt. The check below
        // confirms that unzip returns false and that no file appears there.
        out.putNextEntry(new ZipEntry("../outside.txt"));
        out.write(1);
        out.close();
        new File(dir, "out").mkdirs();
        assertFalse(ZipUtils.unzip(evil.getPath(), dir.getPath() + "/out/", null));
        assertFalse(new File(dir, "outside.txt").exists());
    }

    @Test
    public void removedLocalThemeStaysGoneAndTheAppliedThemeFallsBack() {
        for (String id : new String[]{"mine", "other"}) {
            StoragePaths.createThemeDirectories(id);
            // Both themes become local ThemeModels, with "mine" then made current.
            ThemeManager.createThemeModel(stage(id, new TextElementModel()), id);
        }
        ThemeManager.setCurrentThemeId("mine");
        ThemeSyncManager sync = new ThemeSyncManager("", null);
        assertTrue(sync.containsTheme("mine"));

        // Removing a theme that is not current leaves the current id alone. Removing the current
        // one resets it to "NO_THEME_ID" and deletes its model and stage JSON.
        sync.removeTheme("other");
        assertEquals("mine", ThemeManager.getCurrentThemeId());
        sync.removeTheme("mine");
        assertEquals("NO_THEME_ID", ThemeManager.getCurrentThemeId());
        assertNull(ThemeManager.getThemeModel("mine"));
        assertFalse(new File(StoragePaths.getThemeJsonPath("mine")).exists());
        // The provider's change rebuilds the list from the local themes.
        shadowOf(Looper.getMainLooper()).idle();
        // containsTheme is only checked after the main looper has run the posted change. By then
        // neither removed theme is listed.
        assertFalse(sync.containsTheme("mine"));
        assertFalse(sync.containsTheme("other"));
    }

    @Test
    public void collectionsKeepOneEntryEachNewestFirstAndPersist() throws Exception {
        ThemeCollectionListener counter = new ThemeCollectionListener() {
            public void onCollectionChanged2() {
                changes++;
            }
        };
        ThemeCollectionStore themes = new ThemeCollectionStore("", counter);
        ThemePackageModel a = new ThemePackageModel();
        a.setThemeID("a");
        ThemePackageModel b = new ThemePackageModel();
        b.setThemeID("b");
        themes.add(a);
        // A repeated add of the same theme is ignored without notifying, so three adds give two
        // changes.
        themes.add(a);
        themes.add(b);
        assertEquals(2, changes);
        // A second store with the same empty key and no listener reads the saved collection. The
        // last added, "b", comes first and there are two entries.
        ThemeCollectionStore reloaded = new ThemeCollectionStore("", null);
        reloaded.load();
        assertEquals("b", reloaded.getCollection().get(0).getThemeID());
        assertEquals(2, reloaded.getCollection().size());
        themes.remove(a);
        // Only the first removal of "a" notifies, bringing changes to 3 and leaving one entry.
        themes.remove(a);
        assertEquals(3, changes);
        assertEquals(1, themes.getCollection().size());
        // Malformed JSON under the key this store reads makes load give an empty collection
        // instead of throwing.
        PreferenceUtils.putString("PREFS_KEY_PENDING_SYNC_COLLECTION", "[{broken");
        reloaded.load();
        assertTrue(reloaded.getCollection().isEmpty());

        // Wallpapers are collected only while their file is on disk.
        new File(StoragePaths.getWallpaperDir()).mkdirs();
        File kept = new File(StoragePaths.getWallpaperPath("kept"));
        File lost = new File(StoragePaths.getWallpaperPath("lost"));
        kept.createNewFile();
        lost.createNewFile();
        WallpaperCollectionStore walls = new WallpaperCollectionStore(null);
        walls.add(wallpaper("kept"));
        walls.add(wallpaper("lost"));
        // "absent" has no file, so only two wallpapers are added.
        walls.add(wallpaper("absent"));
        assertEquals(2, walls.getCollection().size());
        // With "lost" deleted, a fresh load drops its entry and keeps one.
        lost.delete();
        WallpaperCollectionStore wallsReloaded = new WallpaperCollectionStore(null);
        wallsReloaded.load();
        assertEquals(1, wallsReloaded.getCollection().size());
        // Removing a wallpaper from the collection also deletes its file, as the last assertion
        // checks.
        wallsReloaded.remove(wallpaper("kept"));
        assertTrue(wallsReloaded.getCollection().isEmpty());
        assertFalse(kept.exists());
    }

    static WallpaperModel wallpaper(String id) {
        WallpaperModel w = new WallpaperModel();
        w.setWallpaperId(id);
        return w;
    }

    @Test
    public void missingOrCorruptStageFilesReadAsNoStageAndOldBinaryStagesBecomeJson() throws Exception {
        File dir = Files.createTempDirectory("stages").toFile();
        // A stage path with no file loads as null rather than throwing.
        assertNull(StageModelIO.load(new File(dir, "none.json").getPath()));

        File good = new File(dir, "good.json");
        StageModel stage = stage("old", new TextElementModel());
        StageModelIO.save(good.getPath(), stage);
        String json = new String(Files.readAllBytes(good.toPath()));
        File cut = new File(dir, "cut.json");
        Files.write(cut.toPath(), json.substring(0, json.length() / 2).getBytes());
        // JSON cut to half its length also loads as null.
        assertNull(StageModelIO.load(cut.getPath()));

        File bin = new File(dir, "legacy.bin");
        ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(bin));
        out.writeObject(stage);
        out.close();
        // legacy.json does not exist, but the Java-serialized stage in legacy.bin beside it is
        // read. Afterwards the .bin file is gone.
        StageModel read = StageModelIO.load(new File(dir, "legacy.json").getPath());
        assertEquals("old", read.getThemeID());
        assertFalse(bin.exists());
        // The second load succeeds even though legacy.bin was deleted, so it reads JSON written by
        // the first load.
        assertEquals("old", StageModelIO.load(new File(dir, "legacy.json").getPath()).getThemeID());
    }

    @Test
    public void vipThemeUnlocksOnlyOnceItsShareIsSent() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ThemeShareHistory history = ThemeShareHistory.getInstance();
        // vip is marked as awaiting a share. isShared stays false until the share activity sends
        // it.
        history.setPendingShare("vip");
        new File(StoragePaths.getSnapshotPath("vip")).getParentFile().mkdirs();
        new File(StoragePaths.getImageCacheDir()).mkdirs();
        FileOutputStream snapshot = new FileOutputStream(StoragePaths.getSnapshotPath("vip"));
        // A 72x128 PNG is written to vip's snapshot path, and the image cache directory exists,
        // before the share activity is created.
        Bitmap.createBitmap(72, 128, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, snapshot);
        snapshot.close();
        // The extras carry share type 0 and the theme id "vip".
        Intent share = new Intent(context, WeChatShareActivity.class).putExtra("KEY_SHARE_TYPE", 0).putExtra("KEY_THEME_ID", "vip");

        // No app to share with: the gate stays closed.
        Robolectric.buildActivity(WeChatShareActivity.class, share).create();
        assertFalse(history.isShared("vip"));

        // Registering the share target's activity in the package manager lets the same intent find
        // an app, and this time the theme becomes shared.
        shadowOf(context.getPackageManager()).addActivityIfNotPresent(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI"));
        Robolectric.buildActivity(WeChatShareActivity.class, share).create();
        assertTrue(history.isShared("vip"));
        // Advancing the main looper by three seconds runs delayed work. After that the saved share
        // history JSON contains the quoted id.
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
        assertTrue(PreferenceUtils.getString("PREFS_KEY_THEME_SHARE_HISTORY", "").contains("\"vip\""));
    }
}
