/*
 * Shows themes as full-screen pages in a pager fed by a ThemeDataSource, with a loading layer
 * drawn over the pager until themes arrive. init builds the pager, the loading layer and the
 * thumbnail loader. When the data source calls refreshPages, it creates or refreshes the adapter,
 * hides the loading layer once there are themes, and jumps back to page 0. A page selection
 * records the theme id and asks for more data near the end, but selectTheme is only called once
 * scrolling settles. Built pages are kept in a most-recently-used list of at most four entries,
 * which is cleared when the guide is turned off.
 */
package com.yy.only.lockscreen.secondscreen.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.umeng.analytics.MobclickAgent;
import com.yy.only.account.AccountManager;
import com.yy.only.common.OnlyApplication;
import com.yy.only.diy.model.ThemePackageModel;
import com.yy.only.lockscreen.secondscreen.data.ThemeDataSource;
import com.yy.only.lockscreen.secondscreen.data.ThemeSelectionListener;
import com.yy.only.safe1.R;
import com.yy.only.storage.PreferenceStorage;
import com.yy.only.utils.AppIconCache;
import com.yy.only.utils.DimenUtils;
import com.yy.only.utils.FileUtils;
import com.yy.only.view.FitScaleImageView;
import com.yy.only.view.LockLoadingView;
import com.yy.only.view.ScrollableViewPager;

import java.util.LinkedList;

public class QuickChangeView extends RelativeLayout implements
        ViewPager.OnPageChangeListener, ThemeSelectionListener {
    private ScrollableViewPager pager;
    ThemeSelectListener listener;
    private AppIconCache thumbnailLoader;
    private ThemePagerAdapter pageAdapter;
    ThemeDataSource themeSource;
    private RelativeLayout loadingLayer;
    /**
     * Ordered from least to most recently used: findCachedView moves hits to the tail and
     * createPageView evicts from the head.
     */
    private LinkedList<RecentThemeEntry> recentViews;
    /**
     * Overlay supplied by setGuideView; hideGuide detaches it from its parent and nulls it.
     */
    ViewGroup guideView;
    ValueAnimator handAnimator;
    private boolean guideVisible = false;
    /**
     * Id of the last selected page's theme, compared in onPageSelected to decide whether
     * themeChanged should be set.
     */
    private String currentThemeId = "";
    /**
     * Set when a newly selected page shows a different theme, and consumed once when the scroll
     * state returns to idle.
     */
    private boolean themeChanged = false;

    // Stops the hand animation and removes the guide overlay.
    static void hideGuide(QuickChangeView view) {
        // The animator is cancelled first, and guideView is nulled after removal, so a second call
        // only cancels again and removes nothing.
        if (view.handAnimator != null) {
            view.handAnimator.cancel();
        }
        if (view.guideView != null) {
            ((ViewGroup) view.guideView.getParent()).removeView(view.guideView);
            view.guideView = null;
        }
    }

    public QuickChangeView(Context context) {
        super(context);
        init();
    }

    public QuickChangeView(Context context, AttributeSet attr) {
        super(context, attr);
        init();
    }

    public QuickChangeView(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
        init();
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int position) {
        // Prefetch when 15 or fewer themes lie at or after the selected page, e.g. count 40 and
        // position 25 gives 15, so loadMore runs.
        if ((themeSource.getCount() - position) <= 15) {
            themeSource.loadMore();
        }

        MobclickAgent.onEvent(OnlyApplication.getInstance(),
                "quick_change_viewpager_scroll_left_count");
        String themeId = themeSource.getThemes().get(position).getThemeID();
        if (currentThemeId.equals(themeId) == false) {
            currentThemeId = themeId;
            themeChanged = true;
        }
        // Called only for its side effect, which moves the visible page's entry to the tail so it
        // is the last to be evicted.
        findCachedView(themeSource.getThemes().get(position).getThemeID());
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Waiting for idle means a fling across several pages selects only the page where it
        // stops, and themeChanged stops a re-settle on the same theme from selecting it again.
        if (state == ViewPager.SCROLL_STATE_IDLE && themeChanged) {
            themeChanged = false;
            int currentPos = pager.getCurrentItem();
            themeSource.selectTheme(currentPos);
        }
    }

    public final void setListener(ThemeSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Linear search by theme id; a hit is moved to the end of the list, and null is returned when
     * the theme has no cached view.
     */
    private View findCachedView(String themeId) {
        RecentThemeEntry foundEntry = null;
        for (RecentThemeEntry entry : recentViews) {
            if (entry.themeId.equals(themeId)) {
                foundEntry = entry;
                break;
            }
        }

        if (foundEntry != null) {
            recentViews.remove(foundEntry);
            recentViews.addLast(foundEntry);
        }

        return foundEntry == null ? null : foundEntry.view;
    }

    /**
     * Returns null for an index at or beyond the theme count; otherwise it reuses a cached view
     * for that theme id, or inflates and wires a new page and caches it.
     */
    protected final View createPageView(final int index) {
        View view = null;

        if (index < themeSource.getCount()) {
            ThemePackageModel theme = themeSource.getThemes().get(index);
            String themeId = theme.getThemeID();
            view = findCachedView(themeId);

            if (view == null) {
                view = LayoutInflater.from(getContext()).inflate(
                        R.layout.quick_change_pager_item, null);

                FitScaleImageView thumbnail = (FitScaleImageView) view
                        .findViewById(R.id.large_thumbnail);
                thumbnail.reset();
                thumbnail.setFitSize(DimenUtils.getScreenWidth(), DimenUtils.getScreenHeight());

                View loadingBtn = view.findViewById(R.id.thumbnail_loading);
                String thumbUrl = theme.getThumbUrl();
                String thumbPath = FileUtils.getThemeThumbPath(theme.getThemeID());
                // The remote thumbnail URL is used as the source unless it is empty, in which case
                // the local thumb path is used; the local path is also passed on its own.
                thumbnailLoader.loadThumbnail(thumbnail, loadingBtn,
                        TextUtils.isEmpty(thumbUrl) ? thumbPath : thumbUrl, thumbPath,
                        new ThumbnailCallback(this, thumbnail, (ViewGroup) view), true);

                final ImageView likeBtn = (ImageView) view
                        .findViewById(R.id.like_btn);

                // The like state is read only when the page is built; a cached page is reused
                // without reading it again.
                if (AccountManager.getInstance().getLikes().isLiked(theme.getThemeID())) {
                    likeBtn.setSelected(true);
                } else {
                    likeBtn.setSelected(false);
                }

                likeBtn.setOnClickListener(new LikeClickListener(this, likeBtn,
                        theme));

                ((ImageView) view.findViewById(R.id.apply_btn))
                        .setOnClickListener(new ApplyClickListener(this, theme));

                RecentThemeEntry entry = new RecentThemeEntry();
                entry.themeId = themeId;
                entry.view = view;

                // With four entries already cached, the least recently used one is dropped before
                // adding, so the list never holds more than four.
                if (recentViews.size() >= 4) {
                    recentViews.removeFirst();
                }
                recentViews.addLast(entry);
            }
        }

        return view;
    }

    @Override
    public final void refreshPages() {
        if (pageAdapter != null) {
            pageAdapter.notifyDataSetChanged();
        } else {
            pageAdapter = new ThemePagerAdapter(this);
            pager.setAdapter(pageAdapter);
        }

        // The loading layer is only ever hidden here, never shown again.
        if (themeSource.getCount() > 0) {
            loadingLayer.setVisibility(View.INVISIBLE);
        }
        pager.setCurrentItem(0, false);
    }

    public final void setScrollable(boolean z) {
        pager.setScrollable(z);
    }

    /**
     * Turning the guide on stores the shown-guide preference, shows the overlay, starts the
     * bouncing hand and loads the first batch if there are no themes yet. Turning it off drops all
     * cached page views, so later pages are rebuilt.
     */
    public final void setGuideVisible(boolean visible) {
        this.guideVisible = visible;
        if (this.guideVisible) {
            if (guideView != null) {
                PreferenceStorage.putBoolean(
                        "PREFERENCE_KEY_HAS_SHOW_QUICK_CHANGE_GUIDE",
                        true);
                guideView.setVisibility(View.VISIBLE);
                final View targetView = guideView.findViewById(R.id.hand);
                // The value goes from 0 to 100dp over 1000 ms and then reverses, repeating without
                // end (-1), so the hand goes out and back every two seconds.
                handAnimator = ValueAnimator.ofInt(0, DimenUtils.dpToPx(100f));
                handAnimator.setInterpolator(new LinearInterpolator());
                handAnimator.setRepeatCount(-1);
                handAnimator.setDuration(1000);
                handAnimator.setRepeatMode(ValueAnimator.REVERSE);
                handAnimator
                        .addUpdateListener(new HandAnimatorListener(this, targetView));
                handAnimator.start();
                guideView.setOnClickListener(new GuideClickListener(this));
            }

            if (themeSource.getCount() == 0) {
                themeSource.loadMore();
            }
        } else {
            // Clearing the cache here means like state and thumbnails are read again the next time
            // pages are built.
            recentViews.clear();
        }
    }

    private void init() {
        // Skip building the view in the layout editor.
        if (isInEditMode()) {
            return;
        }

        setBackgroundColor(0xffffffff);
        recentViews = new LinkedList<RecentThemeEntry>();

        themeSource = new ThemeDataSource();
        themeSource.setListener(this);

        pager = new ScrollableViewPager(getContext());
        pager.setOnPageChangeListener(this);
        // -1 is MATCH_PARENT. The loading layer is added after the pager so it draws above it.
        addView(pager, new RelativeLayout.LayoutParams(-1, -1));

        loadingLayer = new RelativeLayout(getContext());
        addView(loadingLayer, new RelativeLayout.LayoutParams(-1, -1));

        ImageView bg = new ImageView(getContext());
        bg.setImageResource(R.drawable.new_theme_bg);
        bg.setScaleType(ImageView.ScaleType.FIT_XY);
        loadingLayer.addView(bg, new RelativeLayout.LayoutParams(-1, -1));

        LockLoadingView loading = new LockLoadingView(getContext());
        int loadingSize = getContext().getResources().getDimensionPixelSize(
                R.dimen.lock_loading_view_defult_size);
        RelativeLayout.LayoutParams loadingParams = new RelativeLayout.LayoutParams(
                loadingSize, loadingSize);
        loadingParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        loadingLayer.addView(loading, loadingParams);
        thumbnailLoader = new AppIconCache();
    }

    public final void setGuideView(ViewGroup guideView) {
        this.guideView = guideView;
    }
}
