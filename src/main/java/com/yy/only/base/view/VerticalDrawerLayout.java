/*
 * Slides a drawer up from the bottom of the screen, over a content view and a shadow whose opacity
 * follows the drawer. init must run after the children are measured and before any touch. Child 0
 * is the content, 1 the shadow and 2 the drawer, which starts hidden with a bottom margin of minus
 * its height. Interception picks which gestures to take, onTouchEvent moves the margin with the
 * finger in raw screen coordinates, and a release ends in animateDrawer sliding the drawer to
 * margin 0 or fully hidden. setOpened reports the state to the DrawerStateListener.
 */
package com.yy.only.base.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.RelativeLayout;

import com.yy.only.base.utils.ScreenUtils;

public class VerticalDrawerLayout extends RelativeLayout {
    private VelocityTracker velocityTracker;
    private GestureDetector gestureDetector;
    private DrawerFlingDetector gestureListener;
    /**
     * Changed only through setOpened; it decides which touch zones can start a drag.
     */
    private boolean opened;
    private static final int dragSlop = ScreenUtils.dpToPx(20.0F);
    private View contentView;
    private float downX;
    private float downY;
    private float moveX;
    private float moveY;
    private float upY;
    private DrawerStateListener drawerListener;
    private boolean dragging;
    private View drawerView;
    /**
     * The fully hidden margin, minus the drawer's measured height at init; maxMargin 0 is fully
     * shown.
     */
    private int minMargin;
    private int maxMargin;
    /**
     * The drawer's layout params; their bottomMargin is the drawer's position, and every move and
     * reset writes it and passes it to applyLayoutParams.
     */
    RelativeLayout.LayoutParams panelParams;
    private boolean dragEnabled = true;
    private int panelHeight;
    private int screenHeight;
    private Context context;
    private View shadowView;
    /**
     * A drag on a closed drawer must start in the bottom peekHeight pixels of the screen, which is
     * a quarter of the screen height by default.
     */
    private int peekHeight = defaultPeekHeight;
    private ValueAnimator animator;
    private static final int defaultPeekHeight = ScreenUtils.getScreenHeight() / 4;

    public VerticalDrawerLayout(Context context) {
        super(context);
    }

    public VerticalDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalDrawerLayout(Context context, AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public final void setDrawerListener(DrawerStateListener listener) {
        // Null is ignored, so once a listener is set it cannot be cleared here.
        if (listener != null) {
            this.drawerListener = listener;
        }
    }

    public final void setDragEnabled(boolean enabled) {
        this.dragEnabled = enabled;
    }

    public final void resetDrawer() {
        resetPosition();
    }

    public final void init() {
        this.context = getContext();
        this.contentView = getChildAt(0);
        this.shadowView = getChildAt(1);
        this.drawerView = getChildAt(2);
        this.screenHeight = ScreenUtils.getScreenHeight();
        this.gestureListener = new DrawerFlingDetector(this);
        this.gestureDetector = new GestureDetector(context, this.gestureListener);
        this.panelParams = (RelativeLayout.LayoutParams) this.drawerView.getLayoutParams();
        if (this.panelParams == null) {
            this.panelParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        }
        // Read at init, so an init before measuring gives a height of 0, and then both margin
        // bounds are 0.
        this.panelHeight = this.drawerView.getMeasuredHeight();
        this.minMargin = (-this.panelHeight);
        this.maxMargin = 0;
        resetPosition();
        this.drawerView.setOnTouchListener(new DrawerTouchConsumer(this));
        this.shadowView.setOnTouchListener(new DrawerTouchDismisser(this));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        boolean flag = super.onInterceptTouchEvent(event);
        // Read again on every event, so the touch zones follow the drawer's current height.
        this.panelHeight = this.drawerView.getMeasuredHeight();
        switch (event.getAction()) {
        default:
            break;
        case MotionEvent.ACTION_DOWN:
            this.downY = event.getRawY();
            this.downX = event.getRawX();
            // On DOWN, only an open drawer intercepts, and only for touches above its top edge.
            if ((!this.opened) || (this.downY >= this.screenHeight - this.panelHeight))
                break;
            flag = true;
            break;
        case MotionEvent.ACTION_MOVE:
        case MotionEvent.ACTION_UP:
            float rawY = event.getRawY();
            float rawX = event.getRawX();
            float dy = Math.abs(rawY - this.downY);
            float dx = Math.abs(rawX - this.downX);
            // dy * 0.5 > dx means dy is more than twice dx. On a 1920-pixel screen the peek zone
            // starts at 1440, so a closed drawer takes a move starting below 1440 only if it is at
            // least twice as vertical as it is horizontal.
            if (((!this.opened) && (this.downY > this.screenHeight - this.peekHeight) && (dy * 0.5D > dx))
                    || ((this.opened) && ((dy * 0.5D > dx) || (rawY < this.screenHeight - this.panelHeight))))
                flag = true;
            break;
        }

        // With dragging disabled nothing is intercepted, whatever the checks above found.
        return (flag) && (this.dragEnabled);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean flag = false;
        // The fling detector sees every event, including those not handled below.
        this.gestureDetector.onTouchEvent(event);
        switch (event.getAction()) {
        default:
            break;
        case MotionEvent.ACTION_DOWN:
            this.dragging = false;
            this.downY = event.getRawY();
            this.downX = event.getRawX();
            if (canDrag()) {
                if (this.velocityTracker == null)
                    this.velocityTracker = VelocityTracker.obtain();
                this.velocityTracker.addMovement(event);
                flag = true;
            }
            break;
        case MotionEvent.ACTION_UP:
            this.dragging = false;
            this.upY = event.getRawY();
            if (this.velocityTracker != null)
                this.velocityTracker.addMovement(event);
            // A release does nothing when the gesture could not drag, when an open drawer was
            // touched inside itself, or when a closed drawer was touched above the peek zone.
            if (!canDrag() || ((this.opened) && (this.downY > this.screenHeight - this.panelHeight))
                    || ((!this.opened) && (this.downY < this.screenHeight - this.peekHeight))) {
                return flag;
            }
            // With panelHeight 600, an open drawer pulled down 80 pixels slowly (80 <= 120 and at
            // least 30) reopens. Pulled down 200 pixels, or moved less than 30, it falls through
            // to the close below.
            if (((this.upY - this.downY >= 0.0F) || (Math.abs(this.upY - this.downY) < 30.0F)) && (this.opened)) {
                // A short, slow pull on an open drawer snaps it back open
                if ((this.upY - this.downY <= -this.minMargin / 5) && (getSwipeVelocity() <= 200)
                        && (Math.abs(this.upY - this.downY) >= 30.0F)) {
                    animateDrawer(true);
                    flag = true;
                    break;
                }
            } else if ((this.upY - this.downY < 0.0F) && (!this.opened)) {
                // A closed drawer opens when pulled up more than a third of its height or flung
                // faster than 200 px/s; with height 600, a slow 150-pixel pull closes again.
                if ((this.downY - this.upY > -this.minMargin / 3) || (getSwipeVelocity() > 200)) {
                    animateDrawer(true);
                } else {
                    close();
                }
                if (this.velocityTracker != null) {
                    this.velocityTracker.recycle();
                    this.velocityTracker = null;
                }
                flag = true;
                break;
            }
            // Every case that does not break earlier closes the drawer.
            animateDrawer(false);
            flag = true;
            break;
        case MotionEvent.ACTION_MOVE:
            this.moveY = event.getRawY();
            this.moveX = event.getRawX();
            if (this.velocityTracker != null)
                this.velocityTracker.addMovement(event);
            if (!canDrag())
                return flag;
            // Positive when the finger moves up. An open drawer starts from margin 0 and a closed
            // one from minMargin, so height 600, closed and moved 200 pixels up gives -400.
            int i = (int) (this.downY - this.moveY);
            if (this.opened)
                this.panelParams.bottomMargin = i;
            else {
                this.panelParams.bottomMargin = (this.minMargin + i);
            }
            // Clamped, so the drawer never goes past fully hidden or fully shown.
            if (this.panelParams.bottomMargin < this.minMargin) {
                this.panelParams.bottomMargin = this.minMargin;
            } else if (this.panelParams.bottomMargin > this.maxMargin) {
                this.panelParams.bottomMargin = this.maxMargin;
            }
            applyLayoutParams(this.panelParams);
            if ((!this.opened) && (Math.abs(i) > dragSlop)) {
                this.dragging = true;
            }
            // Dragging an open drawer down past 30dp starts the close at once, without waiting for
            // the release.
            if ((this.opened) && (i < 0)
                    && (Math.abs(this.panelParams.bottomMargin) > ScreenUtils.dpToPx(30.0F))) {
                animateDrawer(false);
            }
            flag = true;
        }

        return flag;
    }

    private void animateDrawer(boolean animateOpen) {
        // A new request is dropped while an animation is still running.
        if ((this.animator != null) && (this.animator.isRunning()))
            return;
        int startHeight = this.panelParams.bottomMargin;
        int endHeight = animateOpen ? this.maxMargin : this.minMargin;

        this.animator = ValueAnimator.ofInt(startHeight, endHeight);

        float velocityFactor = 0.4f;

        // The speed is 2.5 drawer heights per second, so a full slide takes 400 ms; height 600
        // from -300 to 0 takes 300 * 1000 / 1500 = 200 ms. With height 0, the 1000 px/s fallback
        // avoids dividing by zero.
        int slideVelocityPixels = ((int) (Math.abs(this.minMargin) / velocityFactor));
        if (slideVelocityPixels == 0)
            slideVelocityPixels = 1000;
        int animationDuration = Math.abs(startHeight - endHeight) * 1000 / slideVelocityPixels;
        animator.setDuration(animationDuration);
        this.animator.addUpdateListener(new DrawerAnimationUpdater(this));
        this.animator.addListener(new DrawerAnimationEndListener(this, animateOpen));
        this.animator.start();
    }

    public final void close() {
        animateDrawer(false);
    }

    public final void collapseIfOpen() {
        if (this.opened)
            animateDrawer(false);
    }

    private boolean canDrag() {
        // True for an open drawer touched above its top, for an open drawer moved mostly
        // vertically with the finger now inside it, or for a closed drawer touched in the peek
        // zone.
        return ((this.opened) && (this.downY < this.screenHeight - this.panelHeight))
                || ((this.opened)
                        && (Math.abs(this.moveY - this.downY) * 0.5D > Math.abs(this.moveX
                                - this.downX)) && (this.moveY > this.screenHeight - this.panelHeight))
                || ((!this.opened) && (this.downY > this.screenHeight - this.peekHeight));
    }

    final void setOpened(boolean opened) {
        this.opened = opened;
        if (this.opened) {
            if (this.drawerListener != null)
                this.drawerListener.onDrawerOpened();
        } else if (this.drawerListener != null)
            this.drawerListener.onDrawerClosed();
    }

    private int getSwipeVelocity() {
        if (this.velocityTracker == null)
            return 0;
        // Measures in pixels per second; this reads the vertical velocity.
        this.velocityTracker.computeCurrentVelocity(1000);

        return Math.abs((int) this.velocityTracker.getYVelocity());
    }

    void applyLayoutParams(RelativeLayout.LayoutParams params) {
        this.drawerView.setLayoutParams(params);
        int height = this.drawerView.getMeasuredHeight();
        int p;
        if (height != 0) {
            // p is the hidden share in percent. Margin -300 on height 600 gives 50, and the shadow
            // alpha becomes (100 - 50) * 180 / 100 = 90; a fully shown drawer reaches alpha 180 of
            // 255.
            p = Math.abs(params.bottomMargin * 100 / height);
        } else {
            p = 100;
        }

        if (this.shadowView != null) {
            // A fully hidden drawer, or one with zero measured height, hides the shadow.
            if (p == 100) {
                this.shadowView.setVisibility(INVISIBLE);
            } else {
                this.shadowView.setVisibility(VISIBLE);
            }
            p = (100 - p) * 180 / 100;
            // Needs the shadow child to have a background drawable.
            this.shadowView.getBackground().setAlpha(p);
        }
    }

    private void resetPosition() {
        if (this.animator != null) {
            this.animator.cancel();
        }
        // Does nothing before init has set panelParams; each reset tells the listener the drawer
        // closed.
        if (this.panelParams != null) {
            this.panelParams.bottomMargin = (this.minMargin);
            setOpened(false);
            applyLayoutParams(this.panelParams);
        }
    }
}
