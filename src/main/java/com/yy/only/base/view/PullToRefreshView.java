/*
 * Measures each gesture's vertical distance from its down point. onInterceptTouchEvent takes the
 * gesture from the content once a downward move passes the touch slop while every content child is
 * at its top. onTouchEvent then starts the refresh if the release comes far enough down. The
 * refreshing flag blocks new pulls and repeated starts until completion hides the header.
 */
package com.yy.only.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

/**
 * Vertical layout showing a header bar while refreshing; after setupTouch, pulling the content
 * down from its top starts a refresh, which the listener runs until onHeaderRefreshComplete.
 */
public class PullToRefreshView extends LinearLayout {
	OnHeaderRefreshListener headerRefreshListener;
	View headerView;
	View footerView;
	boolean refreshing;
	boolean pullEnabled;
	int touchSlop;
	float downY;

	public PullToRefreshView(Context context) {
		this(context, null);
	}

	public PullToRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public final void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
		headerRefreshListener = listener;
	}

	final View createBar() {
		ProgressBar bar = new ProgressBar(getContext());
		// Bars start hidden; startHeaderRefresh shows the header.
		bar.setVisibility(View.GONE);
		bar.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		return bar;
	}

	public final void setupHeader() {
		headerView = createBar();
		addView(headerView, 0);
	}

	/**
	 * The footer bar stays hidden: the lists here load more pages on scroll.
	 */
	public final void setupFooter() {
		footerView = createBar();
		addView(footerView);
	}

	public final void setupContent() {
		setOrientation(VERTICAL);
	}

	/**
	 * Lets a pull on the content start a refresh.
	 */
	public final void setupTouch() {
		pullEnabled = true;
	}

	public final boolean isRefreshing() {
		return refreshing;
	}

	public final void startHeaderRefresh() {
		// A second start while one is running is ignored, so the listener is not called twice.
		if (refreshing) {
			return;
		}
		refreshing = true;
		if (headerView != null) {
			headerView.setVisibility(View.VISIBLE);
		}
		if (headerRefreshListener != null) {
			headerRefreshListener.onHeaderPrepareRefresh(this);
			headerRefreshListener.onHeaderRefresh(this);
		}
	}

	public final void onHeaderRefreshComplete() {
		refreshing = false;
		if (headerView != null) {
			headerView.setVisibility(View.GONE);
		}
	}

	final boolean contentAtTop() {
		for (int i = 0; i < getChildCount(); i++) {
			View v = getChildAt(i);
			// Header and footer bars are skipped, and with no content children the content counts
			// as being at the top.
			if (v != headerView && v != footerView && v.canScrollVertically(-1)) {
				return false;
			}
		}
		return true;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent e) {
		if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
			// The down point is recorded here because once the gesture is intercepted,
			// onTouchEvent does not see that down.
			downY = e.getY();
		}
		return pullEnabled && e.getActionMasked() == MotionEvent.ACTION_MOVE && !refreshing
				&& e.getY() - downY > touchSlop && contentAtTop();
	}

	@Override
	public boolean onTouchEvent(MotionEvent e) {
		if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
			downY = e.getY();
		} else if (pullEnabled && e.getActionMasked() == MotionEvent.ACTION_UP && e.getY() - downY > 4 * touchSlop) {
			startHeaderRefresh();
		}
		return true;
	}
}
