/*
 * A LinearLayout that pairs a password indicator with a text lock view found after inflation. It
 * narrows its measured width to the lock view's width. It gives CenterProvider callers a point
 * whose x is half that width and whose y is half the two children's combined heights, both set in
 * onMeasure and 0 before the first measure.
 */
package com.yy.only.diy.element.lock;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.yy.only.safe1.R;
import com.yy.only.view.CenterProvider;

public class TextPasswordLockLayout extends LinearLayout implements CenterProvider {
    private TextPasswordLockView lockView;
    private PasswordInputIndicator indicator;
    private int indicatorOffset;
    private int centerX;

    public TextPasswordLockLayout(Context context) {
        super(context);
    }

    public TextPasswordLockLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextPasswordLockLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onFinishInflate() {
        // Both ids must be present in the inflated children, otherwise onMeasure throws on the
        // null fields.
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
        int width = lockView.getMeasuredWidth();
        // Keeps the height measured by LinearLayout but replaces the width, so the indicator and
        // lock view share the lock view's width.
        setMeasuredDimension(width, getMeasuredHeight());
        indicatorOffset = (lockView.getMeasuredHeight() + indicator.getMeasuredHeight()) / 2;
        centerX = width / 2;
    }

    @Override
    public final int getCenterX() {
        return centerX;
    }

    @Override
    public final int getCenterY() {
        return indicatorOffset;
    }
}
