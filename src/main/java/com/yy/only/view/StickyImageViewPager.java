/*
 * Paged grid of sticky images for one model id, with a dot indicator at the bottom, kept in step
 * with the shared sticky model cache. Every attach builds a new ViewPager, adapter and indicator,
 * registers as a cache listener, copies the cached models and asks the cache to load them. Every
 * detach unregisters and removes those views. Matching change callbacks refill the local list and
 * refresh the adapter. Set the model id before attaching, because attach reads it.
 */
package com.yy.only.view;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.yy.only.diy.model.StickyModel;
import com.yy.only.utils.DimenUtils;
import com.yy.only.utils.StickyChangeListener;
import com.yy.only.utils.StickyModelCache;

import java.util.ArrayList;

public class StickyImageViewPager extends RelativeLayout implements StickyChangeListener {
    public static int defaultHeight = 168;

    int modelId;
    int[] stickyPositions;
    SelectionListener listener;
    /**
     * Local copy of the models for modelId, cleared and refilled rather than replaced.
     */
    ArrayList<StickyModel> stickyModels = new ArrayList<StickyModel>();

    private ViewPager pager;
    private ViewPagerIndicator indicator;
    private StickyPagerAdapter pagerAdapter;

    /**
     * Set when a load request is sent; while it is true, loadModels sends no other request.
     */
    boolean loading = false;

    static StickyModelCache modelCache() {
        return StickyModelCache.getInstance();
    }

    // ten items per page, at least one page
    static int pageCount(int itemCount) {
        // Example: 0 items give 1 page, 10 give 1, 11 give 2 and 25 give 3.
        return itemCount <= 0 ? 1 : itemCount % 10 == 0 ? itemCount / 10 : itemCount / 10 + 1;
    }

    /**
     * Builds a square, fit-scaled cell with 5 dp padding, wrapped width and a fixed height of 60
     * dp.
     */
    static ImageView createItemView(StickyImageViewPager pager) {
        FitScaleImageView itemView = new FitScaleImageView(pager.getContext());
        itemView.setFitScale(true);
        itemView.setAspectRatio(1, 1);
        int padding = DimenUtils.dpToPx(5.0F);
        itemView.setPadding(padding, padding, padding, padding);
        itemView.updateLayout();
        itemView.setLayoutParams(new AbsListView.LayoutParams(-2, DimenUtils.dpToPx(60.0F)));
        itemView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return itemView;
    }

    public StickyImageViewPager(Context context) {
        super(context);
    }

    public StickyImageViewPager(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public StickyImageViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        StickyModelCache.getInstance().removeListener(this);

        indicator.detach();
        pager.setAdapter(null);

        pagerAdapter = null;
        // The next attach adds a new pager and indicator.
        removeView(pager);
        removeView(indicator);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // A new pager and indicator are added on every attach; detach removes the old ones.
        pager = new ViewPager(getContext());
        this.addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, DimenUtils.dpToPx(150)));

        setBackgroundColor(Color.argb(30, 0x33, 0x33, 0x33));

        StickyModelCache.getInstance().addListener(this);
        stickyModels.clear();
        // The models are copied before the adapter is created, so its first page count includes
        // them.
        ArrayList<StickyModel> models = StickyModelCache.getInstance().getModels(modelId);
        if (models != null) {
            stickyModels.addAll(models);
        }

        pagerAdapter = new StickyPagerAdapter(this);
        pager.setAdapter(pagerAdapter);

        indicator = new ViewPagerIndicator(getContext());
        indicator.useGreyDots();
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.bottomMargin = DimenUtils.dpToPx(10);
        this.addView(indicator, layoutParams);

        // The indicator reads the page count from the adapter once, here, so the adapter must be
        // set first.
        indicator.attach(pager, pager.getAdapter().getCount());
        indicator.setOnPageChangeListener(new PageChangeListener(this));

        // Runs on every attach, but the loading flag lets only one request through while it is
        // set.
        loadModels();
    }

    @Override
    public final void onModelsChanged(int modelId, ArrayList<StickyModel> models) {
        if (this.modelId == modelId) {
            stickyModels.clear();
            if (models != null) {
                stickyModels.addAll(models);
            }
            if (pagerAdapter != null) {
                pagerAdapter.notifyDataSetChanged();
            }
        }
    }

    final void loadModels() {
        if (!loading) {
            loading = true;
            StickyModelCache.getInstance().requestModels(modelId, new ModelLoadCallback(this));
        }
    }

    public final void setModelId(int modelId) {
        this.modelId = modelId;
    }

    public final void setListener(SelectionListener listener) {
        this.listener = listener;
    }
}
