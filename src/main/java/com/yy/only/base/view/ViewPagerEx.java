/*
 * A ViewPager whose measured height can be fixed. With fixedHeight at -1 it measures normally;
 * otherwise it keeps the width spec and forces the height to exactly fixedHeight pixels.
 */
package com.yy.only.base.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

public class ViewPagerEx extends ViewPager {
    private int fixedHeight = -1;

    public ViewPagerEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (this.fixedHeight == -1) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(this.fixedHeight, View.MeasureSpec.EXACTLY));
        }
    }
}
