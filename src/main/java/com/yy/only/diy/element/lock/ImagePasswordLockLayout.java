/*
 * A LinearLayout that finds its indicator and image lock children after inflation and narrows
 * itself to the lock view's measured width. It reports a centre point through CenterProvider. That
 * centre is recomputed in each onMeasure, so getCenterX and getCenterY return 0 until the first
 * measure.
 */
package com.yy.only.diy.element.lock;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.yy.only.safe1.R;
import com.yy.only.view.CenterProvider;

public class ImagePasswordLockLayout extends LinearLayout implements CenterProvider {
	private ImagePasswordLockView lockView;
	private PasswordInputIndicator indicator;
	private int indicatorOffset;
	private int centerX;

	public ImagePasswordLockLayout(Context context) {
		super(context);
	}

	public ImagePasswordLockLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ImagePasswordLockLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	public void onFinishInflate() {
		// Both children must be inflated under these ids, otherwise the fields stay null and
		// onMeasure throws.
		indicator = (PasswordInputIndicator) findViewById(R.id.password_input_indicator);
		lockView = (ImagePasswordLockView) findViewById(R.id.password_lock_view);
	}

	public final PasswordInputIndicator getIndicator() {
		return indicator;
	}

	public final ImagePasswordLockView getLockView() {
		return lockView;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int width = lockView.getMeasuredWidth();
		setMeasuredDimension(width, getMeasuredHeight());
		// Half the combined child heights. For example, a 1117 px lock view and a 40 px indicator
		// give 578.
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
