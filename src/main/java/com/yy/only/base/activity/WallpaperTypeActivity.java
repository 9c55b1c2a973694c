/*
 * Shows a category wallpaper list picked by intent extras, and can also act as a picker that
 * returns a wallpaper's file path. Only type 0 is handled: it passes the catalog id to a
 * CategoryWallpaperListFragment, and any other type finishes. When "EXTRA_KEY_FROM_FLAG" is 2,
 * onWallpapersLoaded picks one wallpaper and downloads it if it is not local. finishWithWallpaper
 * then returns that wallpaper's stored path as the result. Otherwise loading is left to the base
 * class.
 */
package com.yy.only.base.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.yy.only.base.R;
import com.yy.only.base.account.AccountManager;
import com.yy.only.base.account.sync.WallpaperCollectionStore;
import com.yy.only.base.ad.provider.AdProviderHelper;
import com.yy.only.base.download.ServerApi;
import com.yy.only.base.fragment.BaseThemeListFragment;
import com.yy.only.base.fragment.BaseWallpaperListFragment;
import com.yy.only.base.fragment.CategoryWallpaperListFragment;
import com.yy.only.base.manager.AdItem;
import com.yy.only.base.utils.StoragePaths;
import com.yy.only.base.view.TitleBar;
import com.yy.only.diy.model.WallpaperModel;

import java.util.List;

public class WallpaperTypeActivity extends BaseThemeActivity {
    private BaseWallpaperListFragment wallpaperListFragment;
    /**
     * Both selection fields are set in onWallpapersLoaded and read by finishWithWallpaper, which
     * may run later, after a download.
     */
    private String selectedWallpaperId;
    private WallpaperModel selectedWallpaper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wallpaper_type_activity);
        setContainerId(R.id.root_container);
        String title = null;
        BaseWallpaperListFragment fragment = null;
        Intent intent = getIntent();
        if (intent != null) {
            int type = intent.getIntExtra("EXTRA_KEY_TYPE", 0);
            if (type == 0) {
                title = intent.getStringExtra("EXTRA_KEY_CATALOG_NAME");
                fragment = new CategoryWallpaperListFragment();
                Bundle bundle = new Bundle();
                // The tag id is passed as a string, so a missing catalog id reaches the fragment
                // as null.
                bundle.putString("KEY_WALLPAPER_TAG_ID", intent.getStringExtra("EXTRA_KEY_CATALOG_ID"));
                fragment.setArguments(bundle);
            }
        }
        if (fragment != null) {
            // A list that the fragment manager restored after recreation is reused instead of
            // adding a second one.
            Fragment restored = getSupportFragmentManager().findFragmentById(R.id.fragment_content);
            if (restored instanceof BaseWallpaperListFragment) {
                wallpaperListFragment = (BaseWallpaperListFragment) restored;
            } else {
                wallpaperListFragment = fragment;
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                ft.add(R.id.fragment_content, fragment);
                ft.commitAllowingStateLoss();
            }
            TitleBar.setTitle(this, title);
            TitleBar.setBackButton(this);
        } else {
            finish();
        }
    }

    @Override
    protected final BaseThemeListFragment getThemeListFragment() {
        return null;
    }

    @Override
    protected final BaseWallpaperListFragment getWallpaperListFragment() {
        return wallpaperListFragment;
    }

    @Override
    public final void onWallpapersLoaded(List<WallpaperModel> wallpapers, List<AdItem> adItems, int position, int adFrequency) {
        Intent intent = getIntent();
        // The default of 1 keeps normal list behaviour unless the caller passes 2.
        int from = intent.getIntExtra("EXTRA_KEY_FROM_FLAG", 1);
        if (from == 2) {
            wallpapers.size();
            int adCount = adItems.size();
            // AdProviderHelper.getAdLimit turns the list position into an index into wallpapers,
            // using the number of ads. adFrequency is not used on this path.
            int index = AdProviderHelper.getAdLimit(position, adCount);
            selectedWallpaper = wallpapers.get(index);
            selectedWallpaperId = selectedWallpaper.getWallpaperId();
            AccountManager.getInstance();
            // A wallpaper already stored locally is returned at once. Otherwise ServerApi
            // downloads it first, with a WallpaperTypeRefreshTask that holds this activity.
            if (WallpaperCollectionStore.isLocalFile(selectedWallpaperId)) {
                finishWithWallpaper();
            } else {
                ServerApi.downloadWallpaper(this, selectedWallpaper, new WallpaperTypeRefreshTask(this));
            }
        } else {
            super.onWallpapersLoaded(wallpapers, adItems, position, adFrequency);
        }
    }

    final void finishWithWallpaper() {
        AccountManager.getInstance();
        // The path is looked up by wallpaper id. A null or empty path ends with RESULT_CANCELED
        // and no data.
        String wallpaperFilePath = StoragePaths.getWallpaperPath(selectedWallpaperId);
        if (!TextUtils.isEmpty(wallpaperFilePath)) {
            Intent intent = getIntent();
            // The result reuses the launching intent with the output path added, so the caller
            // also gets its own extras back.
            intent.putExtra("EXTRA_OUT_WALLPAPER_PATH", wallpaperFilePath);
            setResult(Activity.RESULT_OK, intent);
        } else {
            setResult(Activity.RESULT_CANCELED);
        }
        finish();
    }
}
