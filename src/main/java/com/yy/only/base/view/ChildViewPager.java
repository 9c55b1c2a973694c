/*
 * ViewPager meant to sit inside a scrolling parent. It intercepts every touch from its children,
 * blocks the parent on touch down, and on each move decides whether the parent may take the
 * gesture. downPoint holds the touch-down position and movePoint the latest one, and their
 * difference drives both the move decision and tap detection on release.
 */
package com.yy.only.base.view;

import android.content.Context;
import android.graphics.PointF;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ChildViewPager extends ViewPager {
    CheckableSettingCallback tapListener;

    public ChildViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true takes every gesture away from child views, so all touches reach
        // onTouchEvent below.
        return true;
    }

    PointF downPoint = new PointF();
    PointF movePoint = new PointF();

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        movePoint.x = ev.getX();
        movePoint.y = ev.getY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downPoint.x = ev.getX();
                downPoint.y = ev.getY();
                // Blocking at the start lets the move logic decide later whether to hand the
                // gesture back.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                int dx = (int) (movePoint.x - downPoint.x);
                int dy = (int) (movePoint.y - downPoint.y);
                int count = getAdapter() == null ? 0 : getAdapter().getCount();
                // Only mainly horizontal moves are judged. Pulling past page 0 or past the last
                // page releases the parent, while other horizontal moves keep it blocked.
                if (Math.abs(dx) > Math.abs(dy)) {
                    if (dx > 0 && getCurrentItem() == 0) {
                        getParent().requestDisallowInterceptTouchEvent(false);
                    } else if (dx < 0 && getCurrentItem() == count - 1) {
                        getParent().requestDisallowInterceptTouchEvent(false);
                    } else {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture always releases the parent.
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            case MotionEvent.ACTION_UP:
                dx = (int) (movePoint.x - downPoint.x);
                dy = (int) (movePoint.y - downPoint.y);
                // A release 3 px right and 3 px down is about 4.24 px away and is consumed. A move
                // of 4 and 3 gives exactly 5 and goes on to the pager.
                double distance = Math.sqrt((dx * dx + dy * dy));
                // a short move counts as a tap and is consumed here
                if (distance < 5) {
                    if (tapListener != null) {
                        getCurrentItem();
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }
}
