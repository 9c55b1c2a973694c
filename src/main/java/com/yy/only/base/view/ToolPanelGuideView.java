/*
 * A full-size overlay that inflates the tool panel guide layout and keeps its hand view.
 * startGuide shows the overlay and runs an endless value animation whose updates go to a
 * ToolPanelAnimationListener built with this view. stopGuide hides the overlay and cancels the
 * animation.
 */
package com.yy.only.base.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import com.yy.only.base.R;
import com.yy.only.base.utils.ScreenUtils;

public class ToolPanelGuideView extends FrameLayout {
    private ValueAnimator animator;
    private View guideView;
    View hand;

    public ToolPanelGuideView(Context context) {
        super(context);
        initView();
    }

    public ToolPanelGuideView(Context context,
            AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ToolPanelGuideView(Context context,
            AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        guideView = View.inflate(getContext(), R.layout.tool_panel_guide, null);
        hand = guideView.findViewById(R.id.hand);
        addView(guideView);
    }

    public final void startGuide() {
        setVisibility(VISIBLE);
        this.animator = ValueAnimator
                .ofInt(new int[] { 0, ScreenUtils.dpToPx(100.0F) });
        this.animator.setRepeatCount(ValueAnimator.INFINITE);
        this.animator.setDuration(1000L);
        this.animator.setInterpolator(new LinearInterpolator());
        this.animator.setRepeatMode(ValueAnimator.REVERSE);
        this.animator.addUpdateListener(new ToolPanelAnimationListener(this));
        this.animator.start();
    }

    public final void stopGuide() {
        setVisibility(GONE);
        // The null check lets stopGuide run before any startGuide.
        if (this.animator != null)
            this.animator.cancel();
    }
}
