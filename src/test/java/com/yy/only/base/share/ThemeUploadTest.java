/*
 * Runs the share-then-search path for a DIY theme under Robolectric. It stores an empty 720x1280
 * stage and a zero-byte snapshot under one theme id, and gives LocalServer fixed answers for the
 * upload and share-code search calls. The share dialog's upload form is then filled in and
 * submitted. The test checks the body the server recorded and types the returned share code into
 * SearchActivity. Last, it scrolls the result grid to check that the one matching theme is listed
 * once.
 */
package com.yy.only.base.share;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.yy.only.base.R;
import com.yy.only.base.activity.SearchActivity;
import com.yy.only.base.diy.DiyStage;
import com.yy.only.base.fragment.LocalServer;
import com.yy.only.base.manager.ThemeManager;
import com.yy.only.base.utils.BitmapSaveQueue;
import com.yy.only.base.utils.DiskResourceStorage;
import com.yy.only.base.utils.StoragePaths;
import com.yy.only.diy.model.StageModel;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.HashSet;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A DIY theme is uploaded from its share dialog; the share code the server gives finds it again
 * through the app's search.
 */
@RunWith(RobolectricTestRunner.class)
public class ThemeUploadTest {

    @Test
    public void uploadedThemeIsFoundByItsShareCode() throws Exception {
        // Made before the try so the finally block stops it whatever fails; every fixed answer
        // below is registered on it.
        final LocalServer server = new LocalServer();
        try {
            final String id = "test_diy_theme";
            // Made first, since the stage's resources are stored through getThemeDirFor(id) on the
            // next lines.
            StoragePaths.createThemeDirectories(id);
            // No elements are added to this stage, so the saved model holds only the empty stage.
            DiyStage diyStage = new DiyStage(RuntimeEnvironment.getApplication(), 720, 1280);
            diyStage.setStageId(id);
            StageModel stage = (StageModel) diyStage.toModel(
                    new BitmapSaveQueue(new DiskResourceStorage(StoragePaths.getThemeDirFor(id))), new HashSet<Integer>());
            ThemeManager.createThemeModel(stage, id);
            File snapshot = new File(StoragePaths.getSnapshotPath(id));
            // mkdirs covers a parent folder that does not exist yet; the snapshot itself stays
            // zero bytes.
            snapshot.getParentFile().mkdirs();
            snapshot.createNewFile();
            // Answers are registered by the last path part; code 0 with share code 100001 is what
            // the dialog gets back.
            server.put("uploadTheme.do", "{\"code\":0,\"data\":{\"id\":100001,\"shareCode\":\"100001\"}}");
            // The search answer lists one theme whose themeId is this id and whose id matches the
            // upload answer's 100001, so a hit ties back to the uploaded theme.
            server.put("searchByShareCode.do", "{\"code\":0,\"data\":{\"operationTime\":1,\"themeList\":[{\"id\":100001,\"themeId\":\""
                    + id + "\",\"thumbUrl\":\"\",\"smallThumbUrl\":\"\",\"downloadUrl\":\"http://dl.themes.example/user/100001/theme.zip\",\"size\":1}]}}");

            ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class);
            // Set before setup, so the views created during onCreate use the app's styles.
            controller.get().setTheme(R.style.AppTheme);
            FragmentActivity activity = controller.setup().get();
            final DiyShareDialog dialog = new DiyShareDialog(activity, id, false);
            dialog.showDialog();
            // Switches to the upload form, whose author and title fields are filled next.
            dialog.mainLayout.findViewById(R.id.sp_upload_btn).performClick();
            ((EditText) dialog.uploadLayout.findViewById(R.id.author)).setText("G");
            ((EditText) dialog.uploadLayout.findViewById(R.id.title)).setText("Sea");
            dialog.uploadLayout.findViewById(R.id.upload).performClick();
            // The upload finishes off the test thread, so the test polls for completeLayout to
            // show instead of asserting at once.
            LocalServer.await(() -> dialog.completeLayout.getVisibility() == View.VISIBLE);
            // lastBodies is keyed by the full request path, unlike put and answers, which use the
            // last path part.
            String sent = server.lastBodies.get("/resourcePackage/uploadTheme.do");
            assertTrue(sent.contains(id) && sent.contains("zipFile"));
            // Read from the fixed answer, not the UI, so the search below uses exactly what the
            // server returned: 100001.
            String shareCode = new String(server.answers.get("uploadTheme.do"), "UTF-8");
            shareCode = new JSONObject(shareCode).getJSONObject("data").getString("shareCode");

            // The search box takes the code and the app looks the theme up by it.
            final SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
            ((EditText) search.findViewById(R.id.search_content_view)).setText(shareCode);
            search.findViewById(R.id.search_btn).performClick();
            LocalServer.await(() -> search.findViewById(R.id.result_gridview) != null
                    && ((GridView) search.findViewById(R.id.result_gridview)).getAdapter() != null
                    && ((GridView) search.findViewById(R.id.result_gridview)).getAdapter().getCount() > 0);
            // The search must send the code as its only query parameter, here shareCode=100001.
            assertEquals("shareCode=" + shareCode, server.lastQueries.get("/userTheme/searchByShareCode.do"));

            // The code names one theme: scrolling the list on adds no copies of it.
            GridView grid = (GridView) search.findViewById(R.id.result_gridview);
            // Forty passes jump to the last row, run 50 ms of main-looper time and sleep 20 ms, so
            // any load started at the list's end has time to post back; one theme must stay one
            // row.
            for (int i = 0; i < 40; i++) {
                grid.setSelection(grid.getAdapter().getCount() - 1);
                ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
                Thread.sleep(20);
            }
            assertEquals(1, grid.getAdapter().getCount());
        } finally {
            // Stops the server even when an assertion above fails.
            server.stop();
        }
    }
}
