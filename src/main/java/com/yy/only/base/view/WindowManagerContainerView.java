/*
 * Full-size container that spreads contentView across its bounds and slides messageList down from
 * above it as a pull-down panel. dispatchTouchEvent turns a drag into offset and requests layout.
 * onLayout then places messageList from gestureState, layoutState and offset, and records
 * visibleHeight, which the next ACTION_DOWN uses to decide what a drag may do. On release an
 * animator settles the list open or closed while enabled is false. contentView gets events only
 * while the list is fully hidden and no drag is active.
 */
package com.yy.only.base.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

public class WindowManagerContainerView extends FrameLayout {

    private MessageFloatListView messageList;
    private View contentView;
    private SwipeAction layoutState;
    private SwipeAction gestureState;
    private int topBound;
    private int bottomBound;

    public WindowManagerContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WindowManagerContainerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    float downY, downX;
    boolean enabled = true;
    int offset;
    float moveY;
    float lastY;
    private int visibleHeight;

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        boolean flag = false;

        int touchAction = event.getAction();

        // messageList sees every event first, even while touches are disabled or before any drag
        // is decided.
        messageList.dispatchTouchEvent(event);

        if (!enabled) {
            return true;
        }

        switch (touchAction) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                downX = event.getX();
                lastY = downY;
                offset = 0;

                layoutState = SwipeAction.ACTION_NONE;

                // The down position picks one of three zones. The top 50 px band may only open a
                // hidden list. The middle may only close a list that is open to within 10 px of
                // the full height. The bottom band may close a list that is open at all.
                if (downY >= 50.0F && downY <= getHeight() - 50) {
                    if (visibleHeight + 10 >= getHeight()) {
                        gestureState = SwipeAction.ACTION_SWIPING_UP;
                    } else {
                        gestureState = SwipeAction.ACTION_NONE;
                    }
                } else if (downY < 50.0F) {
                    if (visibleHeight <= 0) {
                        gestureState = SwipeAction.ACTION_SWIPING_DOWN;
                    } else {
                        gestureState = SwipeAction.ACTION_NONE;
                        // Returning false on ACTION_DOWN declines the rest of this gesture, so
                        // contentView gets none of it either.
                        return flag;
                    }
                } else {
                    if (visibleHeight > 0) {
                        gestureState = SwipeAction.ACTION_SWIPING_UP;
                    } else {
                        gestureState = SwipeAction.ACTION_NONE;
                        return flag;
                    }
                }
                break;

            case MotionEvent.ACTION_MOVE:
                if (gestureState != SwipeAction.ACTION_NONE) {
                    moveY = event.getY();
                    // Offset adds up the vertical movement since the down event, e.g. moving from
                    // y 100 to 130 and then to 120 gives +20.
                    offset += (int) (moveY - lastY);
                    lastY = moveY;
                    requestLayout();
                }
                break;

            case MotionEvent.ACTION_UP:
                if (gestureState != SwipeAction.ACTION_NONE) {
                    if (Math.abs(downX - event.getX()) < 5.0F
                            && Math.abs(downY - event.getY()) < 5.0F) {
                        // a tap, not a swipe: nothing to animate
                    } else {
                        offset = 0;
                        if (event.getY() < downY) {
                            layoutState = SwipeAction.ACTION_SWIPING_UP;
                        } else {
                            layoutState = SwipeAction.ACTION_SWIPING_DOWN;
                        }
                        int viewheight = getHeight();
                        // Until enabled is set true again, every event returns true at the check
                        // above without moving the list.
                        enabled = false;

                        ValueAnimator animator;
                        if (layoutState == SwipeAction.ACTION_SWIPING_UP) {
                            // End values match onLayout. With topBound -400 in a 1000 px view,
                            // closing runs offset to 600, which makes bottomBound - offset zero.
                            // Opening runs it to 400, which brings the top to 0.
                            int distance = viewheight - Math.abs(topBound);
                            animator = ValueAnimator.ofInt(offset, Math.abs(distance));
                        } else {
                            animator = ValueAnimator.ofInt(offset, Math.abs(topBound));
                        }

                        animator.addUpdateListener(new ContainerAnimatorUpdateListener(this));

                        animator.addListener(new ContainerAnimatorListener(this));

                        animator.setTarget(messageList);
                        animator.setDuration(300);
                        animator.setInterpolator(new DecelerateInterpolator());
                        animator.start();
                    }
                } else {
                    gestureState = SwipeAction.ACTION_NONE;
                    layoutState = SwipeAction.ACTION_NONE;
                }
                break;

            default:
                break;
        }

        // Content gets the event only when no drag is active and the list is fully hidden; the
        // event is always reported as handled.
        if (gestureState == SwipeAction.ACTION_NONE && visibleHeight <= 0) {
            contentView.dispatchTouchEvent(event);
        }
        flag = true;

        return flag;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        contentView.layout(left, top, right, bottom);
        int containerHeight = getHeight();
        int containerWidth = getWidth();

        if (layoutState == SwipeAction.ACTION_NONE) {
            if (gestureState == SwipeAction.ACTION_SWIPING_DOWN) {
                // Pulling down from the top makes the list's bottom edge follow the finger. For
                // example, height 1000 and offset 300 give top -700 and bottom 300, with the top
                // capped at 0 and the bottom at the height.
                topBound = -containerHeight + offset;
                bottomBound = offset;

                if (topBound >= 0) {
                    topBound = 0;
                }

                if (bottomBound >= containerHeight) {
                    bottomBound = containerHeight;
                }

                messageList.layout(0, topBound, containerWidth, bottomBound);
                visibleHeight = bottomBound;
            } else if (gestureState == SwipeAction.ACTION_SWIPING_UP) {
                // Closing by drag uses a negative offset. For example, -200 gives top -200 and
                // bottom 800, with the top capped at 0 and the bottom at the height.
                topBound = offset;
                bottomBound = containerHeight + offset;

                if (topBound >= 0) {
                    topBound = 0;
                }

                if (bottomBound < containerHeight) {
                } else {
                    bottomBound = containerHeight;
                }

                messageList.layout(0, topBound, containerWidth, bottomBound);
                visibleHeight = bottomBound;
            }
        } else if (layoutState != SwipeAction.ACTION_NONE) {
            if (layoutState == SwipeAction.ACTION_SWIPING_UP) {
                visibleHeight = bottomBound - offset;
                messageList.layout(0, topBound - offset, containerWidth, visibleHeight);
            }

            if (layoutState == SwipeAction.ACTION_SWIPING_DOWN) {
                // Settling open moves the bottom down by offset, capped at the height, and moves
                // the top down until it reaches 0.
                visibleHeight = bottomBound + offset;

                if (visibleHeight < containerHeight) {
                } else {
                    visibleHeight = containerHeight;
                }

                int top2 = topBound + offset;

                if (top2 >= 0) {
                    top2 = 0;
                }

                messageList.layout(0, top2, containerWidth, visibleHeight);
            }
        } else {
            messageList.layout(0, -containerHeight, containerWidth, 0);
        }
    }
}
