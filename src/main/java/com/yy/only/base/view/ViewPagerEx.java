package com.yy.only.base.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

public class ViewPagerEx extends ViewPager {
    /**
     * -1 means normal measuring; any other value forces that exact pixel height.
     */
    private int fixedHeight = -1;

    public ViewPagerEx(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);
    }

    @Override
    public void onMeasure(int paramInt1, int paramInt2) {
        if (this.fixedHeight == -1) {
            super.onMeasure(paramInt1, paramInt2);
        } else {
            // Width measuring is left to ViewPager; only the height spec is replaced.
            super.onMeasure(paramInt1, View.MeasureSpec.makeMeasureSpec(this.fixedHeight, View.MeasureSpec.EXACTLY));
        }
    }
}
