/*
 * Global-layout listener that keeps two overlay buttons placed relative to the DIY stage, which
 * can differ in size from the screen. On each layout pass it reads the stage view's size and
 * scales fixed dp offsets by the stage-to-screen ratio. It does nothing until the activity has a
 * stage, and it only touches a button that is visible and has RelativeLayout params.
 */
package com.yy.only.base.activity;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.yy.only.base.diy.DiyLayoutHelper;
import com.yy.only.base.diy.DiyStage;
import com.yy.only.base.utils.ScreenUtils;

final class LockDiyLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final LockDiyActivity activity;

    LockDiyLayoutListener(LockDiyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onGlobalLayout() {
        DiyStage stage = activity.getDiyStage();
        if (stage == null) {
            return;
        }
        DiyLayoutHelper helper = stage.getStageView();
        float stageHeight = helper.getHeight();
        float stageWidth = helper.getWidth();
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) activity.propertyButton.getLayoutParams();
        if (lp != null && activity.propertyButton.getVisibility() == View.VISIBLE) {
            // Scales 50dp by stage height over screen height; e.g. if dpToPx(50) gives 150 with a
            // stage 1200px tall on a 1920px screen, 150 * 1200 / 1920 = 93.75, truncated to 93.
            int bottomMargin = (int) (ScreenUtils.dpToPx(50.0F) * stageHeight / ScreenUtils.getScreenHeight());
            // requestLayout starts a new layout pass that calls this listener again, so margins
            // are only written when they change; without this check the layout would repeat
            // endlessly.
            if (lp.bottomMargin != bottomMargin) {
                lp.bottomMargin = bottomMargin;
                activity.propertyButton.requestLayout();
            }
        }
        lp = (RelativeLayout.LayoutParams) activity.textFlowButton.getLayoutParams();
        if (lp != null && activity.textFlowButton.getVisibility() == View.VISIBLE) {
            int bottomMargin = (int) ((stageHeight / ScreenUtils.getScreenHeight()) * ScreenUtils.dpToPx(153.0F));
            // The right margin uses the inverse ratio, screen width over stage width; e.g. a
            // 1080px screen over a 720px stage gives 1.5 times dpToPx(54).
            int rightMargin = (int) ((ScreenUtils.getScreenWidth() / stageWidth) * ScreenUtils.dpToPx(54.0F));
            if (lp.bottomMargin != bottomMargin || lp.rightMargin != rightMargin) {
                lp.bottomMargin = bottomMargin;
                lp.rightMargin = rightMargin;
                activity.textFlowButton.requestLayout();
            }
        }
    }
}
