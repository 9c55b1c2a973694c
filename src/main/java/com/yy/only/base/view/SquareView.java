/*
 * Blank view that measures as a square by giving both axes its width spec, so an exact or at-most
 * 120px width yields 120×120.
 */
package com.yy.only.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class SquareView extends View {

    private int measureMode = 0;  // 0：相对宽度 1:相对高度

    public SquareView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A measureMode of 0, the initial value, uses the width spec; any other value uses the
        // height spec for both axes.
        if (measureMode == 0) {
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        } else {
            super.onMeasure(heightMeasureSpec, heightMeasureSpec);
        }
    }
}
