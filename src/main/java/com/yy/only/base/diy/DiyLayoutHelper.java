/*
 * Measures each element view at its layout size plus its frame padding on both sides, then places
 * it so its centre lands on the stage centre shifted by position and offset. Touches go to the
 * stage handler when one is set. Otherwise interception walks the children from the top-most (last
 * added) down and remembers the first handler that claims the gesture, and onTouchEvent sends
 * later events to it. ElementView reads mode to decide whether frames show, so setMode redraws
 * each child.
 */
package com.yy.only.base.diy;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.ViewGroup;

/**
 * The stage view. Each element view is centred on the stage centre moved by its position and
 * offset; touches go to the stage's handler, else to an element handler that claims them.
 */
public class DiyLayoutHelper extends ViewGroup {
    private TouchEventHandler touchEventHandler;
    /**
     * Set by onInterceptTouchEvent and cleared at its next call; while set, onTouchEvent hands
     * every event to it.
     */
    private TouchEventHandler touchTarget;
    /**
     * 1 while the stage is edited: element views then show their frames and buttons.
     */
    int mode;

    public DiyLayoutHelper(Context context) {
        super(context);
        // Children may draw outside their own bounds without being cut off.
        setClipChildren(false);
    }

    public void setTouchEventHandler(TouchEventHandler handler) {
        touchEventHandler = handler;
    }

    public void setMode(int mode) {
        this.mode = mode;
        // Frames depend on mode, so each child is redrawn for the change to show.
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).invalidate();
        }
    }

    public ElementView getElementViewAt(int index) {
        return (ElementView) getChildAt(index);
    }

    public void detachElementView(ElementView view) {
        view.forceLayout();
    }

    public void attachElementView(ElementView view) {
        requestLayout();
        invalidate();
    }

    /**
     * Scrolls the stage up just enough for the view's bottom to sit at y.
     */
    public void attachElementViewAt(ElementView view, int y) {
        // A view whose bottom is 900 with y = 600 scrolls the stage by 300; a bottom of 500 gives
        // 0, so the stage never scrolls the other way.
        scrollTo(0, Math.max(0, view.getBottom() - y));
    }

    public void reset() {
        scrollTo(0, 0);
    }

    /**
     * The view's bounds after its rotation and scale, in stage coordinates.
     */
    public static Rect getElementRect(ElementView view) {
        RectF r = new RectF(0, 0, view.getWidth(), view.getHeight());
        // The matrix holds the view's rotation and scale about its own origin, so mapping gives
        // the bounding box of the turned rectangle before it is moved to the view's place; a 100 x
        // 50 view turned 90 degrees about its centre gives a 50 x 100 box.
        view.getMatrix().mapRect(r);
        r.offset(view.getLeft(), view.getTop());
        Rect rect = new Rect();
        r.round(rect);
        return rect;
    }

    private static int childSpec(int size, int parentSize, int padding) {
        // A fixed size is taken exactly plus the padding: width 200 with a frame padding of 20
        // (padding argument 40) gives exactly 240.
        if (size >= 0) {
            return MeasureSpec.makeMeasureSpec(size + padding, MeasureSpec.EXACTLY);
        }
        // MATCH_PARENT asks for exactly the stage size plus padding; WRAP_CONTENT and other
        // negative values allow at most that.
        return MeasureSpec.makeMeasureSpec(parentSize + padding,
                size == LayoutParams.MATCH_PARENT ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // The stage takes the full size it is offered.
        setMeasuredDimension(width, height);
        for (int i = 0; i < getChildCount(); i++) {
            ElementView v = getElementViewAt(i);
            LayoutParams lp = v.getLayoutParams();
            // Frame padding applies on both sides, hence twice.
            int padding = 2 * v.getFramePadding();
            v.measure(childSpec(lp.width, width, padding), childSpec(lp.height, height, padding));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            ElementView v = getElementViewAt(i);
            // A stage 1080 wide has its centre at 540; with positionX 100, offsetX -20 and a
            // measured width of 240, left = 540 + 100 - 20 - 120 = 500.
            int left = (r - l) / 2 + v.getPositionX() + v.getOffsetX() - v.getMeasuredWidth() / 2;
            int top = (b - t) / 2 + v.getPositionY() + v.getOffsetY() - v.getMeasuredHeight() / 2;
            v.layout(left, top, left + v.getMeasuredWidth(), top + v.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // A stage handler replaces element dispatch completely.
        if (touchEventHandler != null) {
            return touchEventHandler.onInterceptTouchEvent(ev);
        }
        touchTarget = null;
        // Children are searched from the last, so the element drawn on top gets the first chance.
        for (int i = getChildCount() - 1; i >= 0; i--) {
            TouchEventHandler h = getElementViewAt(i).getElement().getTouchEventHandler();
            if (h != null && h.onInterceptTouchEvent(ev)) {
                touchTarget = h;
                // Once interception returns true, the rest of the gesture comes to onTouchEvent
                // below.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (touchEventHandler != null) {
            return touchEventHandler.onTouchEvent(ev);
        }
        if (touchTarget != null) {
            return touchTarget.onTouchEvent(ev);
        }
        // With nothing claimed, each element handler is offered the event from the top down until
        // one consumes it.
        for (int i = getChildCount() - 1; i >= 0; i--) {
            TouchEventHandler h = getElementViewAt(i).getElement().getTouchEventHandler();
            if (h != null && h.onTouchEvent(ev)) {
                return true;
            }
        }
        return false;
    }
}
