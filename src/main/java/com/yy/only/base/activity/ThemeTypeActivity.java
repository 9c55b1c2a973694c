/*
 * Hosts one theme list whose kind comes from the "EXTRA_KEY_TYPE" intent extra, and titles the
 * screen to match. onCreate maps types 0 to 3 to a fragment and a title, and passes a category tag
 * id or banner id to the fragment as arguments. Any other type, or a missing intent, finishes the
 * activity. A fragment already in fragment_content is reused, and the kept reference reaches the
 * base class through getThemeListFragment.
 */
package com.yy.only.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.yy.only.base.R;
import com.yy.only.base.fragment.BannerThemeListFragment;
import com.yy.only.base.fragment.BaseThemeListFragment;
import com.yy.only.base.fragment.BaseWallpaperListFragment;
import com.yy.only.base.fragment.CategoryThemeListFragment;
import com.yy.only.base.fragment.RecentHotThemeListFragment;
import com.yy.only.base.fragment.TopThemeListFragment;
import com.yy.only.base.view.TitleBar;

public class ThemeTypeActivity extends BaseThemeActivity {
    private BaseThemeListFragment themeListFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.theme_type_activity);
        setContainerId(R.id.root_container);
        String title = null;
        BaseThemeListFragment fragment = null;
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra defaults to 0, so an intent that carries no type opens the total top
            // list.
            int type = intent.getIntExtra("EXTRA_KEY_TYPE", 0);
            if (type == 0) {
                title = getString(R.string.total_top_list);
                fragment = new TopThemeListFragment();
            } else if (type == 1) {
                title = getString(R.string.recent_hot_list);
                fragment = new RecentHotThemeListFragment();
            } else if (type == 2) {
                title = intent.getStringExtra("EXTRA_KEY_CATEGORY_TITLE");
                fragment = new CategoryThemeListFragment();
                Bundle bundle = new Bundle();
                // When the caller gives no tag id, the fragment receives -1.
                bundle.putInt("KEY_THEME_TYPE", intent.getIntExtra("EXTRA_KEY_CATEGORY_TAG_ID", -1));
                fragment.setArguments(bundle);
            } else if (type == 3) {
                title = intent.getStringExtra("EXTRA_KEY_BANNER_TITLE");
                fragment = new BannerThemeListFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("KEY_BANNER_ID", intent.getIntExtra("EXTRA_KEY_BANNER_ID", 0));
                fragment.setArguments(bundle);
            }
        }
        if (fragment != null) {
            // After the activity is recreated, the fragment manager has already restored the
            // earlier list into fragment_content. Reusing it avoids stacking a second list on top,
            // and the fragment built above is then dropped.
            Fragment restored = getSupportFragmentManager().findFragmentById(R.id.fragment_content);
            if (restored instanceof BaseThemeListFragment) {
                themeListFragment = (BaseThemeListFragment) restored;
            } else {
                themeListFragment = fragment;
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                ft.add(R.id.fragment_content, fragment);
                // The add still goes through if state was already saved, but the transaction could
                // be lost if the activity is then restored.
                ft.commitAllowingStateLoss();
            }
            TitleBar.setTitle(this, title);
            TitleBar.setBackButton(this);
        } else {
            // There is no fragment to show for an unknown type or a null intent, so the screen
            // closes.
            finish();
        }
    }

    @Override
    protected final BaseThemeListFragment getThemeListFragment() {
        return themeListFragment;
    }

    @Override
    protected final BaseWallpaperListFragment getWallpaperListFragment() {
        return null;
    }
}
