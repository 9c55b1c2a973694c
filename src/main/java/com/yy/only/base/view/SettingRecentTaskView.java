/*
 * FrameLayout showing the page-tips layout with a countdown number. setCount writes the number and
 * sends a tick message to a RecentTaskCountdownHandler built from this view, and stopCountDown
 * removes pending ticks. On EMUI 5.0 builds the slide-down label text is replaced.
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

public class SettingRecentTaskView extends FrameLayout {

	private LinearLayout countDownContainer;
	TextView timesText;
	int count = 0;
	/**
	 * Send and remove use this same what code, so stopCountDown drops only the ticks sent from
	 * here.
	 */
	private final int tickMessage = 0x1001;

	Handler handler;

	public SettingRecentTaskView(Context context) {
		super(context);
		handler = new RecentTaskCountdownHandler(this);
		initView();
	}

	public SettingRecentTaskView(Context context, AttributeSet attrs) {
		super(context, attrs);
		handler = new RecentTaskCountdownHandler(this);
		initView();
	}

	public SettingRecentTaskView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		handler = new RecentTaskCountdownHandler(this);
		initView();
	}

	private void initView() {
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		View view = View.inflate(getContext(), R.layout.layout_setting_page_tips, null);
		addView(view, params);

		countDownContainer = (LinearLayout) view.findViewById(R.id.ll_times_count_down_container);
		timesText = (TextView) view.findViewById(R.id.tv_times);
		TextView tvText = (TextView) view.findViewById(R.id.tv_slide_down);
		String emui = com.yy.only.base.accessibility.Protect.SystemPropertiesHelper.getProperty("ro.build.version.emui");
		// This matches EmotionUI_5.0 exactly or any EmotionUI_5.0.x release; every other value
		// keeps the layout's text.
		if (emui.equals("EmotionUI_5.0") || emui.contains("EmotionUI_5.0.")) {
			tvText.setText("点击");
		}

	}

	public final void setContainerClickListener(View.OnClickListener listener) {
		// A null listener is ignored, so this cannot clear a listener that is already set.
		if (listener != null) {
			countDownContainer.setOnClickListener(listener);
		}
	}

	public final void setCount(int count) {
		this.count = count;
		timesText.setText("" + count);

		// Zero still sends a tick, while a negative count only updates the text; each call can
		// queue one more tick.
		if (count >= 0) {
			handler.sendEmptyMessage(tickMessage);
		}
	}

	public final void stopCountDown() {
		if (handler != null) {
			handler.removeMessages(tickMessage);
		}
	}
}
