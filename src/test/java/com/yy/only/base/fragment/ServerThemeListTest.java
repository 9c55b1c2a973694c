package com.yy.only.base.fragment;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TabHost;

import com.yy.only.base.R;
import com.yy.only.base.account.AccountManager;
import com.yy.only.base.activity.MyActivity;
import com.yy.only.base.activity.SearchActivity;
import com.yy.only.diy.model.ThemePackageModel;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import stubserver.AppServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The Theme tab's list and the search list show the records the server stand-in holds; a theme
 * applied from the main screen is recorded and counted by the stand-in once.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerThemeListTest {
    private AppServer server;
    private JSONArray records;

    @Before
    public void setUp() throws Exception {
        File data = new File("stubs/server/data");
        server = AppServer.start(data, 0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        records = new JSONObject(new String(Files.readAllBytes(new File(data, "themes.json").toPath()), StandardCharsets.UTF_8))
                .getJSONArray("list");
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    @Test
    public void themeTabListPagesThroughTheServersThemes() throws Exception {
        // The records offered to this package, in the server's order.
        List<String> expected = new ArrayList<>();
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        for (int i = 0; i < records.length(); i++) {
            String pkgs = records.getJSONObject(i).getJSONArray("pkgs").toString();
            if (pkgs.contains("\"*\"") || pkgs.contains("\"" + pkg + "\"")) {
                expected.add(records.getJSONObject(i).getString("themeId"));
            }
        }
        assertTrue(expected.size() > 24);

        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class);
        controller.get().setTheme(R.style.AppTheme);
        final ThemeFragment themeTab = new ThemeFragment();
        controller.setup().get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, themeTab).commitNow();
        LocalServer.await(() -> themeTab.getCurrentListFragment() != null
                && !themeTab.getCurrentListFragment().themeList.isEmpty());
        final BaseThemeListFragment list = themeTab.getCurrentListFragment();
        assertEquals(expected.subList(0, 24), ids(list.themeList));

        // Scrolling to the end loads the next page.
        list.scrollToPosition(list.themeList.size() - 1);
        LocalServer.await(() -> list.themeList.size() > 24);
        assertEquals(expected, ids(list.themeList));
    }

    @Test
    public void searchWordGivesOnlyMatchingThemes() throws Exception {
        List<String> expected = new ArrayList<>();
        for (int i = 0; i < records.length(); i++) {
            JSONObject t = records.getJSONObject(i);
            if (new JSONObject(t.getString("extra")).getString("title").contains("Violet")) {
                expected.add(t.getString("themeId"));
            }
        }
        assertTrue(expected.size() > 1 && expected.size() < records.length());

        final SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.search_content_view)).setText("Violet");
        activity.findViewById(R.id.search_btn).performClick();
        LocalServer.await(() -> activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof SearchWithResultFragment
                && !((SearchWithResultFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container)).themeList.isEmpty());
        SearchWithResultFragment result = (SearchWithResultFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        assertEquals(expected, ids(result.themeList));
    }

    @Test
    public void appliedServerThemeIsRecordedAndCountedOnce() throws Exception {
        // The app's account lists are built once a process: a fresh one, as on a fresh start.
        ReflectionHelpers.setStaticField(AccountManager.class, "instance", null);
        final MyActivity main = Robolectric.buildActivity(MyActivity.class).setup().get();
        ((TabHost) main.findViewById(R.id.fragment_tab_host)).setCurrentTabByTag("TAB_THEME");
        LocalServer.await(() -> ((ThemeFragment) main.getCurrentFragment()).getCurrentListFragment() != null
                && !((ThemeFragment) main.getCurrentFragment()).getCurrentListFragment().themeList.isEmpty());
        BaseThemeListFragment list = ((ThemeFragment) main.getCurrentFragment()).getCurrentListFragment();
        ThemePackageModel theme = list.themeList.get(0);
        long before = useCount(theme.getServerID());
        GridView grid = ((BaseThemeGridListFragment) list).gridView;
        for (int apply = 0; apply < 2; apply++) {
            // The theme's preview downloads, installs and applies it to the lock screen only.
            grid.performItemClick(grid.getChildAt(0), 0, 0);
            LocalServer.await(() -> main.findViewById(R.id.btn_apply_center) != null);
            main.findViewById(R.id.btn_apply_center).performClick();
            final String lockOnly = main.getString(R.string.apply_for_lock_wallpaper);
            LocalServer.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                    && ThemeTabTest.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), lockOnly) != null);
            ((View) ThemeTabTest.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), lockOnly)).performClick();
            // The lock screen, unlocked, asks the main screen to finish the apply.
            main.sendBroadcast(new Intent("com.yy.only.ACTION_REUQEST_FINISH_LOCK_SCREEN_ACTIVITY"));
            // The use is reported once the theme has stayed applied ten minutes.
            ShadowLooper.idleMainLooper(10, TimeUnit.MINUTES);
            LocalServer.await(() -> useCount(theme.getServerID()) == before + 1);
        }
        Thread.sleep(500);
        assertEquals(before + 1, useCount(theme.getServerID()));
        assertEquals(1, AccountManager.getInstance().getThemeCollection().getCollection().size());
    }

    private long useCount(long serverId) {
        try (InputStream in = new URL("http://127.0.0.1:" + server.port() + "/resourcePackage/getThemeList.do?count=1000").openStream()) {
            JSONArray list = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONObject("data").getJSONArray("themeList");
            for (int i = 0; i < list.length(); i++) {
                if (list.getJSONObject(i).getLong("id") == serverId) {
                    return list.getJSONObject(i).getLong("useCount");
                }
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        throw new AssertionError("no theme " + serverId);
    }

    private static List<String> ids(List<ThemePackageModel> themes) {
        List<String> ids = new ArrayList<>();
        for (ThemePackageModel t : themes) {
            ids.add(t.getThemeID());
        }
        return ids;
    }
}
