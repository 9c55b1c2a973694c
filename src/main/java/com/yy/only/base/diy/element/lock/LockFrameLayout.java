/*
 * FrameLayout with 5 px padding that centers children added through addView(View) at wrap-content
 * size, and measures itself 80 px narrower than the width it is offered, at exactly that width.
 */
package com.yy.only.base.diy.element.lock;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

public final class LockFrameLayout extends FrameLayout {

    public LockFrameLayout(Context context) {
        super(context);
        setPadding(5, 5, 5, 5);
    }

    private boolean pending = false;

    public void clearPending() {
        pending = false;
    }

    @Override
    public void addView(View child) {
        final LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        addView(child, lp);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // E.g. an offered width of 720 becomes an exact 640; the height spec passes through
        // unchanged.
        super.onMeasure(View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(widthMeasureSpec) - 80, View.MeasureSpec.EXACTLY),
                heightMeasureSpec);
    }
}
