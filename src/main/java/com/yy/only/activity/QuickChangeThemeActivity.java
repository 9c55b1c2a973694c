/*
 * Opens a QuickChangeThemeFragment that starts the password setting for the theme package passed
 * in the launching intent. When the result comes back, it records an analytics event if the theme
 * was applied, and it closes after any result or a back press.
 */
package com.yy.only.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;

import com.umeng.analytics.MobclickAgent;
import com.yy.only.common.OnlyApplication;
import com.yy.only.diy.model.ThemePackageModel;
import com.yy.only.fragment.BaseFragment;
import com.yy.only.fragment.OnlineThemeListFragment;
import com.yy.only.fragment.QuickChangeThemeFragment;
import com.yy.only.safe1.R;

public class QuickChangeThemeActivity extends BaseThemeActivity {

    private QuickChangeThemeFragment themeFragment;

    @Override
    protected final BaseFragment getCurrentFragment() {
        // Returns null until a fragment has been assigned.
        if (themeFragment instanceof BaseFragment) {
            return (BaseFragment) themeFragment;
        }
        return null;
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        // Adopts an attached OnlineThemeListFragment as the theme fragment and resets it to page 0
        // and list type 0.
        if (fragment instanceof OnlineThemeListFragment) {
            themeFragment = (QuickChangeThemeFragment) fragment;
            themeFragment.notifyPageChanged(0);
            themeFragment.setListType(0);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i("quickchange", "onCreate");
        setContentView(R.layout.quick_change_theme_activity);
        initRootContainer();

        // The fragment is told to start password setting before it is added to the container.
        themeFragment = new QuickChangeThemeFragment();
        themeFragment.startPasswordSetting((ThemePackageModel) getIntent().getSerializableExtra(
                "KEY_THEME_PACKAGE_MODEL"));
        getSupportFragmentManager().beginTransaction().add(R.id.container, themeFragment).commit();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 2 reports success only when the returned intent has KEY_THEME_APPLIED,
        // which PasswordSettingActivity sets on success.
        if (requestCode == 2) {
            if (data != null && data.getBooleanExtra("KEY_THEME_APPLIED", false)) {
                MobclickAgent.onEvent(OnlyApplication.getInstance(), "change_success_in_second_screen");
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
        finish();
    }
}
