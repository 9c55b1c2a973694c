// Stand-in for AndroidSwipeLayout's SwipeLayout: a drag slides the last child (the surface) left or right; released past a quarter of the width it opens, else it closes.
package com.daimajia.swipe;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class SwipeLayout extends FrameLayout {
    /**
     * Only Left and Right here; the library's DragEdge also has Top and Bottom.
     */
    public enum DragEdge { Left, Right }

    /**
     * Lacks the library listener's onStartClose and onHandRelease callbacks.
     */
    public interface SwipeListener {
        void onStartOpen(SwipeLayout layout);

        void onOpen(SwipeLayout layout);

        void onClose(SwipeLayout layout);

        void onUpdate(SwipeLayout layout, int leftOffset, int topOffset);
    }

    private final List<SwipeListener> listeners = new ArrayList<SwipeListener>();
    private final int touchSlop;
    private DragEdge dragEdge = DragEdge.Right;
    private float downX, downY, startOffset;
    private boolean dragging, open;
    private ValueAnimator animator;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void addSwipeListener(SwipeListener listener) {
        listeners.add(listener);
    }

    public DragEdge getDragEdge() {
        return dragEdge;
    }

    private View getSurfaceView() {
        return getChildAt(getChildCount() - 1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        track(ev);
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        track(ev);
        if (dragging && ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float x = startOffset + ev.getX() - downX;
            setOffset(dragEdge == DragEdge.Left ? Math.max(0, Math.min(x, getWidth())) : Math.min(0, Math.max(x, -getWidth())));
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            if (dragging) {
                if (Math.abs(getSurfaceView().getTranslationX()) > getWidth() / 4f) {
                    open(true);
                } else {
                    close(true);
                }
            }
            dragging = false;
        }
        return true;
    }

    private void track(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !dragging && getChildCount() > 0) {
            float dx = ev.getX() - downX;
            if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                dragging = true;
                downX = ev.getX();
                startOffset = getSurfaceView().getTranslationX();
                if (!open) {
                    dragEdge = dx > 0 ? DragEdge.Left : DragEdge.Right;
                    for (SwipeListener l : new ArrayList<SwipeListener>(listeners)) {
                        l.onStartOpen(this);
                    }
                }
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
            }
        }
    }

    private void setOffset(float x) {
        getSurfaceView().setTranslationX(x);
        for (SwipeListener l : new ArrayList<SwipeListener>(listeners)) {
            l.onUpdate(this, (int) x, 0);
        }
    }

    public void open(boolean smooth) {
        // Slides the surface a full width; the library opens only as far as the bottom view's
        // width.
        settle(dragEdge == DragEdge.Left ? getWidth() : -getWidth(), smooth, true);
    }

    public void close(boolean smooth) {
        settle(0, smooth, false);
    }

    private void settle(float x, boolean smooth, final boolean toOpen) {
        if (getChildCount() == 0) {
            return;
        }
        final boolean changed = open != toOpen;
        open = toOpen;
        if (animator != null) {
            animator.cancel();
        }
        if (!smooth) {
            setOffset(x);
            notifyState(changed);
            return;
        }
        animator = ValueAnimator.ofFloat(getSurfaceView().getTranslationX(), x).setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((Float) animation.getAnimatedValue());
                if (animation.getAnimatedFraction() == 1f) {
                    notifyState(changed);
                }
            }
        });
        animator.start();
    }

    private void notifyState(boolean changed) {
        if (!changed) {
            return;
        }
        for (SwipeListener l : new ArrayList<SwipeListener>(listeners)) {
            if (open) {
                l.onOpen(this);
            } else {
                l.onClose(this);
            }
        }
    }
}
