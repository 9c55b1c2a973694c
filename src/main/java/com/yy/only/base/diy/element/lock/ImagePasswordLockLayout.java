/*
 * Wraps a password input indicator and an ImagePasswordLockView, both looked up by id after
 * inflation, and reports a centre point to RangeProvider users. onMeasure narrows the layout to
 * the lock view's measured width, then stores half that width and half the two children's combined
 * heights. getOffset and getExtent return those stored values.
 */
package com.yy.only.base.diy.element.lock;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.yy.only.base.R;
import com.yy.only.base.view.RangeProvider;

public class ImagePasswordLockLayout extends LinearLayout implements RangeProvider
{

    private PasswordInputIndicator indicator;

    private ImagePasswordLockView lockView;

    private int centerX;
    private int centerY;

    public ImagePasswordLockLayout(Context context)
    {
        super(context);
    }

    public ImagePasswordLockLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public ImagePasswordLockLayout(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onFinishInflate()
    {
        super.onFinishInflate();
        // Both children are null until inflation finishes, so the getters and onMeasure depend on
        // this having run.
        indicator = (PasswordInputIndicator) this.findViewById(R.id.password_input_indicator);
        lockView = (ImagePasswordLockView) this.findViewById(R.id.password_lock_view);
    }

    public final PasswordInputIndicator getIndicator()
    {
        return indicator;
    }

    public final ImagePasswordLockView getLockView()
    {
        return lockView;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // The children are measured first, so their sizes are available. The layout then keeps its
        // own height but takes the lock view's width.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = lockView.getMeasuredWidth();
        int height = getMeasuredHeight();
        setMeasuredDimension(width, height);
        // Example: an indicator 100 px tall over a lock view 800 px tall gives centerY = 900 / 2 =
        // 450. A width of 700 gives centerX = 350.
        centerY = (indicator.getMeasuredHeight() + lockView.getMeasuredHeight()) / 2;
        centerX = width / 2;
    }

    @Override
    public final int getOffset()
    {
        return centerX;
    }

    @Override
    public final int getExtent()
    {
        return centerY;
    }

}
