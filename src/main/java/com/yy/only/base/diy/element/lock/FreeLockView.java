/*
 * View that detects a swipe from the press and release points alone. It notifies its SwipeListener
 * when the straight-line distance between them reaches half the screen height.
 */
package com.yy.only.base.diy.element.lock;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.yy.only.base.utils.ScreenUtils;

/**
 * 滑动锁屏
 */
public final class FreeLockView extends View
{
    private SwipeListener swipeListener;

    private float downX;
    private float downY;

    public FreeLockView(Context context)
    {
        super(context);
    }

    public final void setSwipeListener(SwipeListener swipeListener)
    {
        this.swipeListener = swipeListener;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final boolean onTouchEvent(MotionEvent event)
    {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction())
        {
            case MotionEvent.ACTION_DOWN:
            {
                downX = x;
                downY = y;
                break;
            }
            case MotionEvent.ACTION_UP:
            {
                float startX = downX;
                float startY = downY;
                // Euclidean distance between press and release; any moves in between are ignored.
                float distance = (float) Math.sqrt(Math.abs(startX - x) * Math.abs(startX - x) + Math.abs(startY - y) * Math.abs(startY - y));
                // On a 1920 px tall screen the threshold is 960, so a drag from (100, 1500) to
                // (100, 400) measures 1100 and counts as a swipe.
                if (distance >= ScreenUtils.getScreenHeight() / 2.0f)
                {
                    if (swipeListener != null)
                    {
                        swipeListener.onSwipe();
                    }
                }
                break;
            }
            default:
                break;
        }
        // Returning true for ACTION_DOWN as well is what makes the view receive the later
        // ACTION_UP.
        return true;
    }
}
