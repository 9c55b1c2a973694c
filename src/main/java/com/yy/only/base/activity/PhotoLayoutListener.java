/*
 * Once the photo view is measured, gives it the original bitmap and a crop box. The box height is
 * the view height minus 15dp at the top and bottom, and its width follows the screen's aspect
 * ratio.
 */
package com.yy.only.base.activity;

import android.view.ViewTreeObserver;

import com.yy.only.base.utils.ScreenUtils;

final class PhotoLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final AdjustPhotoActivity activity;

    PhotoLayoutListener(AdjustPhotoActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onGlobalLayout() {
        // The listener is removed first, so later layout passes do not reset the crop.
        activity.photoView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        activity.photoView.getMeasuredWidth();
        // Example: a view 1000px tall at 3x density gives 1000 - 90 = 910. On a 1080x1920 screen
        // the width is 910 * 0.5625 = 511 after truncation.
        int adjustHeight = activity.photoView.getMeasuredHeight() - ScreenUtils.dpToPx(15.0F) * 2;

        // Width keeps the screen's aspect ratio
        int adjustWidth = (int) ((float) ScreenUtils.getScreenWidth() / ScreenUtils.getScreenHeight() * (float) adjustHeight);
        activity.photoView.setSourceBitmap(activity.originalBitmap);
        activity.photoView.setCropSize(adjustWidth, adjustHeight);
    }


}
