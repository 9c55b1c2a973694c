/*
 * When the crop view's zoom animation ends, this folds the target scale and offset into
 * imageMatrix, clears the view's animator field and redraws. A cancel leaves both the matrix and
 * the field untouched.
 */
package com.yy.only.base.view;

import android.animation.Animator;

final class ShapeCropAnimatorListener
    implements android.animation.Animator.AnimatorListener
{

    final ShapeImageCropView cropView;

    ShapeCropAnimatorListener(ShapeImageCropView cropView)
    {
        super();
        this.cropView = cropView;
    }

    public final void onAnimationCancel(Animator animator)
    {
    }

    public final void onAnimationEnd(Animator animator)
    {
        cropView.imageMatrix.preScale(cropView.targetScale, cropView.targetScale);
        // Pre-multiplying scale and then translation gives M·S·T, so the offset acts in unscaled
        // coordinates before the scale.
        cropView.imageMatrix.preTranslate(cropView.targetOffsetX, cropView.targetOffsetY);
        cropView.animator = null;
        cropView.invalidate();
    }

    public final void onAnimationRepeat(Animator animator)
    {
    }

    public final void onAnimationStart(Animator animator)
    {
    }
}
