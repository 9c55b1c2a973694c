/*
 * FrameLayout holding the countdown layout. setCount shows a number and, if it is not negative,
 * sends an immediate tick to a TimeDownHandler built from this view, which shares this package and
 * so can read count and timesText. stopCountDown removes every queued tick with that code.
 */
package com.yy.only.base.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yy.only.base.R;

public class SettingTimeDownView extends FrameLayout {

	private LinearLayout countDownContainer;
	TextView timesText;
	int count = 0;
	private final int tickMessage = 0x1001;

	Handler handler;

	public SettingTimeDownView(Context context) {
		super(context);
		handler = new TimeDownHandler(this);
		initView();
	}

	public SettingTimeDownView(Context context, AttributeSet attrs) {
		super(context, attrs);
		handler = new TimeDownHandler(this);
		initView();
	}

	public SettingTimeDownView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		handler = new TimeDownHandler(this);
		initView();
	}

	private void initView() {
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		// It is inflated with a null root, so full-size params are given to addView.
		View view = View.inflate(getContext(), R.layout.layout_times_countdown, null);
		addView(view, params);

		countDownContainer = (LinearLayout) view.findViewById(R.id.ll_times_count_down_container);
		timesText = (TextView) view.findViewById(R.id.tv_times);

	}

	public final void setContainerClickListener(View.OnClickListener listener) {
		// Null listeners are ignored rather than clearing the current one.
		if (listener != null) {
			countDownContainer.setOnClickListener(listener);
		}
	}

	public final void setCount(int count) {
		this.count = count;
		// "" + count writes the plain decimal value, negatives included.
		timesText.setText("" + count);

		if (count >= 0) {
			handler.sendEmptyMessage(tickMessage);
		}
	}

	/***
	 * 停止计时
	 */
	public final void stopCountDown() {
		if (handler != null) {
			handler.removeMessages(tickMessage);
		}
	}
}
