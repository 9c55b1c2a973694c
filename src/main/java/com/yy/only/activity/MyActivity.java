/*
 * Main tabbed screen that builds its tabs from the config examine switch and the channel, then
 * routes incoming intents, push messages, login results and back presses to those tabs. onCreate
 * creates the tab host, and every later tab switch recomputes tab positions with
 * shouldShowCategoryTab and shouldShowDiscoveryTab, so those answers must match the ones used when
 * the tabs were added. handleIntent reads a DIY action or a bit mask of action flags and may
 * switch tabs or start other activities. Back presses may go through an exit ad and a confirmation
 * toast before leaving, counted in the static exitPressCount.
 */
package com.yy.only.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;
import com.yy.only.ad.helper.AdApplyAfterHelper;
import com.yy.only.ad.model.ActivityAdModel;
import com.yy.only.common.OnlyApplication;
import com.yy.only.core.AppInstaller;
import com.yy.only.core.ThemeManager;
import com.yy.only.config.ConfigManager;
import com.yy.only.data.ActivityDataHelper;
import com.yy.only.diy.model.ThemePackageModel;
import com.yy.only.fragment.BaseFragment;
import com.yy.only.fragment.BaseThemeListFragment;
import com.yy.only.fragment.DiscoveryFragment;
import com.yy.only.fragment.MyFragment;
import com.yy.only.fragment.OnlineThemeGridListFragment;
import com.yy.only.fragment.OnlineThemeListFragment;
import com.yy.only.fragment.RecommendThemeListFragment;
import com.yy.only.fragment.ThemeTypeListFragment;
import com.yy.only.safe1.R;
import com.yy.only.storage.PreferenceStorage;
import com.yy.only.utils.ChannelUtils;
import com.yy.only.utils.DebugLog;
import com.yy.only.utils.FileUtils;
import com.yy.only.utils.ScreenUtils;
import com.yy.only.view.OnTabSelectedListener;
import com.yy.only.view.YFragmentTabHost;

import java.io.File;

import org.json.JSONObject;

public class MyActivity extends BaseThemeActivity implements OnTabSelectedListener
{
	/**
	 * Set up in onCreate; the switch helpers check it for null because handleIntent can run before
	 * or without it.
	 */
	private YFragmentTabHost	tabHost;
	/**
	 * Created only when exit ads are enabled at onCreate; otherwise it stays null and
	 * onBackPressed exits without an ad.
	 */
	private AdApplyAfterHelper	adExitHelper;
	/**
	 * Static, so it outlives the activity; onCreate resets it to 0 only when exit ads are enabled.
	 */
	private static int			exitPressCount	= 0;

	// Rating dialog with support and feedback buttons
	void showGooglePlayScoreDialog()
	{
		// Width is the smaller of screen width minus 50 and common_popup_width, e.g. a 480 px
		// screen with a 600 px dimen gives 430 px.
		Dialog dialog = new Dialog(this, R.style.style_of_dialog);
		dialog.getWindow().setGravity(Gravity.CENTER);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setCanceledOnTouchOutside(false);
		View content = LayoutInflater.from(this).inflate(R.layout.googlplay_score_dialog, null);
		dialog.setContentView(content);
		dialog.getWindow().setLayout(Math.min(ScreenUtils.getScreenWidth() - 50,
				getResources().getDimensionPixelSize(R.dimen.common_popup_width)), ViewGroup.LayoutParams.WRAP_CONTENT);
		content.findViewById(R.id.support_button).setOnClickListener(new SupportClickListener(this, dialog));
		content.findViewById(R.id.feedback_button).setOnClickListener(new FeedbackClickListener(this, dialog));
		dialog.show();
	}

	@Override
	protected final BaseFragment getCurrentFragment()
	{
		// Returns null when there is no current fragment or it is not a BaseFragment, so callers
		// must check before use.
		Fragment fragment = tabHost.getCurrentFragment();
		if (fragment instanceof BaseFragment)
		{
			return (BaseFragment) fragment;
		}

		return null;
	}

	private View createTabView(int icon, String name)
	{
		View tab = View.inflate(this, R.layout.my_activity_tab_layout, null);

		ImageView logo = (ImageView) tab.findViewById(R.id.tab_logo);
		logo.setImageResource(icon);

		TextView title = (TextView) tab.findViewById(R.id.tab_title);
		title.setText(name);
		return tab;
	}

	void handleIntent(Intent intent)
	{
		if (intent != null)
		{
			// A DIY action ignores KEY_ACTION_CODE entirely; posting to the main handler delays
			// applying the theme until after the current intent handling returns.
			boolean isDIYAction = false;
			String action = intent.getAction();
			if (action != null && action.equals("com.yy.only.action.DIY"))
			{
				isDIYAction = true;
			}
			if (isDIYAction)
			{
				ThemePackageModel diyTheme = (ThemePackageModel) intent.getSerializableExtra("KEY_THEME_PACKAGE_MODEL");
				if (diyTheme != null)
				{
					OnlyApplication.getInstance().getMainHandler().post(new DiyThemeRunnable(this, diyTheme));
				}
			}
			else
			{
				// Flags are tested one after another, so several can fire: 0x20 push message, 8
				// discovery tab, 4 recommend tab, 0x10 quick theme change. With 0x0C both tab
				// switches run and the recommend tab ends up selected.
				int buttonStates = intent.getIntExtra("KEY_ACTION_CODE", 0);

				if ((buttonStates & 0x20) > 0)
				{
					// JPush
					String message = intent.getStringExtra("KEY_PUSH_MESSAGE");
					String messageId = intent.getStringExtra(JPushInterface.EXTRA_MSG_ID);
					if (!TextUtils.isEmpty(message) && MyActivity.this != null)
					{
						try
						{
							JSONObject messageObject = new JSONObject(message);
							// getInt and getString throw on a missing key, so a message without
							// type or title is dropped by the catch below.
							int type = messageObject.getInt("type");
							String title = messageObject.getString("title");
							if (!TextUtils.isEmpty(messageId))
							{
								// Reported only once the type and title have parsed.
								JPushInterface.reportNotificationOpened(MyActivity.this, messageId);
							}

							// Stays null for types 3, 4 and unknown types, so no activity is
							// started for them.
							Intent activityIntent = null;
							switch (type)
							{
								case 1:
									// 推图推送
									activityIntent = new Intent(MyActivity.this, ActivityWebViewActivity.class);
									ActivityAdModel model = (ActivityAdModel) ActivityDataHelper.parseActivityAdModel(messageObject.getJSONObject("data"));

									activityIntent.putExtra("KEY_ACTIVITY_AD_MODEL", model);

									// 切换到discovery页面
									switchToDiscoveryTab();
									break;
								case 2:
									// 链接推送
									activityIntent = new Intent(MyActivity.this, ActivityWebViewActivity.class);
									JSONObject dataObject = messageObject.getJSONObject("data");

									activityIntent.putExtra("KEY_TITLE", title);

									model = new ActivityAdModel();
									String url = dataObject.getString("url");
									model.setAdName(title);
									model.setActivityUrl(url);
									activityIntent.putExtra("KEY_ACTIVITY_AD_MODEL", model);

									// 切换到discovery页面
									switchToDiscoveryTab();
									break;
								case 3:
									// 推荐页面
									switchToRecommendTab();

									// refresh
									BaseFragment currentFragment = getCurrentFragment();
									if (currentFragment != null && currentFragment instanceof OnlineThemeListFragment)
									{
										((OnlineThemeGridListFragment) currentFragment).refresh();
									}
									break;
								case 4:
									// 强制更新
									UmengUpdateAgent.forceUpdate(MyActivity.this);
									break;
								default:
									break;
							}

							if (activityIntent != null)
							{
								startActivity(activityIntent);
							}
						}
						catch (Exception e)
						{
							e.printStackTrace();
						}
					}
				}
				// Runs even after a push message was handled, so it can override the tab chosen
				// above.
				if ((buttonStates & 8) > 0)
				{
					// 切换到discovery页面
					switchToDiscoveryTab();
				}
				if ((buttonStates & 4) > 0)
				{
					// 切换到推荐页面
					switchToRecommendTab();
				}
				if ((buttonStates & 0x10) > 0)
				{
					// If the extra is missing nothing happens; the theme is passed on unchanged to
					// QuickChangeThemeActivity.
					ThemePackageModel theme = (ThemePackageModel) intent.getSerializableExtra("KEY_THEME_PACKAGE_MODEL");
					if (theme != null)
					{
						Intent change = new Intent(this, QuickChangeThemeActivity.class);
						change.putExtra("KEY_THEME_PACKAGE_MODEL", theme);
						startActivity(change);
					}
				}
			}
		}
	}

	@Override
	public void onNewIntent(Intent intent)
	{
		// Handles intents delivered to an already running instance; the first intent is not passed
		// through handleIntent in onCreate.
		DebugLog.log("MyActivity onNewIntent");

		super.onNewIntent(intent);
		handleIntent(intent);
	}

	private static boolean shouldShowCategoryTab()
	{
		return !ConfigManager.getInstance().getExamineSwitch();
	}

	private static boolean shouldShowDiscoveryTab()
	{
		// Discovery is hidden while the examine switch is on or on the "google" channel.
		return !ConfigManager.getInstance().getExamineSwitch() && !ChannelUtils.getChannel().equals("google");
	}

	/**
	 * Mirrors the order tabs are added in onCreate: recommend 0, optional category, optional
	 * discovery, then my. Both shown gives 2, category hidden gives 1, discovery hidden gives -1.
	 */
	private static int getDiscoveryTabIndex()
	{
		if (!shouldShowDiscoveryTab())
		{
			return -1;
		}
		if (shouldShowCategoryTab())
		{
			return 2;
		}
		return 1;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_activity);
		initRootContainer();

		// The data callbacks are registered only while the examine switch is off, the same
		// condition that shows the category tab.
		if (!ConfigManager.getInstance().getExamineSwitch())
		{
			ActivityDataHelper.registerCallback(0, new ExamineDisabledCallback(this));

			ActivityDataHelper.registerCallback(1, new ExamineEnabledCallback(this));
		}

		// 单例构造installer
		AppInstaller.getInstance().init();

		tabHost = (YFragmentTabHost) findViewById(R.id.fragment_tab_host);

		tabHost.setup(getSupportFragmentManager(), (FrameLayout) findViewById(R.id.fragment_tab_content));
		// Recommend is always index 0, which switchToRecommendTab relies on.
		tabHost.addTab(createTabView(R.drawable.home_tab_logo, (getString(R.string.recommand_btn_text))), RecommendThemeListFragment.class);

		if (shouldShowCategoryTab())
		{
			tabHost.addTab(createTabView(R.drawable.category_tab_logo, (getString(R.string.category))), ThemeTypeListFragment.class);
		}

		if (shouldShowDiscoveryTab())
		{
			tabHost.addTab(createTabView(R.drawable.discovery_tab_logo, (getString(R.string.discovery))), DiscoveryFragment.class);
		}

		tabHost.addTab(createTabView(R.drawable.my_tab_logo, (getString(R.string.my_theme))), MyFragment.class);
		// Tabs must all be added before populateTabs and the listener are set.
		tabHost.populateTabs();
		tabHost.setOnTabSelectedListener(this);
		tabHost.setViewPagerLimit();

		View more = findViewById(R.id.more_btn);
		more.setOnClickListener(new MoreClickListener(this, more));

		findViewById(R.id.new_theme_btn).setOnClickListener(new NewThemeClickListener(this));
		findViewById(R.id.googleplay_score_btn).setOnClickListener(new GooglePlayScoreClickListener(this));

		final View lockDetection = findViewById(R.id.lock_compatibility_detection);
		final TextView lockDetectionSetting = (TextView) findViewById(R.id.lock_compatibility_detection_setting);
		lockDetectionSetting.getPaint().setAntiAlias(true);
		lockDetectionSetting.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		boolean running = PreferenceStorage.getBoolean("KEY_OF_SERVICE_STATE", true);
		// "NO_THEME_ID" means no theme has ever been applied, so the hint only shows once a theme
		// is set but the service state is stored as stopped.
		boolean hasChanged = !ThemeManager.getCurrentThemeId().equals("NO_THEME_ID");
		if (!running && hasChanged && !lockHintShown
				&& !PreferenceStorage.getBoolean("PREFS_KEY_DID_CLICK_SETTING_FOR_COMPATIBILITY_HINT", false))
		{
			// Static flag, so the compatibility hint appears at most once per process, even if the
			// activity is recreated.
			lockHintShown = true;
			lockDetection.setVisibility(View.VISIBLE);
			lockDetectionSetting.setOnClickListener(new CompatibilityClickListener(this, lockDetection));
		}
		UmengUpdateAgent.setUpdateOnlyWifi(false);
		UmengUpdateAgent.update(this);
		OnlyApplication.getInstance().getMainHandler().post(new StartupReportRunnable(this));

		// get ad config
		ConfigManager.getInstance().getAdCfg();

		if (ConfigManager.getInstance().isAdExitEnable())
		{
			adExitHelper = new AdApplyAfterHelper();
			// Prepared up front so the ad is ready when onBackPressed calls show on the first back
			// press.
			adExitHelper.prepare(this, ConfigManager.getInstance().getAdCfg().ad_exit);

			// reset exit press count
			exitPressCount = 0;
		}
	}
	
	/**
	 * Shared by all instances for the life of the process; see the hint check in onCreate.
	 */
	private static boolean lockHintShown = false;

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Clears the new-user flag and the cached recommend list when a new user's first session
		// ends, making sure the storage directory exists.
		if (ChannelUtils.isNewUser())
		{
			File dir = new File(FileUtils.getStorageDirPath());
			if (!dir.exists())
			{
				dir.mkdirs();
			}
			PreferenceStorage.putBoolean("PREFERENCE_IS_NEW_USER", false);
			PreferenceStorage.putString("KEY_RECOMMEND_LIST-1", "");
		}

		long millis = System.currentTimeMillis();
		long lastReportTime = PreferenceStorage.getLong("PREFERENCE_LAST_REPORT_MY_THEME_COUNT_TIME", 0L);
		// 1000*60*60*24 is 86,400,000 ms, so the local theme count is reported at most once a day;
		// the stored default of 0 makes the first destroy report.
		if (millis - lastReportTime >= 1000 * 60 * 60 * 24)
		{
			ThemeManager.refreshLocalThemes();
			MobclickAgent.onEventValue(this, "user_localtheme_count", null, ThemeManager.getLocalThemeCount());
			PreferenceStorage.putLong("PREFERENCE_LAST_REPORT_MY_THEME_COUNT_TIME", millis);
		}
	}

	private void switchToDiscoveryTab()
	{
		if (tabHost != null)
		{
			int discoveryIndex = getDiscoveryTabIndex();
			if (discoveryIndex != -1)
			{
				tabHost.selectTab(discoveryIndex);
				// Runs the tab change's fragment transactions now so getCurrentFragment sees the
				// new fragment straight away.
				getSupportFragmentManager().executePendingTransactions();
			}
		}
	}

	private BaseThemeListFragment switchToRecommendTab()
	{
		BaseThemeListFragment baseFragment = null;
		if (tabHost != null)
		{
			tabHost.selectTab(0);
			getSupportFragmentManager().executePendingTransactions();
			// Returns null when the tab host or fragment is missing; the result is cast because
			// tab 0 holds RecommendThemeListFragment.
			final BaseFragment currentFragment = getCurrentFragment();
			if (currentFragment != null)
			{
				baseFragment = (BaseThemeListFragment) currentFragment;
			}
		}
		return baseFragment;
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		MobclickAgent.onEvent(OnlyApplication.getInstance(), "show_main_activity");
	}

	@Override
	public final void onTabSelected(int index)
	{
		if (index != -1)
		{
			// The category tab is index 1 only when shown; -1 can never match because index is not
			// -1 here.
			if (index == (shouldShowCategoryTab() ? 1 : -1))
			{
				MobclickAgent.onEvent(OnlyApplication.getInstance(), "switch_to_tab_catagory");
			}
			else if (index == getDiscoveryTabIndex())
			{
				// do not show red dot any more
				PreferenceStorage.putBoolean(getString(R.string.activity_banner_ad_name), true);
				// getCurrentFragment is assumed to be the discovery fragment at this point; the
				// stored flag stops the red dot from returning.
				final DiscoveryFragment discoverFragment = (DiscoveryFragment) getCurrentFragment();
				discoverFragment.clearRedDot();
			}

			// Hides the tab's own red dot whichever tab is chosen.
			View tab = (View) tabHost.getTabViews().get(index);
			if (tab != null)
			{
				View tabDot = tab.findViewById(R.id.red_dot);
				if (tabDot != null)
				{
					tabDot.setVisibility(View.INVISIBLE);
				}
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Request 8 is the login flow; only a successful ACTION_THEME_UPLOAD result is consumed
		// here, other results fall through to the current fragment.
		if (requestCode == 8)
		{
			Log.v("MyActivity", "onActivityResult Login Request " + resultCode);
			if (resultCode == RESULT_OK)
			{
				String themeId = data.getStringExtra("KEY_THEME_ID");
				String action = data.getStringExtra("KEY_SCHEDULE_THEME_ACTION_AFTER_LOGIN");
				if (!TextUtils.isEmpty(action) && action.compareTo("ACTION_THEME_UPLOAD") == 0)
				{
					MyFragment myFragment = null;
					if (tabHost != null)
					{
						// Finds the my tab, which is always last: both optional tabs shown gives
						// 3, one shown gives 2, neither gives 1.
						int index = 2;
						if (!shouldShowDiscoveryTab())
						{
							if (!shouldShowCategoryTab())
							{
								index = 1;
							}
						}
						else if (shouldShowCategoryTab())
						{
							index = 3;
						}
						if (tabHost.getCurrentTabIndex() != index)
						{
							tabHost.selectTab(index);
						}
						// Executed even when no switch was needed so the fragment lookup is
						// current.
						getSupportFragmentManager().executePendingTransactions();
						final BaseFragment currentFragment = getCurrentFragment();

						if (currentFragment != null)
						{
							myFragment = (MyFragment) currentFragment;
						}
					}
					if (myFragment != null)
					{
						myFragment.applyThemeById(themeId);
					}
					return;
				}
			}
		}

		// Non-login results also go to the current tab's fragment.
		super.onActivityResult(requestCode, resultCode, data);

		Fragment fragment = tabHost.getCurrentFragment();
		fragment.onActivityResult(requestCode, resultCode, data);
	}

	public final void showThemeInRecommend(ThemePackageModel theme)
	{
		RecommendThemeListFragment themeListFragment = (RecommendThemeListFragment) switchToRecommendTab();
		if (themeListFragment != null)
		{
			themeListFragment.showTheme(theme);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		return super.onKeyDown(keyCode, event);
	}

	PopupWindow	popupWindow;

	@Override
	public void onBackPressed()
	{
		final BaseFragment baseFragment = getCurrentFragment();
		// The fragment gets the first chance to consume back, e.g. to close its own state.
		if (baseFragment != null && baseFragment.handleBackPressed())
		{
			return;
		}

		boolean ret = false;

		if (ConfigManager.getInstance().isAdExitEnable())
		{
			// First press shows the exit ad; if there is none or it fails to show, the activity
			// closes at once. The second press shows a toast, and from the third press (count 2)
			// ret stays false and the default back runs.
			if (exitPressCount == 0)
			{
				if (adExitHelper == null || !adExitHelper.show())
				{
					super.onBackPressed();
				}
				ret = true;
				exitPressCount = 1;
			}
			else if (exitPressCount == 1)
			{
				ret = true;
				Toast.makeText(this, "再点一次退出", Toast.LENGTH_SHORT).show();
				exitPressCount = 2;
			}
		}

		if (!ret)
		{
			super.onBackPressed();
		}
	}
}
