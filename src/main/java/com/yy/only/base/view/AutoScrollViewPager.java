/*
 * ViewPager that advances pages on a timer. startAutoScroll() posts message 0 on an
 * AutoScrollHandler after interval ms, and stopAutoScroll() removes it. scrollToNext() computes
 * the next page and wraps at either end when infinite is set. Construction replaces ViewPager's
 * private scroller with a ScaledScroller through reflection, and touch handling pauses the timer
 * during a press or drag and restarts it on release.
 */
package com.yy.only.base.view;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Interpolator;

import java.lang.reflect.Field;

public class AutoScrollViewPager extends ViewPager {
    /**
     * auto scroll time in milliseconds, default is 1500
     */
    long interval = 1500;
    /**
     * how to auto slide: 0 scrolls left, 1 scrolls right
     */
    private int direction = 1;

    /**
     * whether automatic cycle when auto scroll reaching the last or first item,
     * default is true
     */
    private boolean infinite = true;
    /**
     * whether stop auto scroll when touching, default is true
     */
    private boolean autoScrollEnabled = true;
    /**
     * scroll state checked while touching
     */
    private int scrollState = SCROLL_STATE_IDLE;

    private Handler handler;
    /**
     * whether to animate when jumping to the last item
     */
    private boolean smoothScroll = true;
    /**
     * True between startAutoScroll() and stopAutoScroll(); a touch pauses the timer only while
     * this is set.
     */
    private boolean autoScrolling = false;
    /**
     * indicate whether resume after touch
     */
    private boolean resumeAfterTouch = false;

    /**
     * the touching x
     */
    private float touchX = 0.0f;
    /**
     * the x when touching down
     */
    private float downX = 0.0f;

    private ScaledScroller scroller = null;

    public AutoScrollViewPager(Context context) {
        super(context);
        initScroller();
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScroller();
    }

    private void initScroller() {
        // The handler is created before the reflection step, so start and stop still work if the
        // scroller swap fails.
        handler = new AutoScrollHandler(this, (byte) 0);
        try {
            // Reads the private mScroller and static sInterpolator fields so the replacement
            // scroller keeps ViewPager's own interpolation curve. Any failure is only printed,
            // which leaves the default scroller in place and scroller still null.
            Field scrollerField = ViewPager.class.getDeclaredField("mScroller");
            scrollerField.setAccessible(true);
            Field interpolatorField = ViewPager.class.getDeclaredField("sInterpolator");
            interpolatorField.setAccessible(true);
            scroller = new ScaledScroller(getContext(), (Interpolator) interpolatorField.get(null));
            scrollerField.set(this, scroller);
            return;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void startAutoScroll() {
        autoScrolling = true;
        scheduleNext(interval);
    }

    public final void stopAutoScroll() {
        autoScrolling = false;
        handler.removeMessages(0);
    }

    final void scheduleNext(long delay) {
        // Removing the pending message first keeps at most one tick queued, so repeated calls
        // restart the delay instead of stacking.
        handler.removeMessages(0);
        handler.sendEmptyMessageDelayed(0, delay);
    }

    public final void scrollToNext() {
        PagerAdapter adapter = getAdapter();
        int curItem = getCurrentItem();
        if (adapter != null) {
            int count = adapter.getCount();
            // With 0 or 1 pages there is nowhere to move. For 3 pages moving forward from item 2,
            // the next index is 3, which equals count, so the pager jumps to item 0 without
            // animation. Moving backward from item 0 gives -1 and goes to item 2, animated when
            // smoothScroll is set. Without infinite, both ends stay put.
            if (count > 1) {
                int nextItem = 0;
                if (direction == 0) {
                    nextItem = curItem - 1;
                } else {
                    nextItem = curItem + 1;
                }

                if (nextItem < 0) {
                    if (infinite)
                        setCurrentItem(count - 1, smoothScroll ? true : false);
                } else if (nextItem == count) {
                    if (infinite)
                        setCurrentItem(0, false);
                } else {
                    setCurrentItem(nextItem, true);
                }
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (autoScrollEnabled) {
            // A press or drag during auto-scroll stops the timer and records that it should
            // resume; a later up or cancel restarts it with a full interval.
            if (((ev.getAction() == MotionEvent.ACTION_DOWN) || (ev.getAction() == MotionEvent.ACTION_MOVE)) && autoScrolling) {
                resumeAfterTouch = true;
                stopAutoScroll();
            } else if (((ev.getAction() == MotionEvent.ACTION_UP) || (ev.getAction() == MotionEvent.ACTION_CANCEL)) && resumeAfterTouch) {
                startAutoScroll();
            }
        }

        if ((scrollState == SCROLL_STATE_SETTLING) || (scrollState == SCROLL_STATE_DRAGGING)) {
            touchX = ev.getX();

            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                downX = touchX;
            }

            int i = getCurrentItem();
            PagerAdapter adapter = getAdapter();
            int count = 0;
            if (adapter == null) {
                count = 0;
            } else {
                count = adapter.getCount();
            }
            // While settling or dragging, the parent is kept from intercepting. The exceptions are
            // item 0 with a pull to the right, and an index equal to count with a pull to the
            // left.
            if (((i != 0) || (downX > touchX)) && ((i != count) || (downX < touchX))) {
                getParent().requestDisallowInterceptTouchEvent(true);
                return super.onTouchEvent(ev);
            } else {
                // Outside a settle, an index equal to count goes to item 0. Otherwise, with count
                // above 1, the pager moves to count - i - 1, so 5 pages at item 0 move to item 4.
                // The parent is then allowed to intercept again.
                if (scrollState != SCROLL_STATE_SETTLING) {
                    if (count == i)
                        setCurrentItem(0, false);
                    else if (count > 1)
                        setCurrentItem(count - i - 1, smoothScroll);
                }
                getParent().requestDisallowInterceptTouchEvent(false);
                return super.onTouchEvent(ev);
            }
        } else {
            // In any other scroll state the parent is blocked from intercepting.
            getParent().requestDisallowInterceptTouchEvent(true);
            return super.onTouchEvent(ev);
        }
    }

    /**
     * Rebuilds the pages from the adapter, reloading their images.
     */
    public final void refresh() {
        if (getAdapter() != null) {
            getAdapter().notifyDataSetChanged();
        }
    }

    public final void setSlideInterval() {
        // Changes only the stored delay, which takes effect the next time startAutoScroll() reads
        // it.
        interval = 4000L;
    }
}
