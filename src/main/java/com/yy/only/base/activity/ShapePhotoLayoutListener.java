package com.yy.only.base.activity;

import android.graphics.Rect;
import android.graphics.RectF;
import android.view.ViewTreeObserver;

import com.yy.only.base.utils.ShapeUtils;

/**
 * Once the crop view is measured: the whole view is the crop area, then the photo and the shape
 * are set (both scale to the view's size).
 */
final class ShapePhotoLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final ShapePhotoActivity activity;

    ShapePhotoLayoutListener(ShapePhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onGlobalLayout() {
        // Removed first so that setup runs once; later layouts would otherwise reset the crop.
        activity.cropView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        // The crop area is the whole view, for example 0,0 to 1080,1500 on a view of that size.
        activity.cropView.setCropRect(new Rect(0, 0, activity.cropView.getWidth(), activity.cropView.getHeight()));
        activity.cropView.setSourceBitmap(activity.photo);
        activity.cropView.setCropPath(ShapeUtils.parse(activity.maskPath, new RectF()));
    }
}
