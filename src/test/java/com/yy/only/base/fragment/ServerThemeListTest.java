/*
 * Runs the app's screens against AppServer, started from the data folder stubs/server/data.
 * Expected results are derived from that folder's themes.json or apps.json rather than hard-coded
 * ids. setUp starts the server on a free port and routes plain http through it as a proxy, and
 * tearDown stops it and clears the routing, so every test gets a fresh server. Tests click through
 * real views and wait with LocalServer.await or by idling the main looper. They then compare what
 * the app shows or stores with the records, and useCount asks the server directly to check what
 * the app reported.
 */
package com.yy.only.base.fragment;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TabHost;

import com.yy.only.base.R;
import com.yy.only.base.account.AccountManager;
import com.yy.only.base.activity.AppListActivity;
import com.yy.only.base.activity.MyActivity;
import com.yy.only.base.activity.SearchActivity;
import com.yy.only.base.manager.ThemeManager;
import com.yy.only.base.share.WeChatShareActivity;
import com.yy.only.base.utils.StoragePaths;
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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import stubserver.AppServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Theme tab's list and the search list show the records the server stand-in holds; its VIP
 * theme is downloaded only once it has been shared; a theme applied from the main screen is
 * recorded and counted by the stand-in once; a recommended app downloads from it.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerThemeListTest {
    private AppServer server;
    private JSONArray records;

    @Before
    public void setUp() throws Exception {
        File data = new File("stubs/server/data");
        // AppServer.start is given port 0, and the port actually used is read back through port().
        server = AppServer.start(data, 0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        // records is the "list" array of themes.json, which each test filters to get its expected
        // ids.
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
        // A record counts when its pkgs array lists "*" or this app's package name. The check runs
        // on the JSON text, and the quotes stop "com.a" from matching "com.ab".
        for (int i = 0; i < records.length(); i++) {
            String pkgs = records.getJSONObject(i).getJSONArray("pkgs").toString();
            if (pkgs.contains("\"*\"") || pkgs.contains("\"" + pkg + "\"")) {
                expected.add(records.getJSONObject(i).getString("themeId"));
            }
        }
        // More than 24 matching records are needed so that a second page exists to load.
        assertTrue(expected.size() > 24);

        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class);
        controller.get().setTheme(R.style.AppTheme);
        final ThemeFragment themeTab = new ThemeFragment();
        controller.setup().get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, themeTab).commitNow();
        LocalServer.await(() -> themeTab.getCurrentListFragment() != null
                && !themeTab.getCurrentListFragment().themeList.isEmpty());
        final BaseThemeListFragment list = themeTab.getCurrentListFragment();
        // The first page must hold the first 24 matching records, in the file's order.
        assertEquals(expected.subList(0, 24), ids(list.themeList));

        // Scrolling to the end loads the next page.
        list.scrollToPosition(list.themeList.size() - 1);
        // Any growth past 24 means the next page arrived, and the whole list must then equal every
        // matching record.
        LocalServer.await(() -> list.themeList.size() > 24);
        assertEquals(expected, ids(list.themeList));
    }

    @Test
    public void searchWordGivesOnlyMatchingThemes() throws Exception {
        List<String> expected = new ArrayList<>();
        for (int i = 0; i < records.length(); i++) {
            JSONObject t = records.getJSONObject(i);
            // The title sits inside extra, a JSON string nested in the record, so it is parsed on
            // its own.
            if (new JSONObject(t.getString("extra")).getString("title").contains("Violet")) {
                expected.add(t.getString("themeId"));
            }
        }
        // The word must match several records but not all of them, so filtering can be told apart
        // from returning everything.
        assertTrue(expected.size() > 1 && expected.size() < records.length());

        final SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.search_content_view)).setText("Violet");
        activity.findViewById(R.id.search_btn).performClick();
        LocalServer.await(() -> activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof SearchWithResultFragment
                && !((SearchWithResultFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container)).themeList.isEmpty());
        SearchWithResultFragment result = (SearchWithResultFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        // The result must match the file's order as well as its contents.
        assertEquals(expected, ids(result.themeList));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void vipThemeAsksForAShareBeforeItIsDownloadedAndAppliesOnceShared() throws Exception {
        // If several records are VIP, the last one wins; vipPage takes the first pager child whose
        // VIP flag is visible.
        String vipId = null;
        for (int i = 0; i < records.length(); i++) {
            if (records.getJSONObject(i).getBoolean("vip")) {
                vipId = records.getJSONObject(i).getString("themeId");
            }
        }
        final String vip = vipId;
        Application app = RuntimeEnvironment.getApplication();
        final MyActivity main = Robolectric.buildActivity(MyActivity.class).setup().get();
        ((TabHost) main.findViewById(R.id.fragment_tab_host)).setCurrentTabByTag("TAB_THEME");
        // Idling runs the work left by the tab switch, so the Theme fragment exists before the
        // lookup.
        shadowOf(Looper.getMainLooper()).idle();
        final ThemeFragment themeTab = (ThemeFragment) main.getSupportFragmentManager().findFragmentByTag("TAB_THEME");
        // Waits until the VIP theme's cell is laid out in the grid, not merely until the list
        // exists.
        LocalServer.await(() -> themeTab.getCurrentListFragment() != null
                && cellOf(((BaseThemeGridListFragment) themeTab.getCurrentListFragment()).gridView, vip) != null);
        GridView grid = ((BaseThemeGridListFragment) themeTab.getCurrentListFragment()).gridView;
        View cell = cellOf(grid, vip);
        // performItemClick needs the cell's adapter position, which getPositionForView supplies.
        grid.performItemClick(cell, grid.getPositionForView(cell), 0);
        LocalServer.await(() -> main.getSupportFragmentManager().findFragmentByTag("THEME_VIEW_PAGER_FRAGMENT_TAG") != null
                && vipPage(main) != null);
        View page = vipPage(main);
        String before = ThemeManager.getCurrentThemeId();

        // Apply and DIY on the locked theme open the share-to-unlock dialog; nothing is downloaded.
        for (int button : new int[] {R.id.btn_apply_center, R.id.btn_diy_left}) {
            // On the locked theme, each button must show the share dialog, keep the progress bar
            // invisible and leave the current theme unchanged.
            page.findViewById(button).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.share_to_wechat_timeline));
            assertEquals(View.INVISIBLE, main.findViewById(R.id.theme_download_progress).getVisibility());
            assertEquals(before, ThemeManager.getCurrentThemeId());
        }
        final Dialog dialog = ShadowDialog.getLatestDialog();

        // Sharing to the timeline: the app hands the snapshot to WeChat, and the sent share unlocks it.
        dialog.findViewById(R.id.share_to_wechat_timeline).performClick();
        // The click must dismiss the dialog and start the share activity before its intent is
        // read.
        LocalServer.await(() -> !dialog.isShowing());
        Intent share = shadowOf(app).getNextStartedActivity();
        assertEquals(WeChatShareActivity.class.getName(), share.getComponent().getClassName());
        // Registers the share target's activity with the package manager, so the share activity
        // can find it when created with the captured intent.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI"));
        // Created with the exact intent the app started.
        Robolectric.buildActivity(WeChatShareActivity.class, share).create();
        // The history is saved 3 s after the share.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        // With the share recorded, Apply must now offer the choice of where to apply instead of
        // the share dialog.
        page.findViewById(R.id.btn_apply_center).performClick();
        final String lockOnly = main.getString(R.string.apply_for_lock_wallpaper);
        LocalServer.await(() -> ShadowDialog.getLatestDialog() != null
                && ThemeTabTest.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), lockOnly) != null);
        ((View) ThemeTabTest.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), lockOnly)).performClick();
        // Success is the VIP theme becoming current, which needs its download and install to
        // complete.
        LocalServer.await(() -> vip.equals(ThemeManager.getCurrentThemeId()));
    }

    // The grid cell showing the theme, found by the id its holder carries.
    static View cellOf(Object grid, String themeId) {
        // Only attached children are searched, so a theme scrolled out of view gives null.
        for (int i = 0; i < ((GridView) grid).getChildCount(); i++) {
            View child = ((GridView) grid).getChildAt(i);
            // A cell matches when its tag is a ThemeListViewHolder whose label equals the theme
            // id.
            if (child.getTag() instanceof ThemeListViewHolder && themeId.equals(((ThemeListViewHolder) child.getTag()).label)) {
                return child;
            }
        }
        return null;
    }

    // The preview page that shows the VIP flag: the one VIP theme's page.
    static View vipPage(Object activity) {
        ViewGroup pager = (ViewGroup) ((Activity) activity).findViewById(R.id.my_viewpager);
        // pager can be null before the preview is inflated; the loop is then skipped and null is
        // returned.
        for (int i = 0; pager != null && i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).findViewById(R.id.vip_flag).getVisibility() == View.VISIBLE) {
                return pager.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void recommendedAppDownloadsIntoTheApkFolderAndOpensTheInstaller() throws Exception {
        // Uses the first record of apps.json; the list below is expected to show exactly that one
        // row.
        JSONObject app = new JSONArray(new String(Files.readAllBytes(new File("stubs/server/data/apps.json").toPath()), StandardCharsets.UTF_8)).getJSONObject(0);
        // apk is the path where the app should write this package's download.
        File apk = new File(StoragePaths.getApkPath(app.getString("packageName")));
        ActivityController<AppListActivity> controller = Robolectric.buildActivity(AppListActivity.class).setup();
        AppListActivity activity = controller.get();
        final ListView list = (ListView) activity.findViewById(R.id.app_list);
        // A single row shows that the list has loaded.
        LocalServer.await(() -> list.getChildCount() == 1);
        final Button action = (Button) list.getChildAt(0).findViewById(R.id.app_action);
        assertEquals(activity.getString(R.string.download), action.getText().toString());
        // Cleared so that the next started activity peeked at is the one opened by this click.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        action.performClick();

        // Once the download ends the installer is offered the file it wrote.
        LocalServer.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        // A byte-for-byte match with the served file shows the download was complete and written
        // to the apk path.
        assertTrue(Arrays.equals(Files.readAllBytes(new File("stubs/server/data/apps/nightclock.apk").toPath()), Files.readAllBytes(apk.toPath())));
        Intent installer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The intent must carry the APK MIME type and point at the path of the file written.
        assertEquals("application/vnd.android.package-archive", installer.getType());
        assertEquals(apk.getPath(), installer.getData().getPath());
        // Back from the installer, the row offers to install the downloaded file.
        controller.pause().resume();
        // After pause and resume, the row must offer install rather than download.
        assertEquals(activity.getString(R.string.app_install), ((Button) list.getChildAt(0).findViewById(R.id.app_action)).getText().toString());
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
        // The list's first theme, clicked through the grid's first child below.
        ThemePackageModel theme = list.themeList.get(0);
        // The server's count before any apply. Two applies must raise it by exactly one.
        long before = useCount(theme.getServerID());
        GridView grid = ((BaseThemeGridListFragment) list).gridView;
        // Two full applies of the same theme; the second must neither be counted again nor add a
        // second collection entry.
        for (int apply = 0; apply < 2; apply++) {
            // The theme's preview downloads, installs and applies it to the lock screen only.
            grid.performItemClick(grid.getChildAt(0), 0, 0);
            // Waits for the preview's apply button to appear in the activity's views.
            LocalServer.await(() -> main.findViewById(R.id.btn_apply_center) != null);
            main.findViewById(R.id.btn_apply_center).performClick();
            final String lockOnly = main.getString(R.string.apply_for_lock_wallpaper);
            // The dialog must also be showing, since a dismissed dialog from the first pass may
            // still be the latest one.
            LocalServer.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                    && ThemeTabTest.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), lockOnly) != null);
            ((View) ThemeTabTest.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), lockOnly)).performClick();
            // The lock screen, unlocked, asks the main screen to finish the apply.
            main.sendBroadcast(new Intent("com.yy.only.ACTION_REUQEST_FINISH_LOCK_SCREEN_ACTIVITY"));
            // The use is reported once the theme has stayed applied ten minutes.
            ShadowLooper.idleMainLooper(10, TimeUnit.MINUTES);
            // On each pass the count must reach before + 1. On the second pass it already equals
            // that, so this wait passes at once.
            LocalServer.await(() -> useCount(theme.getServerID()) == before + 1);
        }
        // Half a second more lets a late second report arrive before the count is checked.
        Thread.sleep(500);
        assertEquals(before + 1, useCount(theme.getServerID()));
        // The collection must hold exactly one entry after both applies.
        assertEquals(1, AccountManager.getInstance().getThemeCollection().getCollection().size());
    }

    /**
     * Fetches up to 1000 themes straight from the server, outside the app, and returns useCount
     * for the record whose id is serverId. Any error, or no such id, fails the test.
     */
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

    /**
     * Theme ids in list order, for comparison with the expected lists.
     */
    private static List<String> ids(List<ThemePackageModel> themes) {
        List<String> ids = new ArrayList<>();
        for (ThemePackageModel t : themes) {
            ids.add(t.getThemeID());
        }
        return ids;
    }
}
