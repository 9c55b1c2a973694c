/*
 * Ad carousel. init() finds the pager and the dot indicator and creates the model list. setAds()
 * replaces that list and rebuilds the adapter, and openAd() turns a page position into an intent
 * for that ad. Auto-scroll runs on two timers that setAutoScrollEnabled() starts and stops
 * together: the AutoScrollViewPager's own timer and a runnable posted on this view's handler. The
 * adapter is built with this view, and init() must run before any other method because it assigns
 * models, viewPager and pagerIndicator.
 */
package com.yy.only.base.view;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.yy.only.base.R;
import com.yy.only.base.activity.ActivityWebViewActivity;
import com.yy.only.base.activity.AppListActivity;
import com.yy.only.base.activity.ThemeTypeActivity;
import com.yy.only.base.ad.model.ActivityAdModel;
import com.yy.only.base.ad.model.AdModel;
import com.yy.only.base.ad.model.AppAdModel;
import com.yy.only.base.ad.model.ThemeTopicAdModel;
import com.yy.only.base.manager.AppDownloadManager;
import com.yy.only.base.utils.ImageLoader;
import com.yy.only.base.utils.PackageUtils;

import java.util.ArrayList;
import java.util.List;

public class AdBanner extends FitScaleFrameLayout implements ViewPager.OnPageChangeListener {
    private AdBannerPagerAdapter adapter;
    ImageLoader helper;

    private ViewPagerIndicator pagerIndicator;

    ArrayList<AdModel> models;
    AutoScrollViewPager viewPager;

    private Handler handler = new Handler();
    private Runnable scrollTask = new BannerRefreshTask(this);

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    public AdBanner(Context context) {
        super(context);
    }

    public AdBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdBanner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Wraps the position into the list, so with 5 ads position 7 opens index 2. Ad type 2 opens or
     * installs an app, type 1 opens a theme topic list and type 3 opens an activity page. Any
     * other type, or a null entry, does nothing.
     */
    public final void openAd(int position) {
        int mod = position % models.size();
        if (mod >= 0) {
            AdModel model = models.get(mod);
            if (model != null) {
                Context context = getContext();
                switch (model.getAdType()) {
                    case 2: // app ad
                        AppAdModel appModel = (AppAdModel) model;
                        // An installed app is launched directly. Otherwise a Play Store link goes
                        // to the store, and any other download link goes to the in-app list screen
                        // with the app model attached.
                        if (PackageUtils.isPackageInstalled(appModel.getAppModel().getPackageName())) {
                            AppDownloadManager.getInstance();
                            AppDownloadManager.openApp(getContext(), appModel.getAppModel());
                        } else {
                            if (appModel.getAppModel().getAppDownloadUrl().contains("play.google.com/store/apps")) {
                                String packageName = appModel.getAppModel().getPackageName();
                                try {
                                    // Tries the market scheme first; if no app handles it, the
                                    // catch opens the web store page for the same package.
                                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="
                                            + packageName)));
                                } catch (ActivityNotFoundException anfe) {
                                    context.startActivity(new Intent(Intent.ACTION_VIEW,
                                            Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
                                }
                            } else {
                                Intent intent = new Intent(context, AppListActivity.class);
                                intent.putExtra("KEY_INSTALL_APPMODEL", appModel.getAppModel());
                                context.startActivity(intent);
                            }
                        }
                        break;
                    case 1: // theme topic ad
                        ThemeTopicAdModel themeTopicModel = (ThemeTopicAdModel) model;
                        Intent intent = new Intent(context, ThemeTypeActivity.class);
                        // The target screen gets type 3 together with the topic name and id of
                        // this banner.
                        intent.putExtra("EXTRA_KEY_TYPE", 3);
                        intent.putExtra("EXTRA_KEY_BANNER_TITLE", themeTopicModel.getThemeTopicName());
                        intent.putExtra("EXTRA_KEY_BANNER_ID", themeTopicModel.getAdId());
                        context.startActivity(intent);
                        break;
                    case 3: // activity ad
                        ActivityAdModel activityModel = (ActivityAdModel) model;
                        String activityUrl = activityModel.getActivityUrl();
                        // Store links are opened by whatever app handles the URL, and a missing
                        // handler is ignored. Other URLs open in the in-app web view, which
                        // receives the whole model.
                        if (activityUrl.contains("play.google.com/store/apps")) {
                            try {
                                context.startActivity(new Intent(Intent.ACTION_VIEW,
                                        Uri.parse(activityUrl)));
                            } catch (ActivityNotFoundException anfe) {
                                // no app can open the store link
                            }
                        } else {
                            Intent webIntent = new Intent(context, ActivityWebViewActivity.class);
                            webIntent.putExtra("KEY_ACTIVITY_AD_MODEL",
                                    (ActivityAdModel) model);
                            context.startActivity(webIntent);
                        }
                        break;
                }
            }
        }
    }

    public final void setAutoScrollEnabled(boolean enabled) {
        if (enabled) {
            viewPager.startAutoScroll();
            // The runnable's delay grows with the ad count: 3 ads give 3 * 2 * 4000 = 24000 ms.
            handler.postDelayed(scrollTask, models.size() * 2 * 4000);
        } else {
            // Cancels both the posted runnable and the pager's own timer, mirroring the two that
            // were started above.
            handler.removeCallbacks(scrollTask);
            viewPager.stopAutoScroll();
        }
    }

    public final void setAds(List<AdModel> list) {
        // Stops both timers first and does not restart them, so callers must enable auto-scroll
        // again after loading new ads.
        setAutoScrollEnabled(false);
        models.clear();
        if (list != null) {
            models.addAll(list);
        }

        // A fresh adapter is created on each call instead of notifying the old one, and the
        // indicator is rebound with the new count.
        adapter = new AdBannerPagerAdapter(this);
        viewPager.setAdapter(adapter);
        pagerIndicator.bindViewPager(viewPager, models.size());

        // Dots are hidden for zero or one ad but keep their space, because INVISIBLE is used
        // rather than GONE.
        if (models.size() <= 1) {
            pagerIndicator.setVisibility(View.INVISIBLE);
        } else {
            pagerIndicator.setVisibility(View.VISIBLE);
        }

        // The banner is shown only when there are pages; an empty list leaves its current
        // visibility unchanged.
        if (adapter.getCount() > 0) {
            setVisibility(View.VISIBLE);
        }
    }

    public final void init() {
        helper = new ImageLoader();
        models = new ArrayList<AdModel>();

        // findViewById needs the child views to exist already, so init() must run after this
        // view's content is inflated.
        viewPager = (AutoScrollViewPager) findViewById(R.id.ad_viewpager);
        viewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Sets the pager's auto-scroll interval to 4000 ms, the same unit used for the delay in
        // setAutoScrollEnabled().
        viewPager.setSlideInterval();

        pagerIndicator = (ViewPagerIndicator) findViewById(R.id.ad_pager_indicator);
        pagerIndicator.setDotResources(R.drawable.point_normal, R.drawable.point_sel);
        adapter = new AdBannerPagerAdapter(this);
        viewPager.setAdapter(adapter);

        // Keeps up to four pages on each side of the current one alive.
        viewPager.setOffscreenPageLimit(4);
    }
}
