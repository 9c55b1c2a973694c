/*
 * Shows the stickers of one sticker type as swipeable pages with a dot indicator at the bottom.
 * setStickyType must be called before the view is attached. Each attach reads that type's list
 * from the shared StickerCache into stickyModels and builds a new ViewPager, StickyPagerAdapterV2
 * and ViewPagerIndicator. Detach takes these apart and removes them, so every attach starts with
 * new child views. The static helpers give the page count, cache access and square sticker cells.
 */
package com.yy.only.base.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.yy.only.base.R;
import com.yy.only.base.utils.ScreenUtils;
import com.yy.only.base.utils.StickerCache;
import com.yy.only.diy.model.StickyModel;
import com.yy.only.diy.model.StickyTypeModel;

import java.util.ArrayList;

public class StickyImageViewPagerV2 extends RelativeLayout {
    private StickyPagerAdapterV2 pagerAdapter;
    /**
     * Kept across attaches; it is cleared and refilled from the cache, but left as it was when the
     * cache returns null for the type.
     */
    ArrayList<StickyModel> stickyModels = new ArrayList<StickyModel>();
    private ViewPagerIndicator indicator;
    private ViewPager viewPager;
    StickyTypeModel stickyType;
    BitmapSelectListener stickyAdapter;

    // Number of pages for the given sticker count, ten stickers per page, at least one page.
    static int getPageCount(int count) {
        // For example, 23 stickers give 2 + 1 = 3 pages and 20 give exactly 2. A count of 0 or
        // below still gives 1 page.
        return count <= 0 ? 1 : count % 10 == 0 ? count / 10 : count / 10 + 1;
    }

    static StickerCache getStickerCache() {
        return StickerCache.getInstance();
    }

    /**
     * Builds one square sticker cell with 1:1 fit scaling, 10dp padding on every side, a fixed
     * 67dp height and FIT_CENTER scaling; the AbsListView params suit it to an AbsListView parent.
     */
    static ImageView createItemView(StickyImageViewPagerV2 pager) {
        FitScaleImageView view = new FitScaleImageView(pager.getContext());
        view.setFitEnabled(true);
        view.setAspectRatio(1, 1);
        int padding = ScreenUtils.dpToPx(10.0F);
        view.setPadding(padding, padding, padding, padding);
        view.updateScale();
        view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ScreenUtils.dpToPx(67.0F)));
        view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return view;
    }

    public final void setStickyType(StickyTypeModel stickyType) {
        this.stickyType = stickyType;
    }

    public StickyImageViewPagerV2(Context context) {
        super(context);
    }

    public StickyImageViewPagerV2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StickyImageViewPagerV2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Needs an earlier attach, because indicator and viewPager are only created there; the
        // indicator lets go of the pager before the adapter is cleared.
        this.indicator.detachPager();
        this.viewPager.setAdapter(null);
        this.pagerAdapter = null;
        // The next attach adds a new pager and indicator.
        removeView(this.viewPager);
        removeView(this.indicator);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A new ViewPager is added on every attach; detach removes the old one.
        this.viewPager = new ViewPager(getContext());
        addView(this.viewPager, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dpToPx(134.0F)));
        setBackgroundColor(this.getResources().getColor(R.color.tab_menu_content_background));
        // Throws if setStickyType was not called first, because stickyType is dereferenced here.
        ArrayList<StickyModel> modelArrayList = StickerCache.getInstance().getStickers(this.stickyType.getType());
        if (modelArrayList != null) {
            this.stickyModels.clear();
            this.stickyModels.addAll(modelArrayList);
        }
        // Created after stickyModels is refilled, and given this view.
        this.pagerAdapter = new StickyPagerAdapterV2(this);
        this.viewPager.setAdapter(this.pagerAdapter);
        this.indicator = new ViewPagerIndicator(getContext());
        this.indicator.setDotResources(R.drawable.grey_dot_normal, R.drawable.grey_dot_highlight);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.bottomMargin = ScreenUtils.dpToPx(5.0F);
        this.addView(this.indicator, layoutParams);
        this.indicator.setViewPager(this.viewPager);
    }
}
