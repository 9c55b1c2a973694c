package com.yy.only.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.yy.only.safe1.R;
import com.yy.only.utils.DimenUtils;

import java.util.ArrayList;

public class ViewPagerIndicator extends LinearLayout implements OnPageChangeListener {

    private Bitmap normalDot;
    private Bitmap selectedDot;
    private DataSetObserver observer;
    private ViewPager pager;
    private int count;
    /**
     * Index of the highlighted dot; it must stay below dots.size(), which buildDots keeps true by
     * resetting it to 0.
     */
    int currentPosition = 0;
    private ArrayList<View> dots = new ArrayList<View>();
    private int normalDotRes = R.drawable.item;
    private int selectedDotRes = R.drawable.item_select;
    private OnPageChangeListener pageListener = null;

    public ViewPagerIndicator(Context context) {
        super(context);
    }

    public ViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ViewPagerIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public final void setOnPageChangeListener(OnPageChangeListener listener) {
        pageListener = listener;
    }

    /**
     * Only swaps resource ids, so call it before attach, which is where the bitmaps are decoded.
     */
    public final void useGreyDots() {
        normalDotRes = R.drawable.grey_dot_normal;
        selectedDotRes = R.drawable.grey_dot_highlight;
    }

    /**
     * Needs a prior attach, since it dereferences pager.
     */
    public final void detach() {
        pager.getAdapter().unregisterDataSetObserver(observer);
        pager.setOnPageChangeListener(null);
        pager = null;
    }

    public final void attach(ViewPager pager, int count) {
        try {
            // A decode failure is printed and attaching continues.
            normalDot = BitmapFactory.decodeResource(getResources(), normalDotRes);
            selectedDot = BitmapFactory.decodeResource(getResources(), selectedDotRes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.pager = pager;
        pager.setOnPageChangeListener(this);
        // The observer is given this indicator and the pager.
        observer = new PagerDataObserver(this, pager);
        pager.getAdapter().registerDataSetObserver(observer);
        buildDots(count);
        setCurrentDot(0);
    }

    /**
     * Gap between dots in raw pixels; each dot gets half of it on either side, 5 px each for a
     * value of 10.
     */
    private int dotSpacing = 10;

    /**
     * Rebuilds every dot; currentPosition is kept unless it lies past the new count.
     */
    final void buildDots(int count) {
        this.count = count;
        removeAllViews();
        dots.clear();
        if (currentPosition >= count)
            currentPosition = 0;
        for (int i = 0; i < count; i++) {
            ImageView dot = new ImageView(getContext());
            // Every dot starts unselected; setCurrentDot marks the chosen one.
            dot.setImageBitmap(normalDot);
            dot.setScaleType(ImageView.ScaleType.CENTER);
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, DimenUtils.dpToPx(11.0f));
            params.setMargins(dotSpacing / 2, 0, dotSpacing / 2, 0);
            addView(dot, params);
            dots.add(dot);
        }
    }

    public final void setCurrentDot(int position) {
        // Negative positions and an empty row are ignored.
        if (position < 0 || dots.size() == 0)
            return;

        // Positions wrap: with 3 dots, position 4 selects dot 1. The previous dot is reset before
        // the new one is marked.
        position = position % dots.size();
        ((ImageView) dots.get(currentPosition)).setImageBitmap(normalDot);
        currentPosition = position;
        ((ImageView) dots.get(position)).setImageBitmap(selectedDot);
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
        if (pageListener != null)
            pageListener.onPageScrolled(arg0, arg1, arg2);
    }

    @Override
    public void onPageSelected(int arg0) {
        // The dots update before the outside listener hears about the page.
        setCurrentDot(arg0);
        if (pageListener != null)
            pageListener.onPageSelected(arg0);
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
        if (pageListener != null)
            pageListener.onPageScrollStateChanged(arg0);
    }
}
