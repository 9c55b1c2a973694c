/*
 * Chooses one theme-list fragment and its title from the launching intent's type extra, adds the
 * fragment to the content area, and keeps it as the current fragment for BaseThemeActivity. A
 * missing intent or an unknown type closes the screen.
 */
package com.yy.only.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.yy.only.fragment.BannerThemeListFragment;
import com.yy.only.fragment.BaseFragment;
import com.yy.only.fragment.CategoryThemeListFragment;
import com.yy.only.fragment.RecentHotThemeListFragment;
import com.yy.only.fragment.TopThemeListFragment;
import com.yy.only.safe1.R;
import com.yy.only.view.TitleBar;

public class ThemeTypeActivity extends BaseThemeActivity {

    private BaseFragment contentFragment;

    @Override
    protected final BaseFragment getCurrentFragment() {
        return contentFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.theme_type_activity);
        initRootContainer();
        String title = null;
        BaseFragment fragment = null;
        Intent intent = getIntent();
        if (intent != null) {
            // Types: 0 is the top list, 1 recent hot, 2 a category (code from the extras, default
            // -1), and 3 a banner (id from the extras, default 0); any other type leaves fragment
            // null.
            final int type = intent.getIntExtra("EXTRA_KEY_TYPE", 0);
            if (type == 0) {
                title = getString(R.string.total_top_list);
                fragment = new TopThemeListFragment();
            } else if (type == 1) {
                title = getString(R.string.recent_hot_list);
                fragment = new RecentHotThemeListFragment();
            } else if (type == 2) {
                // For categories and banners the title comes from the extras and is null if the
                // caller did not send one.
                title = intent.getStringExtra("EXTRA_KEY_CATEGORY_TITLE");
                fragment = new CategoryThemeListFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("KEY_THEME_TYPE",
                        intent.getIntExtra("EXTRA_KEY_CATEGORY_CODE", -1));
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

            // Kept so getCurrentFragment returns the same fragment that was added here.
            contentFragment = fragment;
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.fragment_content, fragment);
            transaction.commit();

            TitleBar.setTitle(this, title);
            TitleBar.showBackButton(this);
        } else {
            finish();
        }
    }

}
