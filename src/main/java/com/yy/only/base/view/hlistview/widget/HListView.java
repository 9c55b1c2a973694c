/*
 * Keeps every header and adapter view as a child at once, headers first, and rebuilds them through
 * fillItems on adapter, header or data changes. onMeasure sizes headers to the full inner height
 * and items to one row each. layoutColumns places them left to right and yields the content width,
 * which bounds scrollX. track serves both touch callbacks: it scrolls on drags, flings with an
 * OverScroller that computeScroll drives, and reports item taps. The scroll listener hears each
 * layout and scroll change.
 */
package com.yy.only.base.view.hlistview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListAdapter;
import android.widget.OverScroller;

import java.util.ArrayList;

/**
 * Horizontal list of adapter views laid out in columns of rowCount items, header views first.
 * Every item keeps a child view, so child i is position i.
 */
public class HListView extends AbsHListView {
	ListAdapter adapter;
	HListItemClickListener itemClickListener;
	HListScrollListener scrollListener;
	Drawable divider;
	Drawable selector;
	int dividerWidth;
	int rowCount = 1;
	/**
	 * The right edge of the laid-out content plus the right padding, set by onLayout; it bounds
	 * every scroll.
	 */
	int contentWidth;
	final ArrayList<View> headers = new ArrayList<View>();
	/**
	 * Item views in adapter order; these are also the views offered back to the adapter for reuse.
	 */
	final ArrayList<View> items = new ArrayList<View>();
	final HListDataObserver observer = new HListDataObserver(this);
	final OverScroller scroller;
	final int touchSlop;
	VelocityTracker velocity;
	View pressedView;
	float downX;
	float lastX;
	boolean dragging;

	public HListView(Context context) {
		this(context, null);
	}

	public HListView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public HListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		scroller = new OverScroller(context);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		setWillNotDraw(false);
	}

	public void setAdapter(ListAdapter listAdapter) {
		if (adapter != null) {
			adapter.unregisterDataSetObserver(observer);
		}
		adapter = listAdapter;
		// Clearing the old views means nothing from the previous adapter is offered for reuse.
		items.clear();
		if (adapter != null) {
			adapter.registerDataSetObserver(observer);
		}
		scrollTo(0, 0);
		fillItems();
	}

	public void addHeaderView(View view) {
		headers.add(view);
		fillItems();
	}

	/**
	 * Gets each item view from the adapter, handing back the old view at that position to reuse when
	 * all items are of one type.
	 */
	void fillItems() {
		// All children are removed and re-added, so headers come first and item position p is
		// child headers.size() + p, which layoutColumns relies on.
		removeAllViews();
		for (View v : headers) {
			addView(v);
		}
		int count = adapter != null ? adapter.getCount() : 0;
		for (int i = 0; i < count; i++) {
			// An old view is offered only when the adapter has a single view type, since with
			// several types the old view may be of the wrong kind.
			View v = adapter.getView(i, i < items.size() && adapter.getViewTypeCount() == 1 ? items.get(i) : null, this);
			if (i < items.size()) {
				items.set(i, v);
			} else {
				items.add(v);
			}
			addView(v);
		}
		// When the count shrinks, views past the new end are dropped.
		while (items.size() > count) {
			items.remove(items.size() - 1);
		}
		// The press highlight is cleared because the pressed view may no longer be a child.
		pressedView = null;
	}

	public void setOnItemClickListener(HListItemClickListener listener) {
		itemClickListener = listener;
	}

	public void setOnScrollListener(HListScrollListener listener) {
		scrollListener = listener;
	}

	public void setDivider(Drawable drawable) {
		divider = drawable;
		// A drawable with no positive intrinsic width keeps the current dividerWidth.
		if (drawable != null && drawable.getIntrinsicWidth() > 0) {
			dividerWidth = drawable.getIntrinsicWidth();
		}
		requestLayout();
		invalidate();
	}

	public void setDividerWidth(int width) {
		dividerWidth = width;
		requestLayout();
		invalidate();
	}

	public void setSelector(Drawable drawable) {
		selector = drawable;
		invalidate();
	}

	public void setRowCount(int count) {
		rowCount = Math.max(1, count);
		requestLayout();
	}

	public int getFirstVisiblePosition() {
		return 0;
	}

	public void smoothScrollToPosition(int position) {
		// An out-of-range position gives a distance of 0.
		int dx = scrollXOf(position) - getScrollX();
		scroller.forceFinished(true);
		scroller.startScroll(getScrollX(), 0, dx, 0);
		postInvalidateOnAnimation();
	}

	final int scrollXOf(int position) {
		if (position < 0 || position >= items.size()) {
			return getScrollX();
		}
		return clampScroll(items.get(position).getLeft() - getPaddingLeft());
	}

	final int clampScroll(int x) {
		// Limits scrollX to 0..contentWidth − width: content 1200 wide in a 500 view scrolls over
		// 0..700, and content narrower than the view gives 0.
		return Math.max(0, Math.min(x, contentWidth - getWidth()));
	}

	final int rowHeight(int height) {
		// The inner height, less the dividers between rows, is split evenly: height 300, padding
		// 10 on each side, a divider of 4 and 3 rows give (300 − 20 − 8) / 3 = 90.
		return (height - getPaddingTop() - getPaddingBottom() - dividerWidth * (rowCount - 1)) / rowCount;
	}

	final int childHeightSpec(View child, int rowH, boolean known) {
		int h = child.getLayoutParams().height;
		if (h >= 0) {
			return MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY);
		}
		// With no exact list height, the child is measured unbounded so it reports its own height.
		if (!known) {
			return MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		}
		// With a known height, match-parent fills the row exactly and wrap-content may take at
		// most the row.
		return MeasureSpec.makeMeasureSpec(rowH, h == LayoutParams.MATCH_PARENT ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
	}

	final void measureItem(View child, int widthSpec, int rowH, boolean known) {
		int w = child.getLayoutParams().width;
		// A match-parent width takes the list's width only when that width is bounded; otherwise
		// the child is measured unbounded.
		int ws = w >= 0 ? MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY)
				: w == LayoutParams.MATCH_PARENT && MeasureSpec.getMode(widthSpec) != MeasureSpec.UNSPECIFIED
				? MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthSpec), MeasureSpec.EXACTLY)
				: MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		child.measure(ws, childHeightSpec(child, rowH, known));
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		boolean known = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY;
		int height = MeasureSpec.getSize(heightMeasureSpec);
		int rowH = rowHeight(height);
		int maxH = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			boolean header = i < headers.size();
			measureItem(child, widthMeasureSpec, header ? height - getPaddingTop() - getPaddingBottom() : rowH, known);
			// An item stands for a whole column of rows: a 50 px item with 2 rows and a 4 px
			// divider needs 104 px.
			maxH = Math.max(maxH, header ? child.getMeasuredHeight() : child.getMeasuredHeight() * rowCount + dividerWidth * (rowCount - 1));
		}
		// Without an exact height, the list takes its tallest header or column plus padding,
		// capped by an AT_MOST limit.
		if (!known) {
			height = maxH + getPaddingTop() + getPaddingBottom();
			if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
				height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
			}
		}
		int width = MeasureSpec.getSize(widthMeasureSpec);
		if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
			// An unbounded width becomes the full content width, measured without placing any
			// children.
			width = layoutColumns(false, height) + getPaddingRight();
		}
		setMeasuredDimension(width, height);
	}

	/**
	 * Places headers, then items column by column; returns the right edge of the content.
	 */
	final int layoutColumns(boolean place, int height) {
		int x = getPaddingLeft();
		int top = getPaddingTop();
		int rowH = rowHeight(height);
		int h = headers.size();
		for (int i = 0; i < h; i++) {
			View v = getChildAt(i);
			if (place) {
				v.layout(x, top, x + v.getMeasuredWidth(), top + v.getMeasuredHeight());
			}
			// Headers sit side by side at the top padding, each followed by one divider width.
			x += v.getMeasuredWidth() + dividerWidth;
		}
		// Items fill columns of rowCount from top to bottom; a column is as wide as its widest
		// item, and the last column may be partly filled.
		for (int col = h; col < getChildCount(); col += rowCount) {
			int colW = 0;
			for (int r = 0; r < rowCount && col + r < getChildCount(); r++) {
				View v = getChildAt(col + r);
				int y = top + r * (rowH + dividerWidth);
				if (place) {
					v.layout(x, y, x + v.getMeasuredWidth(), y + v.getMeasuredHeight());
				}
				colW = Math.max(colW, v.getMeasuredWidth());
			}
			x += colW + dividerWidth;
		}
		// The divider after the last column is taken back: with no padding, a 100 px header, a
		// divider of 4, 2 rows and three 80 px items, the columns start at 104 and 188 and the
		// result is 268.
		return getChildCount() > 0 ? x - dividerWidth : x;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		contentWidth = layoutColumns(true, b - t) + getPaddingRight();
		// The scroll is re-clamped because the content may have shrunk.
		scrollTo(clampScroll(getScrollX()), 0);
		reportScroll();
	}

	final void reportScroll() {
		if (scrollListener == null) {
			return;
		}
		int first = -1;
		int visible = 0;
		for (int i = 0; i < items.size(); i++) {
			View v = items.get(i);
			// An item counts as visible when any part of it overlaps the viewport from scrollX to
			// scrollX + width; with none visible, first is reported as 0.
			if (v.getRight() > getScrollX() && v.getLeft() < getScrollX() + getWidth()) {
				if (first < 0) {
					first = i;
				}
				visible++;
			}
		}
		scrollListener.onScroll(Math.max(first, 0), visible, items.size());
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		reportScroll();
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			// Each frame moves to the scroller's position, clamped, and asks for another frame
			// until the scroller finishes.
			scrollTo(clampScroll(scroller.getCurrX()), 0);
			postInvalidateOnAnimation();
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		// The selector is drawn before the children, so it appears behind the pressed item.
		if (selector != null && pressedView != null) {
			selector.setBounds(pressedView.getLeft(), pressedView.getTop(), pressedView.getRight(), pressedView.getBottom());
			selector.draw(canvas);
		}
		super.dispatchDraw(canvas);
		if (divider != null && dividerWidth > 0) {
			for (int i = 0; i < getChildCount() - 1; i++) {
				View v = getChildAt(i);
				// A divider is drawn only where the next child starts to the right of this one, so
				// items stacked in one column get none between them.
				if (getChildAt(i + 1).getLeft() > v.getRight()) {
					divider.setBounds(v.getRight(), getPaddingTop(), v.getRight() + dividerWidth, getHeight() - getPaddingBottom());
					divider.draw(canvas);
				}
			}
		}
	}

	final View itemAt(float x, float y) {
		// Coordinates are in content space, and only items are hit, not headers.
		for (View v : items) {
			if (x >= v.getLeft() && x < v.getRight() && y >= v.getTop() && y < v.getBottom()) {
				return v;
			}
		}
		return null;
	}

	/**
	 * Drags scroll the list; a tap on an item the item itself does not handle goes to the item click
	 * listener.
	 */
	final boolean track(MotionEvent e, boolean own) {
		float x = e.getX();
		switch (e.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			if (velocity == null) {
				velocity = VelocityTracker.obtain();
			}
			velocity.clear();
			// A new touch stops any running fling.
			scroller.forceFinished(true);
			downX = lastX = x;
			dragging = false;
			// The press is found in content coordinates, so scrollX is added to the touch x.
			pressedView = itemAt(x + getScrollX(), e.getY());
			invalidate();
			break;
		case MotionEvent.ACTION_MOVE:
			// Past the touch slop, the press is dropped and the parent is told not to intercept,
			// so it cannot take over the drag.
			if (!dragging && Math.abs(x - downX) > touchSlop) {
				dragging = true;
				pressedView = null;
				if (getParent() != null) {
					getParent().requestDisallowInterceptTouchEvent(true);
				}
			}
			if (dragging) {
				// The list scrolls opposite to the finger: moving it 30 px left raises scrollX by
				// 30.
				scrollTo(clampScroll(getScrollX() + (int) (lastX - x)), 0);
			}
			lastX = x;
			break;
		case MotionEvent.ACTION_UP:
			if (dragging) {
				// The up event is added here before computing the velocity, because the add after
				// the switch skips ups.
				velocity.addMovement(e);
				velocity.computeCurrentVelocity(1000);
				// The velocity is negated because scrollX grows as the finger moves left; the
				// fling stays within 0..contentWidth − width.
				scroller.fling(getScrollX(), 0, (int) -velocity.getXVelocity(), 0, 0, Math.max(0, contentWidth - getWidth()), 0, 0);
				postInvalidateOnAnimation();
			} else if (own && pressedView != null && itemClickListener != null) {
				itemClickListener.onItemClick(pressedView, items.indexOf(pressedView));
			}
			// fall through
		case MotionEvent.ACTION_CANCEL:
			pressedView = null;
			invalidate();
			break;
		}
		if (velocity != null && e.getActionMasked() != MotionEvent.ACTION_UP) {
			velocity.addMovement(e);
		}
		// Once a drag starts, the intercept path returns true and takes the gesture from the
		// children.
		return dragging;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent e) {
		return track(e, false);
	}

	@Override
	public boolean onTouchEvent(MotionEvent e) {
		track(e, true);
		// Always claiming the event keeps the rest of the gesture coming here.
		return true;
	}
}
