/*
 * Updates the crop view's in-between zoom state each frame and redraws. The animator's value is
 * read as a Float, and the end listener later commits the target values.
 */
package com.yy.only.base.view;

import android.animation.ValueAnimator;

final class ShapeCropUpdateListener
    implements android.animation.ValueAnimator.AnimatorUpdateListener
{

    final ShapeImageCropView cropView;

    ShapeCropUpdateListener(ShapeImageCropView cropView)
    {
        super();
        this.cropView = cropView;
    }

    public final void onAnimationUpdate(ValueAnimator animation)
    {
        float fraction = ((Float)animation.getAnimatedValue()).floatValue();
        // Linear blend from 1 to targetScale. At fraction = 0.5 with a target of 3 the scale is 2.
        cropView.animScale = (cropView.targetScale - 1.0F) * fraction + 1.0F;
        // Offsets rise linearly from 0: a target of 40 at fraction 0.25 gives 10.
        cropView.animOffsetX = cropView.targetOffsetX * fraction;
        cropView.animOffsetY = fraction * cropView.targetOffsetY;
        cropView.invalidate();
    }
}
