/*
 * Lays out a passcode indicator above a grid of text keys and reports the center of that pair as a
 * range. onFinishInflate finds both children by id, and onMeasure then reads their measured sizes,
 * so both must be in the inflated layout.
 */
package com.yy.only.base.diy.element.lock;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.yy.only.base.R;
import com.yy.only.base.view.RangeProvider;

public class TextPasswordLockLayout extends LinearLayout implements RangeProvider {
    private PasswordInputIndicator indicator;
    private int centerY;
    private int centerX;
    private TextPasswordLockView lockView;

    public TextPasswordLockLayout(Context context) {
        super(context);
    }

    public TextPasswordLockLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextPasswordLockLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        indicator = (PasswordInputIndicator) findViewById(R.id.password_input_indicator);
        lockView = (TextPasswordLockView) findViewById(R.id.password_lock_view);
    }

    public final PasswordInputIndicator getIndicator() {
        return indicator;
    }

    public final TextPasswordLockView getLockView() {
        return lockView;
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The width is taken from the key grid, and the center y is half the grid height plus the
        // indicator height, e.g. (800 + 60) / 2 = 430.
        int width = lockView.getMeasuredWidth();
        setMeasuredDimension(width, getMeasuredHeight());
        centerY = (lockView.getMeasuredHeight() + indicator.getMeasuredHeight()) / 2;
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
}
