/*
 * Lets the user drag, pinch-zoom and twist a bitmap behind a fixed shape outline, then extracts
 * the image region under that outline's bounding box. The image is drawn around the view center
 * through baseScale, which makes it cover the view, and userMatrix, which holds the gestures. A
 * view-sized mask, grey outside the crop path, is multiplied over it. Call setFrame before
 * setCropPath, because the path's fit scale and placement come from the frame. When the last
 * finger lifts, updateBounds maps the crop area into image space and animates a scale and shift
 * that keep the image under it; getCroppedBitmap ends that animation before it reads userMatrix.
 */
package com.yy.only.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

public class ShapeImageCropView extends View {
    /**
     * Crop path after centering on the frame and scaling by fitScale; updateBounds reuses it and
     * leaves it in image coordinates.
     */
    private Path transformedPath = new Path();
    /**
     * Shared scratch rectangle that setCropPath, drawMask, updateBounds and getCroppedBitmap all
     * overwrite; drawMask expects the raw crop path bounds in it on entry and leaves the on-screen
     * bounds in it.
     */
    private RectF bounds = new RectF();

    /**
     * Frame in view pixels that the crop path is centered in and fitted to; read by setCropPath,
     * drawMask, updateBounds and getCroppedBitmap.
     */
    private Rect frameRect = new Rect();

    /**
     * View-sized overlay, rebuilt on every size change: grey outside the crop shape, white inside.
     */
    private Bitmap maskBitmap;
    /**
     * Blends the mask with MULTIPLY, so white leaves the image unchanged and grey (76 of 255)
     * darkens everything outside the shape to about 30 percent.
     */
    private Paint maskPaint;
    private Paint fillPaint;

    // transform control
    PointF startPoint = new PointF();
    /**
     * Midpoint of the two fingers at pinch start, in view pixels; the pivot for scale and
     * rotation.
     */
    PointF midPoint = new PointF();
    /**
     * Finger spacing at pinch start; each move's scale is the current spacing divided by this.
     */
    float startSpacing = 1f;
    /**
     * Gesture transform in image space, applied after baseScale; the correction from updateBounds
     * is folded into it when its animation ends.
     */
    final Matrix userMatrix = new Matrix();
    /**
     * Copy of userMatrix at gesture start; each move rebuilds userMatrix from it, so deltas never
     * accumulate.
     */
    final Matrix savedMatrix = new Matrix();
    /**
     * Scratch matrix reused by drawMask, onTouchEvent, updateBounds and getCroppedBitmap.
     */
    final Matrix tmpMatrix = new Matrix();
    final Matrix inverseMatrix = new Matrix();
    /**
     * 0 idle, 1 one-finger drag, 2 pinch; cleared on any finger lift.
     */
    int touchMode = 0;
    /**
     * Scale that makes the image cover the whole view, derived from image and view sizes.
     */
    float baseScale = 1.0f;

    /**
     * Scale of the crop path inside the frame, set by setCropPath.
     */
    private float fitScale = 1.0f;
    /**
     * Absolute pinch rotation in degrees, kept in [0, 360) and used to snap later pinches to right
     * angles.
     */
    private float rotation = 0;
    private float savedRotation = 0;

    Bitmap image;
    Path cropPath;

    Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Correction animation started by updateBounds; touches are refused while it runs.
     */
    ValueAnimator animator;
    /**
     * Per-frame scale and shift drawn on top of userMatrix during the correction, in image pixels.
     */
    float animScale, animTranslateX, animTranslateY;
    float animOffsetX, animOffsetY;
    /**
     * Final scale of the correction, folded into userMatrix together with the offsets when the
     * animation ends.
     */
    float targetScale;

    public ShapeImageCropView(Context context) {
        super(context);
        initPaints();
    }

    public ShapeImageCropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public ShapeImageCropView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaints();
    }

    private void initPaints() {
        maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        if (w != 0 && h != 0) {
            // A zero width or height is skipped because Bitmap.createBitmap rejects it.
            maskBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            if (image != null) {
                // Cover fit: the larger ratio wins, so a 200x100 image in a 100x100 view gets
                // max(0.5, 1) = 1 and overflows sideways.
                baseScale = Math.max((float) w / image.getWidth(), (float) h / image.getHeight());
            }
            if (cropPath != null) {
                // drawMask centers the path using these raw bounds, so they must be computed right
                // before it.
                cropPath.computeBounds(bounds, true);
            }
            drawMask();
        }
    }

    /**
     * Fills the mask grey, then draws the crop path white after moving its bounds center onto the
     * frame center and scaling it by fitScale about that point; without a crop path nothing is
     * drawn.
     */
    private void drawMask() {
        Canvas canvas = new Canvas();
        canvas.setBitmap(maskBitmap);

        if (cropPath != null) {
            fillPaint.setColor(Color.rgb(76, 76, 76));
            canvas.drawPaint(fillPaint);

            // move to mask center
            tmpMatrix.setTranslate(frameRect.centerX() - bounds.centerX(), frameRect.centerY() - bounds.centerY());
            // scale it
            tmpMatrix.postScale(fitScale, fitScale, frameRect.centerX(), frameRect.centerY());

            cropPath.transform(tmpMatrix, transformedPath);

            // Replaces the raw bounds used for the translate above with the on-screen shape
            // bounds.
            transformedPath.computeBounds(bounds, true);

            fillPaint.setColor(Color.WHITE);
            canvas.drawPath(transformedPath, fillPaint);
        }

        canvas.setBitmap(null);
    }

    /**
     * Swaps the bitmap; if the new one has the same width and height as the old, the current pan,
     * zoom and rotation are kept, otherwise baseScale is recomputed and userMatrix is reset.
     */
    public final void setImage(Bitmap image) {
        final boolean same = this.image != null && image != null && this.image.getWidth() == image.getWidth()
                && this.image.getHeight() == image.getHeight();
        this.image = image;
        if (!same) {
            if (this.image != null) {
                final float texWidth = this.image.getWidth(), texHeight = this.image.getHeight();
                final float viewWidth = getWidth(), viewHeight = getHeight();
                // Compares aspect ratios without dividing; a relatively wider image is scaled to
                // the view height so it still covers the width. Example: 300x100 image in a
                // 200x200 view: 60000 > 20000, so baseScale = 2 and the image is shown 600x200.
                if (texWidth * viewHeight > viewWidth * texHeight) {
                    baseScale = viewHeight / texHeight;
                } else {
                    baseScale = viewWidth / texWidth;
                }
            }
            userMatrix.reset();
        }
        invalidate();
    }

    /**
     * Stores the outline, computes fitScale from it and the current frame, repaints the mask, then
     * runs updateBounds so the image covers the new crop area; a null path leaves fitScale and the
     * mask as they were.
     */
    public final void setCropPath(Path path) {
        this.cropPath = path;
        if (this.cropPath != null) {
            this.cropPath.computeBounds(bounds, true);
            
            final float cropWidth = bounds.width();
            final float cropHeight = bounds.height();
            
            final float frameWidth = this.frameRect.width();
            final float frameHeight = this.frameRect.height();
            
            // check scale
            fitScale = 1.0f;
            // If the path is too large in either direction, it shrinks to fit along whichever side
            // is tighter relative to the frame's aspect ratio.
            if (cropWidth > frameWidth || cropHeight > frameHeight) {
                // This is cropW/cropH < frameW/frameH without division; when true the shape is
                // relatively taller, so the height limits it.
                if (cropWidth * frameHeight < frameWidth * cropHeight) {
                    fitScale = frameHeight / cropHeight;
                } else {
                    fitScale = frameWidth / cropWidth;
                }
            } else {
                // Small shapes grow until they reach 60% of the frame width or 70% of its height,
                // whichever comes first. Example: frame 500x500, crop 100x200: min(3, 1.75) =
                // 1.75, giving 175x350.
                if (cropWidth < frameWidth * 0.6f && cropHeight < frameHeight * 0.7f) {
                    fitScale = Math.min(frameWidth * 0.6f / cropWidth, frameHeight * 0.7f / cropHeight);
                }
            }
            drawMask();
        }
        updateBounds();
        invalidate();
    }

    /**
     * Only stores the frame; fitScale and the mask are not rebuilt here, so call this before
     * setCropPath.
     */
    public final void setFrame(Rect newFrame) {
        this.frameRect.set(newFrame);
    }

    private boolean isAnimating() {
        return animator != null && animator.isRunning();
    }

    /**
     * One finger pans, and two fingers scale and rotate about their midpoint; each move rebuilds
     * userMatrix from savedMatrix using totals since the gesture began.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isAnimating()) {
            return false;
        }

        final int action = event.getActionMasked();
        switch (action) {
        case MotionEvent.ACTION_DOWN:
            startPoint.set(event.getX(), event.getY());
            touchMode = 1;
            savedMatrix.set(userMatrix);
            savedRotation = rotation;
            break;
        case MotionEvent.ACTION_POINTER_DOWN:
            // Start positions of the two fingers, used later for the rotation angle.
            touchX0 = event.getX(0);
            touchX1 = event.getX(1);
            touchY0 = event.getY(0);
            touchY1 = event.getY(1);
            startSpacing = distance(event);
            // Pinch mode starts only when the fingers are more than 10 px apart, which keeps the
            // spacing divisor away from zero.
            if (startSpacing > 10f) {
                midPoint.set((event.getX(0) + event.getX(1)) * 0.5f, (event.getY(0) + event.getY(1)) * 0.5f);
                touchMode = 2;
            }
            // Saved again on every second-finger down, so a pinch continues from wherever a
            // preceding drag left the image.
            savedMatrix.set(userMatrix);
            savedRotation = rotation;
            break;

        case MotionEvent.ACTION_POINTER_UP:
        case MotionEvent.ACTION_UP:
            // Lifting any finger ends the gesture; the remaining finger does nothing until a new
            // down event.
            touchMode = 0;
            if (MotionEvent.ACTION_UP == action) {
                // Only the final lift runs the cover check, so it never fires mid-gesture.
                updateBounds();
            }
            break;
        case MotionEvent.ACTION_MOVE:
            if (touchMode == 1) {
                // drag
                userMatrix.set(savedMatrix);
                // get total matrix
                tmpMatrix.setScale(baseScale, baseScale);
                // The view-center translation is left out because vector mapping ignores
                // translation; scale and rotation are enough.
                tmpMatrix.preConcat(userMatrix);
                // get inverted matrix
                tmpMatrix.invert(inverseMatrix);

                final float dx = event.getX() - startPoint.x;
                final float dy = event.getY() - startPoint.y;
                final float[] moveVector = new float[] {
                        dx, dy
                };

                // Maps the screen drag into image space so the image follows the finger at any
                // zoom or rotation. Example: baseScale 2 and no user transform turn a 10 px drag
                // into 5 image pixels, drawn again as 10 px.
                inverseMatrix.mapVectors(moveVector);
                userMatrix.preTranslate(moveVector[0], moveVector[1]);
            } else if (touchMode == 2) {
                final float newDistance = distance(event);
                if (newDistance > 10f) {
                    // scale
                    userMatrix.set(savedMatrix);

                    // Pivot relative to the view center, because onDraw places the origin there.
                    final float midX = midPoint.x - getWidth() * 0.5f;
                    final float midY = midPoint.y - getHeight() * 0.5f;
                    // get center point
                    final float[] midPoints = new float[] {
                            midX, midY
                    };
                    // get total matrix
                    tmpMatrix.setScale(baseScale, baseScale);
                    tmpMatrix.preConcat(userMatrix);
                    // get inverted matrix
                    tmpMatrix.invert(inverseMatrix);
                    // get center point in mapped coordinate
                    inverseMatrix.mapPoints(midPoints);

                    // Ratio of spacings since pinch start; for example, fingers moving from 100 to
                    // 150 px apart give 1.5.
                    final float scale = newDistance / startSpacing;
                    userMatrix.preScale(scale, scale, midPoints[0], midPoints[1]);

                    // Finger-to-finger vectors now and at pinch start, mapped with the pre-pinch
                    // inverse so the angle is measured in the space where the rotation is applied.
                    final float[] twoPoints = new float[] {
                            event.getX(0) - event.getX(1), event.getY(0) - event.getY(1), touchX0 - touchX1,
                            touchY0 - touchY1
                    };
                    inverseMatrix.mapVectors(twoPoints);

                    final float currentX = twoPoints[0];
                    final float currentY = twoPoints[1];
                    final float startX = twoPoints[2];
                    final float startY = twoPoints[3];
                    final float currentModSquare = currentX * currentX + currentY * currentY;
                    final float startModSquare = startX * startX + startY * startY;
                    // Product of the two vector lengths; dividing the dot and cross products by it
                    // gives the cosine and sine of the turn.
                    final double moduliProduct = Math.sqrt(currentModSquare * startModSquare);
                    final float cosAngle = (float) ((currentX * startX + currentY * startY) / moduliProduct);
                    float degreeDelta = (float) Math.toDegrees((float) Math
                            .asin((float) ((currentY * startX - currentX * startY) / moduliProduct)));
                    // asin only covers -90 to 90 degrees, so a negative cosine reflects the angle
                    // to 180 minus it. Example: a sine of 0.5 with a negative cosine gives 150
                    // instead of 30.
                    if (cosAngle < 0) {
                        degreeDelta = 180 - degreeDelta;
                    }
                    // Brings the turn into [0, 360) and adds the rotation held before this pinch,
                    // so snapping works on the absolute angle.
                    degreeDelta = (degreeDelta < 0) ? degreeDelta + 360 : degreeDelta;
                    degreeDelta = degreeDelta + savedRotation;
                    if (degreeDelta > 360) {
                        degreeDelta = degreeDelta % 360;
                    }
                    // Snaps the absolute angle to 0, 90, 180, 270 or 360 when it is within 2
                    // degrees. Example: saved 30 plus a 59 degree turn gives 89, which snaps to
                    // 90.
                    if (degreeDelta < 2 && degreeDelta > -2) {
                        degreeDelta = 0f;
                    }
                    if (degreeDelta < 92 && degreeDelta > 88) {
                        degreeDelta = 90f;
                    }
                    if (degreeDelta < 182 && degreeDelta > 178) {
                        degreeDelta = 180f;
                    }
                    if (degreeDelta < 272 && degreeDelta > 268) {
                        degreeDelta = 270f;
                    }
                    if (degreeDelta < 362 && degreeDelta > 358) {
                        degreeDelta = 360f;
                    }
                    // Back to a delta, because userMatrix was restored from savedMatrix and needs
                    // only the change.
                    degreeDelta = degreeDelta - savedRotation;

                    // Keeps the absolute angle in [0, 360) for the next gesture's snapping.
                    rotation = degreeDelta + savedRotation;
                    rotation = rotation % 360;
                    userMatrix.preRotate(degreeDelta, midPoints[0], midPoints[1]);
                }
            }
            break;
        }
        
        invalidate();
        return true;
    }

    /**
     * Positions of pointer 0 and pointer 1 when the second finger went down.
     */
    private float touchX0, touchY0, touchX1, touchY1;

    /**
     * Distance between pointers 0 and 1; the touch modes only call it while at least two pointers
     * are down.
     */
    private static float distance(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Draws the image centered in the view through baseScale, userMatrix and, while animating, the
     * correction, then draws the untransformed mask on top.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        if (image != null) {
            canvas.save();
            canvas.translate(getWidth() / 2, getHeight() / 2);
            canvas.scale(baseScale, baseScale);
            canvas.concat(userMatrix);

            // Scale first and translate second, the same order as the preScale and preTranslate in
            // onAnimationEnd, so the last frame matches the final result.
            if (isAnimating()) {
                canvas.scale(animScale, animScale);
                canvas.translate(animTranslateX, animTranslateY);
            }

            // The image is centered on the origin so zoom and rotation pivot about its middle;
            // updateBounds and getCroppedBitmap assume the same half-size rectangle.
            canvas.drawBitmap(image,
                    new Rect(0, 0, image.getWidth(), image.getHeight()),
                    new Rect(-image.getWidth() / 2, -image.getHeight() / 2, image.getWidth() / 2, image.getHeight() / 2),
                    bitmapPaint);
            canvas.restore();
        }

        if (maskBitmap != null) {
            canvas.drawBitmap(maskBitmap, 0, 0, maskPaint);
        }
    }

    /**
     * Checks that the image still covers the crop area and, if not, animates a fix over 200 ms.
     * The on-screen outline is mapped back into image space, where the image spans plus and minus
     * half its size; a scale large enough to span the outline is derived, then an offset that
     * pulls any overhanging edge back inside.
     */
    private void updateBounds() {
        if (image == null || cropPath == null || frameRect == null) {
            return;
        }

        // update crop area
        cropPath.computeBounds(bounds, true);
        // Same placement as in drawMask, recomputed because bounds may hold something else by now.
        tmpMatrix.setTranslate(frameRect.centerX() - bounds.centerX(), frameRect.centerY() - bounds.centerY());
        tmpMatrix.postScale(fitScale, fitScale, frameRect.centerX(), frameRect.centerY());
        cropPath.transform(tmpMatrix, transformedPath);

        final float halfBitmapWidth = image.getWidth() * 0.5f;
        final float halfBitmapHeight = image.getHeight() * 0.5f;
        final RectF imageBounds = new RectF(0, 0, image.getWidth(), image.getHeight());
        imageBounds.offset(-image.getWidth() * 0.5f, -image.getHeight() * 0.5f);

        // get inverted matrix
        tmpMatrix.setTranslate(getWidth() / 2, getHeight() / 2);
        // The full draw transform of onDraw without the animation part; its inverse takes view
        // pixels to image pixels.
        tmpMatrix.preScale(baseScale, baseScale);
        tmpMatrix.preConcat(userMatrix);
        tmpMatrix.invert(inverseMatrix);

        transformedPath.transform(inverseMatrix);

        transformedPath.computeBounds(bounds, true);

        final Rect clippedBounds = new Rect();
        bounds.roundOut(clippedBounds);
        // Enlargement the image needs to span the crop bounds, never below 1. Example: a 100x100
        // image with crop bounds of 150x80 gives max(1.5, 0.8) = 1.5.
        final float scale = Math.max(1.0f,
                Math.max((float) clippedBounds.width() / image.getWidth(),
                        (float) clippedBounds.height() / image.getHeight()
                        ));
        if (scale > 1.0f) {
            // Expresses the crop bounds in the enlarged image's coordinates, because scaling by s
            // about the origin shrinks them by 1/s.
            bounds.set(bounds.left / scale, bounds.top / scale, bounds.right / scale, bounds.bottom / scale);
        }
        final float offsetX, offsetY;
        if (bounds.left < -halfBitmapWidth) {
            // The offset is the overhang beyond the image edge, negative for the left or top side.
            // Translating by it pulls that edge back under the crop.
            offsetX = halfBitmapWidth + bounds.left;
        } else if (bounds.right > halfBitmapWidth) {
            // Example: half width 50 and bounds.right 70 give offsetX 20, which moves the crop's
            // right edge to 50 after preTranslate.
            offsetX = bounds.right - halfBitmapWidth;
        } else {
            offsetX = 0.0f;
        }
        if (bounds.top < -halfBitmapHeight) {
            offsetY = halfBitmapHeight + bounds.top;
        } else if (bounds.bottom > halfBitmapHeight) {
            offsetY = bounds.bottom - halfBitmapHeight;
        } else {
            offsetY = 0.0f;
        }

        // No animation runs when the crop area is already covered.
        if (scale > 1.0f || offsetX != 0 || offsetY != 0) {
            targetScale = scale;
            this.animOffsetX = offsetX;
            this.animOffsetY = offsetY;
            // Progress runs from 0 to 1 over 200 ms; each update sets the interpolated values and
            // redraws.
            animator = ValueAnimator.ofFloat(0.0f, 1.0f);
            animator.setDuration(200);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    final float progress = (Float) animation.getAnimatedValue();
                    // Goes from 1 to targetScale and from 0 to offset, matching what is folded
                    // into userMatrix at the end.
                    animScale = (targetScale - 1.0f) * progress + 1.0f;
                    animTranslateX = animOffsetX * progress;
                    animTranslateY = animOffsetY * progress;
                    invalidate();
                }
            });
            animator.addListener(new Animator.AnimatorListener() {

                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Clearing the animator first makes isAnimating false, so onDraw stops adding
                    // the animation values; the correction then becomes permanent in the same
                    // scale-then-translate order.
                    animator = null;
                    animScale = 1.0f;
                    animTranslateX = 0.0f;
                    animTranslateY = 0.0f;
                    userMatrix.preScale(targetScale, targetScale);
                    userMatrix.preTranslate(animOffsetX, animOffsetY);
                    invalidate();
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    // A cancelled correction is dropped without being applied, so the image
                    // returns to where it was before the animation.
                    animator = null;
                    animScale = 1.0f;
                    animTranslateX = 0.0f;
                    animTranslateY = 0.0f;
                }
            });
            animator.start();
        }
    }

    /**
     * Renders the image under the crop outline's bounding box into a new bitmap in image pixel
     * units, keeping the user's rotation but removing the zoom. Without a crop path it returns the
     * source image itself, and with no image it returns null.
     */
    public final Bitmap getCroppedBitmap() {
        if (cropPath != null && image != null) {
            // end() runs onAnimationEnd at once, folding any pending correction into userMatrix
            // before it is read below.
            if (isAnimating()) {
                animator.end();
            }

            RectF tmpRect = new RectF();
            cropPath.computeBounds(tmpRect, true);

            // get inverted matrix
            userMatrix.invert(inverseMatrix);

            final float[] scaleXY = new float[] {
                    1.0f, 1.0f
            };
            final float[] scaleQuery = new float[9];
            userMatrix.getValues(scaleQuery);
            // Zoom along each axis, taken as the length of each matrix column, whatever the
            // rotation. Example: scale 2 rotated 90 degrees has MSCALE_X 0 and MSKEW_Y 2, which
            // gives 2.
            scaleXY[0] = (float) Math.sqrt(scaleQuery[Matrix.MSCALE_X] * scaleQuery[Matrix.MSCALE_X]
                    + scaleQuery[Matrix.MSKEW_Y] * scaleQuery[Matrix.MSKEW_Y]);
            scaleXY[1] = (float) Math.sqrt(scaleQuery[Matrix.MSCALE_Y] * scaleQuery[Matrix.MSCALE_Y]
                    + scaleQuery[Matrix.MSKEW_X] * scaleQuery[Matrix.MSKEW_X]);
            final float scaleX = scaleXY[0];
            final float scaleY = scaleXY[1];

            cropPath.computeBounds(bounds, true);
            final float cropWidth = bounds.width();
            final float cropHeight = bounds.height();
            // On-screen crop size (raw bounds times fitScale) converted to image pixels. Example:
            // 200 px on screen with baseScale 2 and zoom 1.25 gives 200 / 2 / 1.25 = 80.
            final float maskWidth = cropWidth * fitScale / baseScale / scaleX;
            final float maskHeight = cropHeight * fitScale / baseScale / scaleY;
            // Distance of the frame center from the view center in the same units, so the mask
            // sits where the frame is.
            final float maskOffsetX = ((float) frameRect.centerX() - getWidth() * 0.5f) / baseScale / scaleX;
            final float maskOffsetY = ((float) frameRect.centerY() - getHeight() * 0.5f) / baseScale / scaleY;

            int halfBitmapWidth = image.getWidth() / 2;
            int halfBitmapHeight = image.getHeight() / 2;

            final RectF maskRect = new RectF(0.0f, 0.0f, maskWidth, maskHeight);
            maskRect.offset(-maskWidth * 0.5f + maskOffsetX, -maskHeight * 0.5f + maskOffsetY);

            final Rect clippedBounds = new Rect();
            // Rounded mask rectangle; its width and height become the output bitmap size.
            maskRect.round(clippedBounds);
            
            final float invScaleX = 1.0f / scaleX, invScaleY = 1.0f / scaleY;

            final RectF maxMaskRect = new RectF(0.0f, 0.0f, clippedBounds.width(), clippedBounds.height());
            // Output area grown by 2 px on each side, so the image must cover a small margin past
            // the output edges.
            maxMaskRect.inset(-2.0f, -2.0f);
            
            final RectF afterBounds = new RectF();
            
            int tryCount = 0;
            float scale = 1.0f, scaleX2, scaleY2;
            // Moves the mask's top-left corner onto the output bitmap's origin.
            float offsetX = -maskRect.left, offsetY = -maskRect.top;
            // Builds the output transform from the mask offset, removal of the user's zoom,
            // userMatrix and a trial scale of the image about its center, then checks the mapped
            // image rectangle against the padded output. For each side that falls short, the scale
            // is raised so that edge would reach it. After at most five passes, the last matrix
            // built is used as it stands.
            do {
                tmpMatrix.reset();
                tmpMatrix.setTranslate(offsetX, offsetY);
                tmpMatrix.preScale(invScaleX, invScaleY);
                tmpMatrix.preConcat(userMatrix);
                tmpMatrix.preScale(scale, scale);
                
                afterBounds.set(-halfBitmapWidth, -halfBitmapHeight, halfBitmapWidth, halfBitmapHeight);
                tmpMatrix.mapRect(afterBounds);
                
                if (afterBounds.contains(maxMaskRect)) {
                    break;
                }
                if (maxMaskRect.left < afterBounds.left) {
                    // Ratio of the distance from the image center to the mask edge over the
                    // distance to the image edge. Example: center 50, image left 10 and padded
                    // mask left -2 give 52 / 40 = 1.3.
                    scaleX2 = (afterBounds.centerX() - maxMaskRect.left) / (afterBounds.centerX() - afterBounds.left);
                    scale = Math.max(scale, scaleX2);
                }
                if (maxMaskRect.top < afterBounds.top) {
                    scaleY2 = (afterBounds.centerY() - maxMaskRect.top) / (afterBounds.centerY() - afterBounds.top);
                    scale = Math.max(scale, scaleY2);
                }
                if (maxMaskRect.right > afterBounds.right) {
                    scaleX2 = (afterBounds.centerX() - maxMaskRect.right) / (afterBounds.centerX() - afterBounds.right);
                    scale = Math.max(scale, scaleX2);
                }
                if (maxMaskRect.bottom > afterBounds.bottom) {
                    scaleY2 = (afterBounds.centerY() - maxMaskRect.bottom) / (afterBounds.centerY() - afterBounds.bottom);
                    scale = Math.max(scale, scaleY2);
                }
            } while (++tryCount < 5);
            
            Log.i("ShapeImageCropView", "tryCount=" + tryCount);

            // A new bitmap starts fully transparent, so any area the image does not reach stays
            // transparent.
            Bitmap clippedBitmap = Bitmap.createBitmap(clippedBounds.width(), clippedBounds.height(), Bitmap.Config.ARGB_8888);
            Canvas clippedCanvas = new Canvas();
            clippedCanvas.setBitmap(clippedBitmap);

            clippedCanvas.save();
            // Uses the transform the loop settled on, so the drawn image matches the bounds that
            // were checked.
            clippedCanvas.concat(tmpMatrix);
            clippedCanvas.drawBitmap(image,
                    new Rect(0, 0, image.getWidth(), image.getHeight()),
                    new Rect(-halfBitmapWidth, -halfBitmapHeight, halfBitmapWidth, halfBitmapHeight),
                    bitmapPaint);
            clippedCanvas.restore();

            Log.v("ShapeImageCropView", "origin: " + image.getWidth() + ", " + image.getHeight() + "   mask: "
                    + clippedBounds.width() + ", " + clippedBounds.height() + "   result: " + clippedBitmap.getWidth()
                    + ", " + clippedBitmap.getHeight());
            return clippedBitmap;
        } else if (image != null) {
            return image;
        }
        return null;
    }
}
