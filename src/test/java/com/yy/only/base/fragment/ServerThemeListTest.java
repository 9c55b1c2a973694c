package com.yy.only.base.fragment;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.yy.only.base.R;
import com.yy.only.base.activity.AppListActivity;
import com.yy.only.base.activity.SearchActivity;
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

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.AppServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Theme tab's list and the search list show the records the server stand-in holds; a
 * recommended app downloads from it.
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
    public void recommendedAppDownloadsIntoTheApkFolderAndOpensTheInstaller() throws Exception {
        JSONObject app = new JSONArray(new String(Files.readAllBytes(new File("stubs/server/data/apps.json").toPath()), StandardCharsets.UTF_8)).getJSONObject(0);
        File apk = new File(StoragePaths.getApkPath(app.getString("packageName")));
        ActivityController<AppListActivity> controller = Robolectric.buildActivity(AppListActivity.class).setup();
        AppListActivity activity = controller.get();
        final ListView list = (ListView) activity.findViewById(R.id.app_list);
        LocalServer.await(() -> list.getChildCount() == 1);
        final Button action = (Button) list.getChildAt(0).findViewById(R.id.app_action);
        assertEquals(activity.getString(R.string.download), action.getText().toString());
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        action.performClick();

        // Once the download ends the installer is offered the file it wrote.
        LocalServer.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertTrue(Arrays.equals(Files.readAllBytes(new File("stubs/server/data/apps/nightclock.apk").toPath()), Files.readAllBytes(apk.toPath())));
        Intent installer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", installer.getType());
        assertEquals(apk.getPath(), installer.getData().getPath());
        // Back from the installer, the row offers to install the downloaded file.
        controller.pause().resume();
        assertEquals(activity.getString(R.string.app_install), ((Button) list.getChildAt(0).findViewById(R.id.app_action)).getText().toString());
    }

    private static List<String> ids(List<ThemePackageModel> themes) {
        List<String> ids = new ArrayList<>();
        for (ThemePackageModel t : themes) {
            ids.add(t.getThemeID());
        }
        return ids;
    }
}
