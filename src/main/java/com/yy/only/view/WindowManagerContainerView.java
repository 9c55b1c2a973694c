/*
 * Slides a list down from above the top edge and back up, driven by touch, over a content view
 * that fills the container. dispatchTouchEvent feeds every event to the list, adds up the drag in
 * dragOffset and requests layout; onLayout then places the list from gestureState, swipeDirection
 * and dragOffset, and records in visibleBottom how far down the list reaches. On release, a 300 ms
 * animator with SwipeUpdateListener and SwipeAnimationListener finishes the slide while
 * touchEnabled is false. The content view gets events only when no gesture is running and the list
 * is hidden.
 */
package com.yy.only.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

public class WindowManagerContainerView extends FrameLayout {

    private View contentView;
    private MessageFloatListView listView;
    private int listTop;
    private int listBottom;
    /**
     * Bottom edge of the list from the last layout; 0 or less means hidden, and the container
     * height means fully shown.
     */
    private int visibleBottom;
    private SwipeState gestureState;
    private SwipeState swipeDirection;
    float downY;
    float downX;
    float currentY;
    float lastY;
    int dragOffset;
    boolean touchEnabled = true;

    public WindowManagerContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WindowManagerContainerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean result = false;
        int action = ev.getAction();
        // The list sees every event, even while touch is locked or no gesture applies.
        listView.dispatchTouchEvent(ev);
        // Cleared when a release animation starts; while it is false, each event is consumed and
        // ignored here.
        if (!touchEnabled) {
            return true;
        }
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                downX = ev.getX();
                lastY = downY;
                dragOffset = 0;
                swipeDirection = SwipeState.ACTION_NONE;
                // A touch in the top 50 px with the list already down, or in the bottom 50 px with
                // it hidden, returns false at once without reaching the content view.
                if (downY < 50) {
                    if (visibleBottom <= 0) {
                        gestureState = SwipeState.ACTION_SWIPING_DOWN;
                    } else {
                        gestureState = SwipeState.ACTION_NONE;
                        return result;
                    }
                } else if (downY > getHeight() - 50) {
                    if (visibleBottom > 0) {
                        gestureState = SwipeState.ACTION_SWIPING_UP;
                    } else {
                        gestureState = SwipeState.ACTION_NONE;
                        return result;
                    }
                } else {
                    // A touch in the middle band starts a swipe up only if the list fills the
                    // height, within 10 px.
                    if (visibleBottom + 10 >= getHeight()) {
                        gestureState = SwipeState.ACTION_SWIPING_UP;
                    } else {
                        gestureState = SwipeState.ACTION_NONE;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                if (gestureState == SwipeState.ACTION_NONE) {
                    gestureState = SwipeState.ACTION_NONE;
                    swipeDirection = SwipeState.ACTION_NONE;
                } else if (Math.abs(downX - ev.getX()) < 5 && Math.abs(downY - ev.getY()) < 5) {
                    // a tap, not a swipe: nothing to animate
                } else {
                    // Direction follows where the finger ended compared with where it went down;
                    // dragOffset restarts at 0 because the animator's range starts at 0.
                    dragOffset = 0;
                    if (ev.getY() < downY) {
                        this.swipeDirection = SwipeState.ACTION_SWIPING_UP;
                    } else {
                        this.swipeDirection = SwipeState.ACTION_SWIPING_DOWN;
                    }
                    int height = this.getHeight();
                    ValueAnimator movement = null;
                    touchEnabled = false;
                    if (swipeDirection == SwipeState.ACTION_SWIPING_UP) {
                        // The end values carry the list exactly off or onto the screen: after a
                        // drag up leaves listTop at −200 in a 1000 px view, the end is 800, and
                        // onLayout with dragOffset 800 gives top −1000 and bottom 0.
                        int endValue = height - Math.abs(listTop);
                        movement = ValueAnimator.ofInt(dragOffset, Math.abs(endValue));
                    } else {
                        // Down case: a 300 px drag leaves listTop at −700 and listBottom at 300,
                        // so the end is 700, and onLayout with dragOffset 700 places the list from
                        // 0 to 1000.
                        movement = ValueAnimator.ofInt(dragOffset, Math.abs(listTop));
                    }

                    movement.addUpdateListener(new SwipeUpdateListener(this));
                    movement.addListener(new SwipeAnimationListener(this));
                    movement.setTarget(listView);
                    movement.setDuration(300);
                    movement.setInterpolator(new DecelerateInterpolator());
                    movement.start();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (gestureState != SwipeState.ACTION_NONE) {
                    currentY = ev.getY();
                    int currentOffset = (int) (currentY - lastY);
                    // Offsets add up between moves, so dragOffset is the total vertical drag since
                    // the down event.
                    dragOffset += currentOffset;
                    lastY = currentY;
                    requestLayout();
                }
                break;
        }
        // The content gets the event only while no gesture runs and the list is hidden.
        if (gestureState == SwipeState.ACTION_NONE && visibleBottom <= 0)
            contentView.dispatchTouchEvent(ev);
        return true;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The content always fills the container; only the list moves.
        contentView.layout(l, t, r, b);
        int containerHeight = getHeight();
        int containerWidth = getWidth();
        if (swipeDirection == SwipeState.ACTION_NONE) {
            if (gestureState == SwipeState.ACTION_SWIPING_DOWN) {
                // While dragging down, the list hangs above the top: with height 1000 and
                // dragOffset 300, top is −700 and bottom 300, both clamped so the list never
                // passes the container's edges.
                listTop = -containerHeight + dragOffset;
                listBottom = dragOffset;
                listTop = listTop >= 0 ? 0 : listTop;
                listBottom = listBottom >= containerHeight ? containerHeight : listBottom;
                listView.layout(0, listTop, containerWidth, listBottom);
                visibleBottom = listBottom;
            } else if (gestureState == SwipeState.ACTION_SWIPING_UP) {
                // Dragging up gives a negative dragOffset: −200 yields top −200 and bottom 800.
                listTop = dragOffset;
                listBottom = containerHeight + dragOffset;
                listTop = listTop >= 0 ? 0 : listTop;
                listBottom = listBottom >= containerHeight ? containerHeight : listBottom;
                listView.layout(0, listTop, containerWidth, listBottom);
                visibleBottom = listBottom;
            }
        } else if (swipeDirection != SwipeState.ACTION_NONE) {
            if (swipeDirection == SwipeState.ACTION_SWIPING_UP) {
                // During the up animation the positions saved at release move by dragOffset
                // without clamping, so the list can leave through the top entirely.
                int top = listTop - dragOffset;
                int bottom = listBottom - dragOffset;
                listView.layout(0, top, containerWidth, bottom);
                visibleBottom = bottom;
            }
            if (swipeDirection == SwipeState.ACTION_SWIPING_DOWN) {
                // The down animation clamps, so the list stops at 0 to full height.
                int top = listTop + dragOffset;
                int bottom = listBottom + dragOffset;
                bottom = bottom < containerHeight ? bottom : containerHeight;
                top = top >= 0 ? 0 : top;
                listView.layout(0, top, containerWidth, bottom);
                visibleBottom = bottom;
            }
        } else {
            listView.layout(0, -containerHeight, containerWidth, 0);
        }
    }
}
