/*
 * A container that wires the quick change view, the tool row pager and the second and third rows,
 * and hands touch, show, hide and state queries to a ToolPanelController. initViews finds children
 * by id, so it must run after inflation and before the other methods, which use the controller or
 * the rows. It also serves as the rows' ToolPanelListener: getHostView returns its parent, whose
 * window params the brightness row changes. It dims the guide overlay from a progress value and
 * runs a bouncing hand animation for the guide.
 */
package com.yy.only.lockscreen.secondscreen.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

import com.yy.only.safe1.R;
import com.yy.only.utils.DimenUtils;

public class ToolPanel extends RelativeLayout implements ToolPanelHost, ToolPanelListener {
    /**
     * Set only outside edit mode, so it is null in the layout editor.
     */
    private Context context;
    private ToolPanelController controller;
    private QuickChangeView quickChangeView;
    private ScrollableToolView linePager;
    private ToolLineTwo lineTwo;
    private ToolLineThree lineThree;
    private View guideView;
    private ViewGroup guideContainer;
    private ValueAnimator handAnimator;

    public ToolPanel(Context context) {
        super(context);
        if (!this.isInEditMode()) {
            this.context = context;
        }
    }

    /**
     * Delegates to the three-argument constructor, which already sets context; the assignment here
     * stores the same value again.
     */
    public ToolPanel(Context context, AttributeSet attr) {
        this(context, attr, 0);
        if (!this.isInEditMode()) {
            this.context = context;
        }
    }

    public ToolPanel(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
        if (!this.isInEditMode()) {
            this.context = context;
        }
    }

    public final void initViews() {
        // The controller is created and attached before children are looked up, so it exists
        // before any row is bound.
        controller = new ToolPanelController(context, this);
        controller.attach(this);
        this.quickChangeView = (QuickChangeView) this.findViewById(R.id.quick_change);
        this.linePager = (ScrollableToolView) this.findViewById(R.id.line_1);
        this.lineTwo = (ToolLineTwo) this.findViewById(R.id.line_2);
        this.lineThree = (ToolLineThree) this.findViewById(R.id.line_3);
        linePager.attachPanel(this);
        lineTwo.bindPanel(this);
        lineThree.bindPanel(this);
    }

    public final void refreshLines() {
        this.linePager.refreshLines();
        this.lineTwo.refreshFlashlight();
        this.lineThree.refreshState();
    }

    public final boolean dispatchTouch(MotionEvent e) {
        return controller.dispatchTouch(e);
    }

    @Override
    public final void refreshPanel() {
        controller.refresh();
    }

    @Override
    public final View getHostView() {
        return (View) getParent();
    }

    /**
     * pro runs 0–100; the guide is hidden only at 100. Alpha is (100 - pro) * 102 / 100, e.g. 0
     * gives 102, 50 gives 51 and 100 gives 0, so the dimming is at most 102 of 255.
     */
    @Override
    public final void setProgress(int pro) {
        if (guideView != null) {
            if (pro == 100) {
                guideView.setVisibility(View.INVISIBLE);
            } else {
                guideView.setVisibility(View.VISIBLE);
            }
            int alpha = (100 - pro) * 102 / 100;
            guideView.getBackground().setAlpha(alpha);
        }
    }

    public final void showPanel() {
        controller.show();
    }

    public final void hidePanel() {
        controller.hide();
    }

    public final boolean canDismiss() {
        return controller.canDismiss();
    }

    public final boolean canShow() {
        return controller.canShow();
    }

    public final void setGuideView(View group) {
        this.guideView = group;
    }

    /**
     * Same bounce as the quick change guide: 0 to 100dp and back each second, forever. The
     * container is kept so stopGuide can detach it.
     */
    public final void startHandAnimation(ViewGroup group) {
        this.guideContainer = group;
        final View targetView = group.findViewById(R.id.hand);
        handAnimator = ValueAnimator.ofInt(0, DimenUtils.dpToPx(100f));
        handAnimator.setRepeatCount(-1);
        handAnimator.setDuration(1000);
        handAnimator.setInterpolator(new LinearInterpolator());
        handAnimator.setRepeatMode(ValueAnimator.REVERSE);
        handAnimator.addUpdateListener(new HandUpdateListener(this, targetView));
        handAnimator.start();
    }

    /**
     * Cancels the animation, then detaches and forgets the container; calling it a second time
     * detaches nothing.
     */
    public final void stopGuide() {
        if (handAnimator != null) {
            handAnimator.cancel();
        }

        if (guideContainer != null) {
            ((ViewGroup) guideContainer.getParent()).removeView(guideContainer);
            guideContainer = null;
        }
    }

    public final boolean isOpen() {
        return controller.isOpen();
    }

    public final void setQuickChangeGroup(ViewGroup changeGroup) {
        quickChangeView.setGuideView(changeGroup);
    }

    /**
     * Disabling paging snaps the row pager back to its first page and refreshes the flashlight and
     * brightness rows. Enabling relies on ScrollableToolView.setScrollable to refresh its own
     * rows.
     */
    public final void setPageScrollable(boolean scrollable) {
        if (linePager != null) {
            linePager.setScrollable(scrollable);
            if (!scrollable) {
                linePager.setCurrentItem(0);
                lineTwo.refreshFlashlight();
                lineThree.refreshState();
            }
        }
    }
}
