/*
 * Hosts the app's main tabbed screen: five tabs (theme, wallpaper, an invisible placeholder,
 * password and my) sit in a fragment tab host, and the title bar follows the selected tab. Whether
 * the app is the main app decides if theme or wallpaper comes first. tabIndexMap records each
 * tag's position so handleThemeResult can jump to the my tab by index. Intents that arrive through
 * onNewIntent are dispatched by action to a permission guide, a permission request, the DIY editor
 * or the my tab. Activity results go to the current tab's fragment. Once nothing is left to
 * dismiss, back shows an interstitial ad or goes to DummyActivity.
 */
package com.yy.only.base.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TabHost;
import android.widget.TabHost.TabSpec;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;
import com.yy.only.base.BaseApplication;
import com.yy.only.base.R;
import com.yy.only.base.accessibility.Protect.RomTaskManager;
import com.yy.only.base.config.ConfigManager;
import com.yy.only.base.fragment.BaseThemeListFragment;
import com.yy.only.base.fragment.BaseWallpaperListFragment;
import com.yy.only.base.fragment.LockSelectorFragment;
import com.yy.only.base.fragment.MyFragment;
import com.yy.only.base.fragment.ThemeFragment;
import com.yy.only.base.fragment.WallpaperFragment;
import com.yy.only.base.manager.AdDisplayer;
import com.yy.only.base.manager.AdManager;
import com.yy.only.base.manager.AppDownloadManager;
import com.yy.only.base.manager.WeatherLocationManager;
import com.yy.only.base.manager.ThemeManager;
import com.yy.only.base.storage.PreferenceUtils;
import com.yy.only.base.themeinstall.ThemeInstaller;
import com.yy.only.base.utils.AppUtil;
import com.yy.only.base.utils.DebugLog;
import com.yy.only.base.utils.DiyNavigator;
import com.yy.only.base.utils.FileCopier;
import com.yy.only.base.utils.LanguageUtil;
import com.yy.only.base.utils.PermissionUtils;
import com.yy.only.base.utils.StoragePaths;
import com.yy.only.base.utils.TypefaceManager;
import com.yy.only.base.view.SafeFragmentTabHost;

import java.io.File;
import java.util.HashMap;
import java.util.List;

public class MyActivity extends BaseThemeActivity implements TabHost.OnTabChangeListener {
    private static final String TAB_THEME = "TAB_THEME";
    private static final String TAB_WALLPAPER = "TAB_WALLPAPER";
    private static final String TAB_PASSWORD = "TAB_PASSWORD";
    private static final String TAB_DUMMY = "dummy";
    private static final String TAB_MY = "TAB_MY";

    /**
     * Static, so it outlives this activity instance: once the compatibility banner has been shown,
     * later onCreate calls in the same process skip it.
     */
    private static boolean compatHintShown = false;

    View titleBar;
    ImageView moreButton;
    private TextView appNameText;
    private ImageView searchButton;
    /**
     * Maps tab tag to tab position. The positions are written in onCreate in the same order as
     * addTab, so each one matches the index that setCurrentTab expects.
     */
    private HashMap<String, Integer> tabIndexMap = new HashMap<String, Integer>();

    SafeFragmentTabHost tabHost;
    PopupWindow settingMenuWindow;

    /**
     * Set only when exit ads are enabled and an ad manager exists. While null, dismissTopFragment
     * goes straight to DummyActivity.
     */
    private AdDisplayer adView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.my_activity);
        setContainerId(R.id.root_container);

        TypefaceManager.getInstance(getApplicationContext()).markReady();
        AppDownloadManager.getInstance().init();
        RomTaskManager.getInstance().load();
        // init title bar

        titleBar = findViewById(R.id.title_bar);
        appNameText = (TextView) titleBar.findViewById(R.id.app_name_text);
        searchButton = (ImageView) titleBar.findViewById(R.id.search_btn);

        tabHost = (SafeFragmentTabHost) findViewById(R.id.fragment_tab_host);
        moreButton = (ImageView) findViewById(R.id.more_btn);
        
        moreButton.setOnClickListener(new MySettingMenuClickListener(this));

        View btnNewTheme = findViewById(R.id.btn_new_theme);
        btnNewTheme.setOnClickListener(new MyThemeClickListener(this));

        searchButton.setOnClickListener(new MySearchClickListener(this));
        // create tabs
        tabHost.setup(this, getSupportFragmentManager(), android.R.id.tabcontent);

        // addTab calls below need the tabHost.setup call above to have run first.
        TabSpec spec;

        // The main app puts theme at index 0 and wallpaper at 1; any other build swaps them. The
        // index stored in tabIndexMap must change together with the addTab order.
        if (AppUtil.isMainApp()) {
            spec = tabHost.newTabSpec(TAB_THEME);
            spec.setIndicator(createTabIndicator(R.drawable.theme_tab_logo, R.string.theme));
            tabHost.addTab(spec, ThemeFragment.class, null);
            tabIndexMap.put(TAB_THEME, 0);

            spec = tabHost.newTabSpec(TAB_WALLPAPER);
            spec.setIndicator(createTabIndicator(R.drawable.wallpaper_tab_logo,
                    R.string.wallpaper));
            tabHost.addTab(spec, WallpaperFragment.class, null);
            tabIndexMap.put(TAB_WALLPAPER, 1);
        } else {
            spec = tabHost.newTabSpec(TAB_WALLPAPER);
            spec.setIndicator(createTabIndicator(R.drawable.wallpaper_tab_logo,
                    R.string.wallpaper));
            tabHost.addTab(spec, WallpaperFragment.class, null);
            tabIndexMap.put(TAB_WALLPAPER, 0);

            spec = tabHost.newTabSpec(TAB_THEME);
            spec.setIndicator(createTabIndicator(R.drawable.theme_tab_logo, R.string.theme));
            tabHost.addTab(spec, ThemeFragment.class, null);
            tabIndexMap.put(TAB_THEME, 1);
        }
        // Placeholder at position 2, with an invisible indicator and a plain Fragment, so the two
        // tabs on either side keep their slots.
        spec = tabHost.newTabSpec(TAB_DUMMY);
        ImageView dummy = new ImageView(this);
        dummy.setVisibility(View.INVISIBLE);
        spec.setIndicator(dummy);
        tabHost.addTab(spec, Fragment.class, null);
        tabIndexMap.put(TAB_DUMMY, 2);

        spec = tabHost.newTabSpec(TAB_PASSWORD);
        spec.setIndicator(createTabIndicator(R.drawable.password_tab_logo, R.string.password));
        tabHost.addTab(spec, LockSelectorFragment.class, null);
        tabIndexMap.put(TAB_PASSWORD, 3);

        spec = tabHost.newTabSpec(TAB_MY);
        spec.setIndicator(createTabIndicator(R.drawable.my_tab_logo, R.string.my_theme));
        tabHost.addTab(spec, MyFragment.class, null);
        tabIndexMap.put(TAB_MY, 4);

        tabHost.setOnTabChangedListener(this);

        // Selects whichever of theme or wallpaper was added at index 0.
        if (AppUtil.isMainApp()) {
            tabHost.setCurrentTabByTag(TAB_THEME);
        } else {
            tabHost.setCurrentTabByTag(TAB_WALLPAPER);
        }

        titleBar.setVisibility(View.VISIBLE);

        if (LanguageUtil.isAppChinese()) {
            // show a hint to help user to show up the compatibility settings
            final View compatibilityBanner = findViewById(R.id.lock_compatibility_detection);
            TextView compatibilityBannerSetting = (TextView) findViewById(
                    R.id.lock_compatibility_detection_setting);
            compatibilityBannerSetting.getPaint().setAntiAlias(true);
            compatibilityBannerSetting.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

            // The banner shows only when all hold: the stored service state is off (default on), a
            // theme other than "NO_THEME_ID" is current, it has not yet shown in this process, and
            // the user has not clicked its setting link before.
            final boolean isServiceOn = PreferenceUtils.getBoolean(
                    "KEY_OF_SERVICE_STATE", true);
            final boolean isCurrentThemeSelected = !ThemeManager.getCurrentThemeId().equals(
                    "NO_THEME_ID");
            if (!isServiceOn && isCurrentThemeSelected && !compatHintShown && !PreferenceUtils.getBoolean(
                    "PREFS_KEY_DID_CLICK_SETTING_FOR_COMPATIBILITY_HINT", false)) {
                compatHintShown = true;
                compatibilityBanner.setVisibility(View.VISIBLE);
                compatibilityBannerSetting.setOnClickListener(
                        new MyCompatibilityBannerClickListener(this, compatibilityBanner));
            }
        }

        // Posted to the main handler rather than run inline, so the task runs only after onCreate
        // has returned and the tabs are built.
        BaseApplication.getInstance().getMainHandler().post(new MyHandleIntentTask(this));

        final AdManager mAdManager = BaseApplication.getInstance().getAdManager();
        if (ConfigManager.getInstance().isAdExitEnable() && mAdManager != null) {
            adView = mAdManager.getInterstitialAd(this);
        }

        final View appListBtn = findViewById(R.id.app_list_btn);
        appListBtn.setVisibility(View.GONE);
        appListBtn.setOnClickListener(new MyAppListClickListener(this));


        // Asks for a location only when the fine-location permission is not denied and no address
        // is cached yet.
        if (!PermissionUtils.isPermissionDenied(Manifest.permission.ACCESS_FINE_LOCATION)
                && WeatherLocationManager.getInstance().getAddress() == null) {
            DebugLog.info(
                    "User first start app , try to get user current location , To prepare for weatherinfo!");
            WeatherLocationManager.getInstance().addLocationListener(new MyAddressListener(this));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RomTaskManager.getInstance().reset();
        com.squareup.picasso.PicassoTools.clearCache(Picasso.with(this));

        // For a new user this marks the first exit: it makes sure the user-flag directory exists,
        // clears the new-user preference and empties the stored recommend list under the "-1" key.
        if (AppUtil.isNewUser()) {
            File userFile = new File(StoragePaths.getUserFlagDir());
            if (!userFile.exists()) {
                userFile.mkdirs();
            }
            PreferenceUtils.putBoolean("PREFERENCE_IS_NEW_USER", false);
            PreferenceUtils.putString("KEY_RECOMMEND_LIST" + "-1", "");
        }

        // 24 * 3600 * 1000 = 86,400,000 ms, so the local theme count is reported at most once a
        // day. The default of 0 makes the first destroy always report.
        long lastReportTime = PreferenceUtils.getLong(
                "PREFERENCE_LAST_REPORT_MY_THEME_COUNT_TIME", 0);
        long curTime = System.currentTimeMillis();
        if (curTime - lastReportTime >= 24 * 3600 * 1000) {
            MobclickAgent.onEventValue(this, "user_localtheme_count", null,
                    ThemeManager.getInstance().getLocalThemeCount());
            PreferenceUtils.putLong("PREFERENCE_LAST_REPORT_MY_THEME_COUNT_TIME",
                    curTime);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onEvent(BaseApplication.getInstance(), "show_main_activity");
    }

    @Override
    public void onTabChanged(String tabId) {
        // Search shows only on the theme and wallpaper tabs and the more button on every other
        // tab. The placeholder tab falls into the else branch too.
        if (tabId.equals(TAB_THEME) || tabId.equals(TAB_WALLPAPER)) {
            searchButton.setVisibility(View.VISIBLE);
            moreButton.setVisibility(View.GONE);
        } else {
            searchButton.setVisibility(View.GONE);
            moreButton.setVisibility(View.VISIBLE);
        }

        // The app name goes on whichever of theme or wallpaper is the first tab in this build; the
        // other one shows its own label. Selecting the placeholder tab leaves the title unchanged.
        if (tabId.equals(TAB_THEME)) {
            if (AppUtil.isMainApp()) {
                appNameText.setText(R.string.app_name);
            } else {
                appNameText.setText(R.string.theme);
            }
        } else if (tabId.equals(TAB_WALLPAPER)) {
            if (AppUtil.isMainApp()) {
                appNameText.setText(R.string.wallpaper);
            } else {
                appNameText.setText(R.string.app_name);
            }
        } else if (tabId.equals(TAB_PASSWORD)) {
            appNameText.setText(R.string.password);
        } else if (tabId.equals(TAB_MY)) {
            appNameText.setText(R.string.my_theme);
        }
        if (tabId.equals(TAB_WALLPAPER)) {
            MobclickAgent.onEvent(BaseApplication.getInstance(), "switch_to_tab_catagory");
        }
        // Hides the red-dot hint inside the indicator of the tab just selected, if that indicator
        // has one.
        int currentTabIndex = tabHost.getCurrentTab();
        View currentTabView = tabHost.getTabWidget().getChildTabViewAt(currentTabIndex);
        if (currentTabView != null) {
            View hintView = currentTabView.findViewById(R.id.red_dot);
            if (hintView != null) {
                hintView.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleThemeResult(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // deliver the result to current fragment
        Fragment fragment = getCurrentFragment();
        // Forwarded first, so the fragment sees every result, including request 103.
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }

        // 103 is the request code that handleThemeResult passes to PermissionActivity for the
        // camera permission; on RESULT_OK the camera is opened.
        if (requestCode == 103) {
            if (resultCode == Activity.RESULT_OK) {
                Intent newIntent = new Intent(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA);
                // Above API 17 it checks for an app that handles the still-image camera action. If
                // none is found, it falls back to ACTION_IMAGE_CAPTURE.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    List<ResolveInfo> appList = getPackageManager()
                            .queryIntentActivities(newIntent, PackageManager.MATCH_DEFAULT_ONLY);
                    if (appList == null || appList.size() == 0) {
                        newIntent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
                    }
                }
                // Starts only when some activity resolves, so a device with no camera app gets no
                // launch at all.
                if (newIntent.resolveActivity(getPackageManager()) != null) {
                    startActivity(newIntent);
                }
            }
        }
    }

    /**
     * Dispatches on the intent's action and returns after the first branch that matches. For
     * example, an intent with no action but KEY_ACTION_CODE 0x41 gives 0x41 & 0x40 = 0x40 > 0, so
     * the my tab is selected. A null intent, or one matching no branch, does nothing.
     */
    final void handleThemeResult(final Intent intent) {
        if (intent != null) {
            String action = intent.getAction();
            if (action != null
                    && action.equals("com.yy.only.action.ACTION_UNLOCK_SCREEN_AND_SETTING_PERMISSION")) {
                // This action expects extras to be present, since b is read without a null check.
                Bundle b = intent.getExtras();
                Intent settingIntent = new Intent();

                // Each target part is copied into settingIntent only when its key is present, so
                // the guide's intent can carry any mix of action, data and class.
                if (b.containsKey("EXTRA_KEY_TARGET_CLASS_ACTION")) {
                    settingIntent.setAction(
                            b.getString("EXTRA_KEY_TARGET_CLASS_ACTION"));
                }
                if (b.containsKey("EXTRA_KEY_TARGET_CLASS_DATA")) {
                    settingIntent
                            .setData(Uri.parse(
                                    b.getString("EXTRA_KEY_TARGET_CLASS_DATA")));
                }
                if (b.containsKey("EXTRA_KEY_TARGET_CLASS_NAME")) {
                    // An empty class name is skipped. A name that cannot be loaded only prints the
                    // stack trace, and the intent goes on without an explicit class.
                    if (!b.getString("EXTRA_KEY_TARGET_CLASS_NAME").equals("")) {
                        try {
                            settingIntent.setClass(this, Class.forName(
                                    b.getString("EXTRA_KEY_TARGET_CLASS_NAME")));
                        }
                        catch (ClassNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                }
                MaskActivity.showMaskGuide(this,
                        b.getString("EXTRA_KEY_MARKACTIVITY_TITILE"),
                        b.getString("EXTRA_KEY_MARKACTIVITY_CONTENT"), settingIntent);

                return;
            } else if (action != null && action.equals(
                    "com.yy.only.action.ACTION_UNLOCK_SCREEN_AND_REQUEST_PERMISSION")) {
                // Uses request code 103, which onActivityResult watches to open the camera once
                // permission is granted.
                PermissionActivity
                        .start(this, getString(R.string.camera_permission_explain),
                                103,
                                intent.getStringExtra("permission"));
                return;
            } else if (action != null && action.equals("com.yy.only.action.DIY")) {
                // Outside the main app the DIY action is ignored, but the method still returns
                // here.
                if (AppUtil.isMainApp()) {
                    String themeId = intent.getStringExtra("EXTRA_THEME_ID");
                    // A real theme id has its files and thumbnail copied into app storage when
                    // they live elsewhere, is registered as a local theme, and then opens in the
                    // editor. An empty id or "NEW_THEME_ID" opens a fresh theme in non-simple
                    // mode.
                    if (!TextUtils.isEmpty(themeId) && !themeId
                            .equals("NEW_THEME_ID")) {
                        final String themeLocalPath = intent
                                .getStringExtra("EXTRA_THEME_LOCAL_PATH");
                        final String thumbnailLocalPath = intent
                                .getStringExtra("EXTRA_THUMBNAIL_LOCAL_PATH");
                        // Simple DIY mode is the default when the extra is absent.
                        boolean isSimpleDiy = intent
                                .getBooleanExtra("EXTRA_SIMPLE_DIY_MODE", true);
                        // Copies and registration happen only with a theme path. Without one, the
                        // editor still opens for the given id.
                        if (!TextUtils.isEmpty(themeLocalPath)) {
                            String toResPath = StoragePaths.getThemeDirFor(themeId);
                            if (!toResPath.equals(themeLocalPath)) {
                                new File(toResPath).mkdirs();
                                FileCopier.copyFile(themeLocalPath, toResPath);
                            }

                            String snapshotPath = StoragePaths.getSnapshotPath(themeId);
                            // When a theme path is given, a thumbnail path must also be present,
                            // because equals is called on it.
                            if (!thumbnailLocalPath.equals(snapshotPath)) {
                                new File(snapshotPath).getParentFile().mkdirs();
                                FileCopier.copyFile(thumbnailLocalPath, snapshotPath);
                            }
                            ThemeInstaller.saveStageTheme(themeId, 1);
                            ThemeManager.getInstance().addLocalTheme(themeId);
                        }
                        DiyNavigator.openDiy(this, themeId, null, isSimpleDiy);
                    } else {
                        // 没有主题新建主题
                        DiyNavigator.openDiy(this, "NEW_THEME_ID", null, false);
                    }
                }
                return;
            } else if ((intent.getIntExtra("KEY_ACTION_CODE", 0)
                    & 0x40) > 0) {

                // Bit 0x40 of KEY_ACTION_CODE selects the my tab, whatever the other bits are; an
                // absent code reads as 0 and never gets here.
                if (tabHost != null) {
                    int myTabIndex = tabIndexMap.containsKey(TAB_MY) ? tabIndexMap
                            .get(TAB_MY) : -1;
                    if (myTabIndex != -1) {
                        if (tabHost.getCurrentTab() != myTabIndex) {
                            tabHost.setCurrentTab(myTabIndex);
                        }
                        // Flushes pending fragment transactions so the tab switch just made takes
                        // effect at once instead of later.
                        getSupportFragmentManager().executePendingTransactions();
                        getSupportFragmentManager().findFragmentByTag(TAB_MY);
                    }
                }
                // With a theme id present, the work waits until the tab host's next global layout
                // and is then handed to MyTabLayoutListener.
                final String selectedThemeId = intent.getStringExtra("KEY_THEME_ID");
                if (!org.apache.http.util.TextUtils.isEmpty(selectedThemeId)) {
                    ViewTreeObserver vto = tabHost.getViewTreeObserver();
                    vto.addOnGlobalLayoutListener(new MyTabLayoutListener(this, selectedThemeId));
                }
                return;
            }
        }
    }

    /**
     * Looks up the fragment by the current tab's tag. If it has not been attached yet, this
     * flushes pending transactions and tries once more, and it can still return null.
     */
    public final Fragment getCurrentFragment() {
        String tag = tabHost.getCurrentTabTag();
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
        if (fragment == null) {
            getSupportFragmentManager().executePendingTransactions();
            return getSupportFragmentManager().findFragmentByTag(tag);
        }
        return fragment;
    }

    /**
     * Only the theme and my tabs yield a theme list fragment; any other tab, or a fragment still
     * missing after the flush, gives null.
     */
    @Override
    protected final BaseThemeListFragment getThemeListFragment() {
        BaseThemeListFragment themeListFragment = null;
        String tag = tabHost.getCurrentTabTag();
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
        if (fragment == null) {
            getSupportFragmentManager().executePendingTransactions();
            fragment = getSupportFragmentManager().findFragmentByTag(tag);
        }

        if (fragment != null) {
            if (tag.equals(TAB_THEME)) {
                themeListFragment = ((ThemeFragment) fragment).getCurrentListFragment();
            } else if (tag.equals(TAB_MY)) {
                themeListFragment = ((MyFragment) fragment).getThemeListFragment();
            }
        }
        return themeListFragment;
    }

    /**
     * Same lookup as getThemeListFragment, but only the wallpaper and my tabs yield a wallpaper
     * list fragment; all other cases give null.
     */
    @Override
    protected final BaseWallpaperListFragment getWallpaperListFragment() {
        BaseWallpaperListFragment wallpaperListFragment = null;
        String tag = tabHost.getCurrentTabTag();
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
        if (fragment == null) {
            getSupportFragmentManager().executePendingTransactions();
            fragment = getSupportFragmentManager().findFragmentByTag(tag);
        }

        if (fragment != null) {
            if (tag.equals(TAB_WALLPAPER)) {
                wallpaperListFragment = ((WallpaperFragment) fragment).getCurrentFragment();
            } else if (tag.equals(TAB_MY)) {
                wallpaperListFragment = ((MyFragment) fragment).getWallpaperListFragment();
            }
        }
        return wallpaperListFragment;
    }

    /**
     * Lets the base class dismiss its top fragment first. Otherwise this activity finishes, either
     * directly or through the ad. It returns true on every path, so the caller never handles back
     * itself.
     */
    @Override
    protected final boolean dismissTopFragment() {
        if (super.dismissTopFragment()) {
            return true;
        }

        // Go to DummyActivity before finish this activity
        if (adView == null) {
            startActivity(new Intent(this, DummyActivity.class));
            finish();
        } else {
            // show reports false when the ad was not displayed. Only then does the code fall back
            // to DummyActivity and finish.
            boolean isShown = adView.show(new MyDummyStartTask(this),
                    new MyEmptyTask(this));
            if (!isShown) {
                startActivity(new Intent(this, DummyActivity.class));
                finish();
                return true;
            }
        }
        return true;
    }

    /**
     * Inflates one tab indicator view and fills in its icon and label from resource ids.
     */
    private View createTabIndicator(int iconId, int textId) {
        View view = View.inflate(MyActivity.this, R.layout.my_activity_tab_layout, null);
        ImageView iconView = (ImageView) view.findViewById(R.id.tab_logo);
        iconView.setImageResource(iconId);
        TextView textView = (TextView) view.findViewById(R.id.tab_text);
        textView.setText(textId);
        return view;
    }

    /**
     * isIllegal stays true only if every fragment's toString contains " #". An empty list also
     * leaves it true. If any fragment lacks it, super.onSaveInstanceState is skipped and no state
     * is saved.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        List<Fragment> fgList = getSupportFragmentManager().getFragments();
        boolean isIllegal = true;
        for (Fragment fragment : fgList) {
            if (!fragment.toString().contains(" #")) {
                isIllegal = false;
                break;
            }
        }
        if (isIllegal) {
            super.onSaveInstanceState(outState);
        }
    }

}
