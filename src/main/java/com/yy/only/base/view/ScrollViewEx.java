/*
 * ScrollView without overscroll effects that never intercepts touches, so children still get each
 * gesture. It also feeds the events it sees into its own onTouchEvent so it scrolls at the same
 * time. On a move it withholds the event in three cases: the gesture is mostly horizontal, the
 * finger moves up while the topbar descendant is wholly off screen, or the finger moves down while
 * that bar is fully shown. The anchor, the totals and dispatchToSuper carry state between calls
 * and are reset on each ACTION_DOWN.
 */
package com.yy.only.base.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

import com.yy.only.base.R;

/**
 * 1.process scrollview and horizontal list view
 * 2.split top bar should handle touch event
 */
public class ScrollViewEx extends ScrollView {
	public ScrollViewEx(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setOverScrollMode(OVER_SCROLL_NEVER);
	}

	public ScrollViewEx(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOverScrollMode(OVER_SCROLL_NEVER);
	}

	float downY;
	float downX;
	float moveY;
	float moveX;
	float totalDx;
	float totalDy;

	private Rect topBarRect;
	private View topBar;
	boolean dispatchToSuper = true;

	/**
	 * Because super is not called, the request also never reaches this view's own parents.
	 */
	@Override
	public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
		// children cannot stop this view from intercepting
	};

	@SuppressLint("ClickableViewAccessibility") @Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN: {
			totalDy = 0;
			totalDx = 0;
			downX = ev.getX();
			downY = ev.getY();
			dispatchToSuper = true;
			break;
		}
		case MotionEvent.ACTION_MOVE: {
			moveX = ev.getX();
			moveY = ev.getY();
			// The totals add absolute distances from the last anchor, not signed steps; with
			// totalDx 12 and totalDy 10, 12 > 11, so the move counts as horizontal.
			totalDx += Math.abs(moveX - downX);
			totalDy += Math.abs(moveY - downY);
			// more x change -> don't scroll
			if (totalDx > totalDy * 1.1) {
				downX = moveX;
				downY = moveY;
				dispatchToSuper = false;
				break;
			}
			// going up, but the label not visible, don't scroll
			if (moveY <= downY) {
				// This needs a descendant with id topbar; the hit rect stored first is overwritten
				// by the visibility calls below.
				if (topBar == null) {
					topBar = findViewById(R.id.topbar);
					topBarRect = new Rect();
					getHitRect(topBarRect);
				}
				if (!topBar.getGlobalVisibleRect(topBarRect)) {
					downX = moveX;
					downY = moveY;
					dispatchToSuper = false;
					break;
				}
			}
			// if already pull down, going down, don't scroll
			if(moveY >= downY) {
				if (topBar == null) {
					topBar = findViewById(R.id.topbar);
					topBarRect = new Rect();
					getHitRect(topBarRect);
				}
				boolean localVisible = topBar.getLocalVisibleRect(topBarRect);
				boolean locFullVisible = false;
				if (localVisible) {
					locFullVisible =  (topBarRect.height() == topBar.getHeight());
				}
				if (localVisible && locFullVisible) {
					downX = moveX;
					downY = moveY;
					dispatchToSuper = false;
					break;
				}
			}
		}
			// break not here!!!
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP: {
			// This is reached on UP and CANCEL, and also by fall-through from a move that no rule
			// blocked; the anchor moves to the last move point and the event goes on to scrolling.
			downX = moveX;
			downY = moveY;
			dispatchToSuper = true;
			break;
		}
		}
		// Calling onTouchEvent directly scrolls this view, while the false return below still
		// leaves the gesture to the children; any exception it throws is printed and dropped.
		if(dispatchToSuper) {
			try {
				// processed by super
				onTouchEvent(ev);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return false;
	}
}
