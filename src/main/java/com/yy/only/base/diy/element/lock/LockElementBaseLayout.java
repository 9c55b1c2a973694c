/*
 * Wraps a lock element's content in an inflated layout with an inner container and a tip text, and
 * reports the center of that content as a range. onFinishInflate looks up both children by id.
 * onMeasure then uses their measured sizes to fix this layout's width and to store the center that
 * getOffset and getExtent return, so both ids must be in the layout before it is measured.
 */
package com.yy.only.base.diy.element.lock;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yy.only.base.R;
import com.yy.only.base.utils.ScreenUtils;
import com.yy.only.base.view.RangeProvider;

public class LockElementBaseLayout extends LinearLayout implements RangeProvider {
    private int centerX;
    private int centerY;
    private ViewGroup container;
    private TextView tipView;

    public LockElementBaseLayout(Context context) {
        super(context);
    }

    public LockElementBaseLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LockElementBaseLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        container = (ViewGroup) findViewById(R.id.lock_view_container);
        tipView = (TextView) findViewById(R.id.password_trip);
    }

    protected final View getContainer() {
        return container;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The width follows the container rather than this layout's own measured width, while the
        // height is kept. The center y adds the tip height, plus a 19 dp gap when the tip is
        // visible: a 600 px container, a 50 px tip and a 57 px gap at density 3 give (600 + 50 +
        // 57) / 2 = 353.
        int width = container.getMeasuredWidth();
        int height = container.getMeasuredHeight();
        setMeasuredDimension(width, getMeasuredHeight());
        centerY = (height + tipView.getMeasuredHeight()
                + (tipView.getVisibility() == View.VISIBLE ? ScreenUtils.dpToPx(19.0F) : 0)) / 2;
        centerX = width / 2;
    }

    @Override
    public final int getOffset() {
        return centerX;
    }

    @Override
    public final int getExtent() {
        return centerY;
    }

    public final void addChildView(View child) {
        container.addView(child);
    }

    public final void setTipText(int resId) {
        if (tipView != null) {
            tipView.setText(resId);
        }
    }

    public final void setTipVisibility(int visibility) {
        if (tipView != null) {
            tipView.setVisibility(visibility);
        }
    }
}
