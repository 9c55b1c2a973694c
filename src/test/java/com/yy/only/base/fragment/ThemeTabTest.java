/*
 * Runs the Theme tab end to end under Robolectric. It packs a theme the way the app saves one and
 * registers the zip bytes and a ThemeList.do reply on a LocalServer. It then drives ThemeFragment,
 * ThemeViewPagerFragment and the apply dialog until ThemeManager reports the theme as current.
 * Each test gets a new LocalServer in setUp, and tearDown stops it. findText searches a view tree
 * depth-first for a TextView showing a given text.
 */
package com.yy.only.base.fragment;

import android.app.Dialog;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yy.only.base.R;
import com.yy.only.base.diy.DiyStage;
import com.yy.only.base.manager.ThemeManager;
import com.yy.only.base.themeinstall.ThemeInstaller;
import com.yy.only.base.utils.BitmapSaveQueue;
import com.yy.only.base.utils.DiskResourceStorage;
import com.yy.only.base.utils.StoragePaths;
import com.yy.only.base.utils.ZipUtils;
import com.yy.only.diy.model.StageModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.HashSet;

import static org.junit.Assert.assertEquals;

/**
 * The Theme tab lists the server's themes; a theme's preview downloads, installs and applies it.
 */
@RunWith(RobolectricTestRunner.class)
public class ThemeTabTest {
    /**
     * This is recreated before every test and stopped after it, so registered answers do not carry
     * over from one test to the next.
     */
    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        server = new LocalServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void themeFromTheListIsAppliedFromItsPreview() throws Exception {
        // A theme package packed the way the app packs a theme for upload, then removed locally.
        final String id = "test_sea_theme";
        StoragePaths.createThemeDirectories(id);
        DiyStage diyStage = new DiyStage(RuntimeEnvironment.getApplication(), 720, 1280);
        diyStage.setStageId(id);
        // The stage has no elements added, so the package holds only the stage's own model.
        StageModel stage = (StageModel) diyStage.toModel(
                new BitmapSaveQueue(new DiskResourceStorage(StoragePaths.getThemeDirFor(id))), new HashSet<Integer>());
        stage.toFile(StoragePaths.getThemeJsonPath(id));
        File zip = File.createTempFile("theme", ".zip");
        ZipUtils.zip(StoragePaths.getThemeSubdir(id), zip.getPath());
        ThemeInstaller.registerTheme(id);
        // The key "/packages/sea.zip" is the path part of the downloadUrl in the list reply below,
        // so the download is answered with these zip bytes. The reply's size field is
        // zip.length().
        server.answers.put("/packages/sea.zip", Files.readAllBytes(zip.toPath()));
        // The reply has code 0 and a single themeList entry whose themeId is id, so the first list
        // item can be checked against id.
        server.put("ThemeList.do", "{\"code\":0,\"data\":{\"operationTime\":1,\"themeList\":[{\"id\":7,\"themeId\":\"" + id
                + "\",\"thumbUrl\":\"\",\"smallThumbUrl\":\"\",\"downloadUrl\":\"http://dl.themes.example/packages/sea.zip\",\"size\":"
                + zip.length() + "}]}}");

        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class);
        // The theme is set before setup() creates the activity, so its views are built with the
        // app's style.
        controller.get().setTheme(R.style.AppTheme);
        FragmentActivity activity = controller.setup().get();
        final ThemeFragment themeTab = new ThemeFragment();
        // commitNow attaches the fragment synchronously, before the wait below starts polling it.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, themeTab).commitNow();
        // The wait ends only once a list fragment exists and its themeList holds at least one
        // entry, which means the list reply has been read.
        LocalServer.await(() -> themeTab.getCurrentListFragment() != null
                && !themeTab.getCurrentListFragment().themeList.isEmpty());
        BaseThemeListFragment list = themeTab.getCurrentListFragment();
        assertEquals(id, list.themeList.get(0).getThemeID());

        // The preview the host opens for a tapped theme.
        final ThemeViewPagerFragment preview = ThemeViewPagerFragment.newInstance(list.themeList, list.adItems, 0);
        // The preview is given the loaded themeList, the adItems and position 0, which is the one
        // served theme.
        activity.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, preview).commitNow();
        LocalServer.await(() -> preview.getView().findViewById(R.id.btn_apply_center) != null);
        preview.getView().findViewById(R.id.btn_apply_center).performClick();

        // Once installed, the app asks where the theme goes: the lock screen only.
        final String lockOnly = activity.getString(R.string.apply_for_lock_wallpaper);
        // The condition checks for the lock-only option text as well as for a dialog, so an
        // earlier dialog without that option does not end the wait.
        LocalServer.await(() -> ShadowDialog.getLatestDialog() != null
                && findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), lockOnly) != null);
        Dialog menu = ShadowDialog.getLatestDialog();
        ((View) findText(menu.getWindow().getDecorView(), lockOnly)).performClick();
        // The test ends by waiting for the current theme id to equal id rather than by an
        // assertion.
        LocalServer.await(() -> id.equals(ThemeManager.getCurrentThemeId()));
    }

    // Object, not View, in the signature: JUnit reads it before the Android classes exist.
    static Object findText(Object root, String text) {
        // A null root passes the cast, fails both instanceof checks and returns null. A non-View
        // root throws ClassCastException.
        View view = (View) root;
        // contentEquals compares characters, so a TextView whose text is a Spanned or other
        // CharSequence still matches a plain String.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        // Children are searched in index order, and the first match found depth-first is returned
        // without looking at later siblings.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Object found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        // null means that no TextView in this subtree shows exactly the text.
        return null;
    }
}
