/*
 * Shows a horizontal strip of square picture cells with a transparent selector, a themed
 * background and one-pixel themed dividers. Styling, a new ShearHListAdapter and a new
 * ShearHListClickListener are set up each time the view attaches, and each of the latter two
 * receives this list. On detach the adapter is removed, so none is held between attachments.
 */
package com.yy.only.base.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;

import com.yy.only.base.R;
import com.yy.only.base.utils.ScreenUtils;
import com.yy.only.base.view.hlistview.widget.AbsHListView;
import com.yy.only.base.view.hlistview.widget.HListView;

public class ShearImageHListView extends HListView {
    BaseAdapter mAdapter;

    public ShearImageHListView(Context context) {
        super(context);
    }

    public ShearImageHListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShearImageHListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    ShearImageItem mImageLoader;

    /**
     * Each call returns a new cell view with a 1:1 aspect ratio, fitting enabled, 5dp padding on
     * every side, a wrapped width and a height that fills the list.
     */
    ImageView createItemView() {
        FitScaleImageView view = new FitScaleImageView(getContext());
        view.setFitEnabled(true);
        view.setAspectRatio(1, 1);
        int padding = ScreenUtils.dpToPx(5.0F);
        view.setPadding(padding, padding, padding, padding);
        view.updateScale();
        view.setLayoutParams(new AbsHListView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return view;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // This pairs with onAttachedToWindow, which builds a new adapter on every attach, so none
        // is kept while detached.
        setAdapter((ListAdapter) null);
        mAdapter = null;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Colour 0 is fully transparent, so touched items show no selector highlight.
        setSelector(new ColorDrawable(0));
        setBackgroundColor(getResources().getColor(R.color.tab_menu_content_background));
        setDivider(new ColorDrawable(getResources().getColor(R.color.tab_menu_line_color)));
        setDividerWidth(1);
        mAdapter = new ShearHListAdapter(this);
        setAdapter(mAdapter);
        setOnItemClickListener(new ShearHListClickListener(this));
    }

}
