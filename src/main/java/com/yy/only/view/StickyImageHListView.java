/*
 * Horizontal list of sticky images for one model id, kept in step with the shared sticky model
 * cache. Attaching registers it as a cache listener, copies the cached models for its id and
 * installs a new adapter; detaching unregisters it and drops the adapter. Change callbacks for
 * other ids are ignored, and matching ones replace the local list and refresh the adapter. Call
 * setModelId before attaching, because attach reads the id.
 */
package com.yy.only.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;

import com.yy.only.diy.model.StickyModel;
import com.yy.only.utils.DimenUtils;
import com.yy.only.utils.StickyChangeListener;
import com.yy.only.utils.StickyModelCache;
import com.yy.only.view.hlistview.widget.AbsHListView;
import com.yy.only.view.hlistview.widget.HListView;

import java.util.ArrayList;

public class StickyImageHListView extends HListView implements StickyChangeListener {
    int modelId;
    int[] stickyPositions;
    StickyItemListener itemListener;
    /**
     * Local copy of the cached models for modelId, cleared and refilled on attach and on every
     * matching change.
     */
    ArrayList<StickyModel> stickyModels = new ArrayList<StickyModel>();
    BaseAdapter adapter;

    boolean visible = false;

    static StickyModelCache modelCache() {
        return StickyModelCache.getInstance();
    }

    /**
     * Builds a square, fit-scaled cell with 5 dp padding that wraps its width and fills the list
     * height (-2 and -1 are WRAP_CONTENT and MATCH_PARENT).
     */
    static ImageView createItemView(StickyImageHListView view) {
        FitScaleImageView itemView = new FitScaleImageView(view.getContext());
        itemView.setFitScale(true);
        itemView.setAspectRatio(1, 1);
        int padding = DimenUtils.dpToPx(5.0F);
        itemView.setPadding(padding, padding, padding, padding);
        itemView.updateLayout();
        itemView.setLayoutParams(new AbsHListView.LayoutParams(-2, -1));
        itemView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return itemView;
    }

    public StickyImageHListView(Context context) {
        super(context);
    }

    public StickyImageHListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public StickyImageHListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void setItemListener(StickyItemListener itemListener) {
        this.itemListener = itemListener;
    }

    /**
     * Replaces the array and, once an adapter exists, asks it to refresh.
     */
    public final void setStickyPositions(int[] stickyPositions) {
        this.stickyPositions = stickyPositions;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        StickyModelCache.getInstance().removeListener(this);

        // Dropping the adapter here lets the next attach build a new one with fresh models.
        setAdapter((ListAdapter) null);
        this.adapter = null;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        StickyModelCache.getInstance().addListener(this);
        stickyModels.clear();
        ArrayList<StickyModel> models = StickyModelCache.getInstance().getModels(modelId);
        if (models != null) {
            stickyModels.addAll(models);
        }

        adapter = new StickyAdapter(this);
        setAdapter(adapter);
    }

    /**
     * Also sets the list's look: no selector highlight, a translucent grey background and 1 dp
     * dividers in the same colour.
     */
    public final void setModelId(int modelId) {
        StickyModelCache.getInstance().addListener(this);
        
        setSelector(new ColorDrawable(0));
        setBackgroundColor(Color.argb(30, 0x33, 0x33, 0x33));
        setDivider(new ColorDrawable(Color.argb(30, 0x33, 0x33, 0x33)));
        setDividerWidth(DimenUtils.dpToPx(1));
        this.modelId = modelId;
        a(new ScrollListener(this));
        a(new ItemClickListener(this));
    }

    @Override
    public final void onModelsChanged(int modelId, ArrayList<StickyModel> models) {
        // Callbacks for other model ids are ignored.
        if (this.modelId == modelId) {
            stickyModels.clear();
            if (models != null) {
                stickyModels.addAll(models);
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }
}
