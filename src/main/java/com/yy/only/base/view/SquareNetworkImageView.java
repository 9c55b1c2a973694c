/*
 * Network image view that measures against its width spec in both directions, so an exact 300px
 * width gives a 300×300 square.
 */
package com.yy.only.base.view;

import android.content.Context;
import android.util.AttributeSet;

public class SquareNetworkImageView extends NetworkImageView {

    private int measureMode = 0;  // 0：相对宽度 1:相对高度

    public SquareNetworkImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareNetworkImageView(Context context, AttributeSet attrs, int defStyle) {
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
