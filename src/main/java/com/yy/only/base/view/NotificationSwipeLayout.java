/*
 * SwipeLayout that stops its parent from intercepting touches as soon as a gesture starts, and
 * lets the parent intercept again once the finger has moved mostly vertically from the down point.
 */
package com.yy.only.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.daimajia.swipe.SwipeLayout;

public class NotificationSwipeLayout extends SwipeLayout {

    private float downX = 0;
    private float downY = 0;
    private float moveX = 0;
    private float moveY = 0;
    
    public NotificationSwipeLayout(Context context) {
        super(context);
    }

    public NotificationSwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NotificationSwipeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            downX = event.getX();
            downY = event.getY();
        // ACTION_DOWN falls through to here with both deltas at zero, so the down event never
        // releases the parent.
        case MotionEvent.ACTION_MOVE:
            moveX = event.getX();
            moveY = event.getY();
            float deltaX = moveX - downX;
            float deltaY = moveY - downY;
            // The parent is released when the finger has moved more than 50 px vertically and less
            // than 50 px horizontally; for example a move of (10, 80) releases it and (60, 80)
            // does not.
            if (Math.abs(deltaY) > 50 && Math.abs(deltaX) < 50) {
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
            }
            break;
        default:
            break;
        }
        return super.onTouchEvent(event);
    }
}
