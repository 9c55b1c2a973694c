/*
 * Lays ads out as a vertical stack of rows with two image cards per row, and opens an ad's target
 * when its card is tapped. setAds copies the given list, dropping app ads when the channel hides
 * them, and rebuilds every row from scratch. Each card's image loads through an AppIconCache into
 * a file named after the image URL's hash. Each filled card carries its AdModel as the view tag,
 * and handleAdClick turns an ad into the matching activity launch or install call.
 */
package com.yy.only.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.yy.only.activity.ActivityWebViewActivity;
import com.yy.only.activity.AppListActivity;
import com.yy.only.activity.ThemeTypeActivity;
import com.yy.only.ad.model.ActivityAdModel;
import com.yy.only.ad.model.AdModel;
import com.yy.only.ad.model.AppAdModel;
import com.yy.only.ad.model.ThemeTopicAdModel;
import com.yy.only.install.AppInstaller;
import com.yy.only.utils.AppIconCache;
import com.yy.only.utils.AppUtils;
import com.yy.only.utils.ChannelUtils;
import com.yy.only.utils.DimenUtils;
import com.yy.only.utils.FileUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AdBannerView extends LinearLayout {

	/**
	 * Holds a private copy that setAds clears each time, so later changes to the caller's list do
	 * not reach the rows.
	 */
	private ArrayList<AdModel> ads = new ArrayList<AdModel>();

	private AppIconCache imageLoader;

	// Opens the target of a clicked ad; used by the item click listeners
	static void handleAdClick(AdBannerView view, AdModel ad) {
		Context context = view.getContext();
		// Type 1 opens the theme list in banner mode (type extra 3) with the topic name and ad id.
		// Type 3 opens the web view screen with the whole model. Any other type does nothing.
		switch (ad.getAdType()) {
			case 1: {
				ThemeTopicAdModel topicAd = (ThemeTopicAdModel) ad;
				Intent intent = new Intent(context, ThemeTypeActivity.class);
				intent.putExtra("EXTRA_KEY_TYPE", 3);
				intent.putExtra("EXTRA_KEY_BANNER_TITLE", topicAd.getThemeTopicName());
				intent.putExtra("EXTRA_KEY_BANNER_ID", topicAd.getAdId());
				context.startActivity(intent);
			}
				break;
			case 2:
				AppAdModel appAd = (AppAdModel) ad;
				// An installed package goes straight to the installer; otherwise the app list
				// screen opens with the model.
				if (AppUtils.isInstalled(appAd.getAppModel().getPackageName())) {
					AppInstaller.getInstance().install(view.getContext(), appAd.getAppModel());
				} else {
					Intent intent = new Intent(context, AppListActivity.class);
					intent.putExtra("KEY_INSTALL_APPMODEL", appAd.getAppModel());
					context.startActivity(intent);
				}
				break;
			case 3:
				ActivityAdModel activityAd = (ActivityAdModel) ad;
				Intent intent = new Intent(context, ActivityWebViewActivity.class);
				intent.putExtra("KEY_ACTIVITY_AD_MODEL", activityAd);
				context.startActivity(intent);
				break;
		}
	}

	public AdBannerView(Context context) {
		super(context);
		init();
	}

	public AdBannerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public AdBannerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		setOrientation(VERTICAL);
		imageLoader = new AppIconCache();
	}

	public final void setAds(List<AdModel> ads) {
		this.ads.clear();
		if (ads != null) {
			// Under hideAppAds, every AppAdModel is dropped and the order of the rest is kept.
			if (ChannelUtils.hideAppAds()) {
				Iterator<AdModel> iterator = ads.iterator();
				while (iterator.hasNext()) {
					AdModel ad = iterator.next();
					if (!(ad instanceof AppAdModel)) {
						this.ads.add(ad);
					}
				}
			} else {
				this.ads.addAll(ads);
			}
		}
		// Old rows are removed first so repeated calls replace the grid instead of appending to
		// it.
		removeAllViews();
		final int padding = DimenUtils.dp(1);
		setPadding(padding, padding, padding, padding);
		// One row per pair, rounded up: 5 ads give ceil(2.5) = 3 rows, 4 give 2, and an empty list
		// gives no rows.
		final int viewCount = (int) Math.ceil(this.ads.size() * .5f);
		for (int i = 0; i < viewCount; ++i) {
			LinearLayout layout = new LinearLayout(getContext());
			layout.setOrientation(HORIZONTAL);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			// Leaves a 4 dp gap between rows and none under the last one.
			params.bottomMargin = i == viewCount - 1 ? 0 : DimenUtils.dp(4);
			addView(layout, params);
			{
				FitScaleImageView imageView = new FitScaleImageView(getContext());
				imageView.setScaleType(ImageView.ScaleType.FIT_XY);
				imageView.setFitHeight(false);
				// Both cards in a row use the same 342 to 188 ratio, so a row's two cards match in
				// height.
				imageView.setAspectRatio(342, 188);

				// The left cell always has an ad, because i * 2 is below the list size for every
				// row up to viewCount.
				String url = this.ads.get(i * 2).getAdImageUrl();
				String dir = FileUtils.getImageDir() + url.hashCode();
				imageLoader.load(imageView, null, url, dir, true);
				imageView.setTag(this.ads.get(i * 2));

				LinearLayout.LayoutParams imageViewParam = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0F);
				// Half of the 4 dp gap sits on each side of the pair, so the cards end up 4 dp
				// apart. Weight 1 on both splits the row width equally.
				imageViewParam.rightMargin = DimenUtils.dp(4) / 2;
				layout.addView(imageView, imageViewParam);
				imageView.setOnClickListener(new LikeClickListener(this));
			}

			{
				FitScaleImageView imageView = new FitScaleImageView(getContext());
				imageView.setScaleType(ImageView.ScaleType.FIT_XY);
				imageView.setFitHeight(false);
				imageView.setAspectRatio(342, 188);

				// With an odd count, the last row's right cell gets no image, tag or listener. It
				// is still added, so the left card keeps half the width.
				if (i * 2 + 1 < this.ads.size()) {
					String url = this.ads.get(i * 2 + 1).getAdImageUrl();
					String dir = FileUtils.getImageDir() + url.hashCode();
					imageLoader.load(imageView, null, url, dir, true);
					imageView.setTag(this.ads.get(i * 2 + 1));
					imageView.setOnClickListener(new ApplyClickListener(this));
				}

				LinearLayout.LayoutParams imageViewParam = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0F);
				imageViewParam.leftMargin = DimenUtils.dp(4) / 2;
				layout.addView(imageView, imageViewParam);
			}
		}
	}

}
