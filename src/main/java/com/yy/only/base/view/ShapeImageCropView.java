/*
 * Lets the user drag, pinch-zoom and twist a source bitmap under a fixed crop shape, then renders
 * the region under the shape's bounds into a new bitmap. The bitmap is drawn centred on the view,
 * scaled by baseScale to cover it, then transformed by the gesture matrix imageMatrix. The crop
 * path, centred on cropRect and scaled by cropScale, becomes a mask multiplied over the image.
 * After a gesture or a new path, animateToBounds may start a 200 ms correcting animation.
 * setCropRect must come before setCropPath, and setSourceBitmap needs a laid-out view, since both
 * derive scales from those sizes.
 */
package com.yy.only.base.view;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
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
    private static final String TAG = "ShapeImageCropView";

    Bitmap sourceBitmap;
    private Bitmap maskBitmap;
    private Paint bitmapPaint;
    private Paint maskPaint;
    private Paint fillPaint;

    Path cropPath;
    private Path transformedPath = new Path();
    /**
     * Scratch bounds shared by several methods; what it holds depends on which method ran last.
     */
    private RectF bounds = new RectF();
    /**
     * Crop area in view pixels; only setCropRect writes it.
     */
    private Rect cropRect = new Rect();

    ValueAnimator animator;
    float targetScale;
    float targetOffsetX;
    float targetOffsetY;
    float animScale;
    float animOffsetX;
    float animOffsetY;

    PointF dragStart = new PointF();
    float pointerX0, pointerX1, pointerY0, pointerY1;
    PointF pinchCenter = new PointF();
    float pinchSpread = 1;

    /**
     * imageMatrix is the user transform in bitmap-centred units, applied after baseScale.
     * savedMatrix is its copy at gesture start, and each move rebuilds from it so steps never
     * compound. tempMatrix and inverseMatrix are scratch shared by drawing, gestures and cropping.
     */
    final Matrix imageMatrix = new Matrix();
    final Matrix savedMatrix = new Matrix();
    final Matrix tempMatrix = new Matrix();
    final Matrix inverseMatrix = new Matrix();
    /**
     * 0 means idle, 1 a one-finger drag, 2 a pinch.
     */
    int touchMode = 0;
    float baseScale = 1;
    float cropScale = 1;
    /**
     * Absolute rotation in degrees, kept across gestures so angle snapping works on the total and
     * not on the delta.
     */
    private float totalRotation = 0.0f;
    private float rotationAtGestureStart = 0.0f;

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
        bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
        maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // MULTIPLY lets the mask's white leave the image unchanged while its 0x4c grey darkens the
        // rest to about 30 percent.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A zero-sized bitmap cannot be created, so this waits for a real size.
        if (w == 0 || h == 0)
            return;
        maskBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // drawMask needs the untransformed path bounds; earlier calls left other bounds there.
        if (cropPath != null)
            cropPath.computeBounds(bounds, true);
        drawMask();
    }

    private void drawMask() {
        Canvas canvas = new Canvas();
        canvas.setBitmap(maskBitmap);

        if (cropPath != null) {
            fillPaint.setColor(Color.rgb(0x4c, 0x4c, 0x4c));
            // Filling the whole bitmap first erases any earlier shape.
            canvas.drawPaint(fillPaint);

            Matrix m = tempMatrix;
            // This moves the path's bounds centre onto cropRect's centre, then scales about that
            // point; bounds centred at (50,50) and cropRect at (540,800) give a shift of
            // (490,750).
            m.setTranslate(cropRect.centerX() - bounds.centerX(), cropRect.centerY()
                    - bounds.centerY());
            m.postScale(cropScale, cropScale, cropRect.centerX(), cropRect.centerY());
            cropPath.transform(m, transformedPath);
            // After this, bounds holds the bounds of the on-screen shape.
            transformedPath.computeBounds(bounds, true);

            fillPaint.setColor(Color.WHITE);
            canvas.drawPath(transformedPath, fillPaint);
        }

        canvas.setBitmap(null);
    }

    /**
     * A replacement of the same size keeps baseScale and imageMatrix, so the user's framing
     * survives. Otherwise baseScale is chosen so the bitmap covers the view: for a 1000x500 bitmap
     * in a 1080x1920 view, 1000*1920 > 1080*500, so baseScale = 1920/500 = 3.84 and the width
     * overflows. A null bitmap still resets the matrix.
     */
    public final void setSourceBitmap(Bitmap bitmap) {
        boolean sameSize = false;
        if (sourceBitmap != null && bitmap != null
                && sourceBitmap.getWidth() == bitmap.getWidth()
                && sourceBitmap.getHeight() == bitmap.getHeight()) {
            sameSize = true;
        }

        sourceBitmap = bitmap;

        if (!sameSize) {
            if (sourceBitmap != null) {
                float bw = sourceBitmap.getWidth();
                float bh = sourceBitmap.getHeight();
                float w = getWidth();
                float h = getHeight();
                if (bw * h > w * bh) {
                    baseScale = h / bh;
                } else {
                    baseScale = w / bw;
                }
            }
            imageMatrix.reset();
        }

        invalidate();
    }

    /**
     * cropScale shrinks a shape that overflows cropRect until it fits, or grows a small one to 60
     * percent of the rect's width or 70 percent of its height, whichever is reached first. A
     * 1000x500 path in an 800x800 rect gives 0.8, and a 200x200 path gives min(2.4, 2.8) = 2.4.
     * With an empty cropRect, cropScale comes out 0.
     */
    public final void setCropPath(Path p) {
        cropPath = p;
        if (cropPath != null) {
            cropPath.computeBounds(bounds, true);
            float bw = bounds.width();
            float bh = bounds.height();
            float cw = cropRect.width();
            float ch = cropRect.height();

            cropScale = 1;
            if (bw > cw || bh > ch) {
                if (bw * ch < cw * bh)
                    cropScale = ch / bh;
                else
                    cropScale = cw / bw;
            } else if (bw < cw * 0.6f && bh < ch * 0.7f) {
                cropScale = Math.min(cw * 0.6f / bw, ch * 0.7f / bh);
            }

            drawMask();
        }

        animateToBounds();

        invalidate();
    }

    /**
     * This only copies the rect; nothing is redrawn until setCropPath or a size change.
     */
    public final void setCropRect(Rect r) {
        cropRect.set(r);
    }

    private boolean isAnimating() {
        return animator != null && animator.isRunning();
    }

    @SuppressLint("FloatMath")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false during the snap-back drops a gesture that starts then, since a refused
        // ACTION_DOWN gets no further events.
        if (isAnimating())
            return false;

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                dragStart.set(event.getX(), event.getY());
                touchMode = 1;
                savedMatrix.set(imageMatrix);
                rotationAtGestureStart = totalRotation;
                break;
            }
            case MotionEvent.ACTION_POINTER_DOWN: {
                pointerX0 = event.getX(0);
                pointerX1 = event.getX(1);
                pointerY0 = event.getY(0);
                pointerY1 = event.getY(1);
                pinchSpread = getPinchSpacing(event);
                // Fingers 10 pixels apart or less do not start a pinch, which keeps the spread
                // ratio and angle maths away from a near-zero divisor.
                if (pinchSpread > 10.f) {
                    pinchCenter
                            .set((event.getX(0) + event.getX(1)) / 2,
                                    (event.getY(0) + event.getY(1)) / 2);
                    touchMode = 2;
                }
                savedMatrix.set(imageMatrix);
                rotationAtGestureStart = totalRotation;
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP: {
                // Lifting either finger ends the gesture mode, so the remaining finger no longer
                // moves the image; only the last UP starts the snap-back.
                touchMode = 0;
                if (MotionEvent.ACTION_UP == event.getActionMasked())
                    animateToBounds();
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                if (touchMode == 1) {
                    imageMatrix.set(savedMatrix);

                    // The finger's view-pixel delta is mapped back through baseScale and
                    // imageMatrix into bitmap units and pre-applied, so the image follows the
                    // finger at any zoom or angle. With baseScale 2 and no user transform, a 100
                    // pixel drag becomes a 50 unit translation, which is drawn as 100 pixels.
                    tempMatrix.setScale(baseScale, baseScale);
                    tempMatrix.preConcat(imageMatrix);
                    tempMatrix.invert(inverseMatrix);
                    float[] mat = new float[] {
                            event.getX() - dragStart.x, event.getY() - dragStart.y
                    };
                    inverseMatrix.mapVectors(mat);
                    imageMatrix.preTranslate(mat[0], mat[1]);
                } else if (touchMode == 2) {
                    float newSpread = getPinchSpacing(event);
                    if (newSpread > 10f) {
                        imageMatrix.set(savedMatrix);
                        // The pinch centre is taken relative to the view centre, where the bitmap
                        // origin is drawn, and mapped into bitmap units to serve as the pivot for
                        // scaling and rotation.
                        float[] pp = new float[] {
                                pinchCenter.x - getWidth() * 0.5f,
                                pinchCenter.y - getHeight() * 0.5f
                        };
                        tempMatrix.setScale(baseScale, baseScale);
                        tempMatrix.preConcat(imageMatrix);
                        tempMatrix.invert(inverseMatrix);
                        inverseMatrix.mapPoints(pp);

                        // Scale is relative to the spread at pointer-down and applied to the saved
                        // matrix, so spreading from 200 to 300 pixels zooms to 1.5 times the
                        // starting view.
                        float scale = newSpread / pinchSpread;
                        imageMatrix.preScale(scale, scale, pp[0], pp[1]);

                        // The current and starting finger vectors are mapped into bitmap units.
                        // The asin of their normalised cross product gives -90 to 90 degrees, the
                        // cosine sign moves obtuse angles into 90 to 270, and negative values wrap
                        // into 0 to 360. A start of (1,0) and a current vector of (-1,0) give asin
                        // 0 and cosine -1, so 180.
                        float[] mat = new float[] {
                                event.getX(0) - event.getX(1),
                                event.getY(0) - event.getY(1),
                                pointerX0 - pointerX1, pointerY0 - pointerY1
                        };
                        inverseMatrix.mapVectors(mat);
                        float x1 = mat[0];
                        float y1 = mat[1];
                        float x0 = mat[2];
                        float y0 = mat[3];
                        float lsq0 = x0 * x0 + y0 * y0;
                        float ndot0 = x1 * x0 + y1 * y0;
                        float cosx = (float) (ndot0 / Math.sqrt(lsq0
                                * (x1 * x1 + y1 * y1)));
                        float ca = (float) Math.toDegrees((float) Math.asin((float) ((y1 * x0 - y0 * x1) / Math.sqrt(lsq0
                                * (x1 * x1 + y1 * y1)))));
                        if (cosx < 0)
                            ca = 180 - ca;
                        if (ca < 0)
                            ca += 360;

                        // Snapping works on the absolute angle: within 2 degrees of a multiple of
                        // 90, it lands exactly there. The start rotation is then taken off again
                        // to leave the delta for this gesture, so from 0 a twist of 89.3 becomes
                        // 90.
                        ca += rotationAtGestureStart;

                        if (ca > 360)
                            ca %= 360;
                        if (ca < 2 && ca > -2)
                            ca = 0;
                        if (ca < 92 && ca > 88)
                            ca = 90;
                        if (ca < 182 && ca > 178)
                            ca = 180;
                        if (ca < 272 && ca > 268)
                            ca = 270;
                        if (ca < 362 && ca > 358)
                            ca = 360;
                        ca -= rotationAtGestureStart;

                        totalRotation = rotationAtGestureStart + ca;
                        totalRotation %= 360.0f;

                        imageMatrix.preRotate(ca, pp[0], pp[1]);
                    }
                }
                break;
            }
        }
        invalidate();
        return true;
    }

    /**
     * Distance between the first two pointers; the event must carry at least two.
     */
    @SuppressLint("FloatMath")
    private static float getPinchSpacing(MotionEvent event) {
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    /**
     * This is the transform chain that the touch and crop maths invert: view centre, baseScale,
     * imageMatrix, then any animation correction, with the bitmap drawn centred on the origin. The
     * mask is then drawn over the whole view.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        if (sourceBitmap != null) {
            canvas.save();
            canvas.translate(getWidth() / 2, getHeight() / 2);
            canvas.scale(baseScale, baseScale);
            canvas.concat(imageMatrix);
            if (isAnimating()) {
                canvas.scale(animScale, animScale);
                canvas.translate(animOffsetX, animOffsetY);
            }
            canvas.drawBitmap(sourceBitmap, new Rect(0, 0, sourceBitmap.getWidth(),
                    sourceBitmap.getHeight()), new Rect(-sourceBitmap.getWidth() / 2,
                    -sourceBitmap.getHeight() / 2,
                    sourceBitmap.getWidth() / 2,
                    sourceBitmap.getHeight() / 2),
                    bitmapPaint);
            canvas.restore();
        }

        if (maskBitmap != null) {
            canvas.drawBitmap(maskBitmap, 0, 0, maskPaint);
        }
    }

    /**
     * Maps the on-screen shape back through the onDraw chain into bitmap-centred units, then
     * measures how far it outgrows or overhangs the bitmap. A shape 1.2 times the bitmap's width
     * gives scale 1.2, and its bounds are divided by that before the overhang is measured. Bounds
     * from -560 to 200 on a 1000-wide bitmap give offsetX = -560 + 500 = -60. No animation starts
     * when no correction is needed.
     */
    private void animateToBounds() {
        if (sourceBitmap == null || cropPath == null || cropRect == null)
            return;
        RectF br = null;
        // This starts from the raw path and repeats drawMask's placement before inverting the view
        // transform.
        cropPath.computeBounds(bounds, true);
        Matrix m = tempMatrix;
        m.setTranslate(cropRect.centerX() - bounds.centerX(), cropRect.centerY()
                - bounds.centerY());
        m.postScale(cropScale, cropScale, cropRect.centerX(), cropRect.centerY());
        cropPath.transform(m, transformedPath);

        float bw2 = sourceBitmap.getWidth() * 0.5f;
        float bh2 = sourceBitmap.getHeight() * 0.5f;
        br = new RectF(0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight());
        br.offset(-sourceBitmap.getWidth() * 0.5f, -sourceBitmap.getHeight() * 0.5f);

        m.setTranslate(getWidth() / 2, getHeight() / 2);
        m.preScale(baseScale, baseScale);
        m.preConcat(imageMatrix);
        m.invert(inverseMatrix);
        transformedPath.transform(inverseMatrix);

        transformedPath.computeBounds(bounds, true);

        Rect bounds2 = new Rect();
        bounds.roundOut(bounds2);
        float scale = Math.max(bounds2.width() / (float) sourceBitmap.getWidth(),
                bounds2.height() / (float) sourceBitmap.getHeight());
        // The floor of 1 means a shape smaller than the bitmap never zooms the image out.
        scale = Math.max(1, scale);
        if (scale > 1)
            bounds.set(bounds.left / scale, bounds.top / scale, bounds.right / scale,
                    bounds.bottom / scale);

        float offsetX = 0, offsetY = 0;
        if (bounds.left < -bw2)
            offsetX = bounds.left + bw2;
        else if (bounds.right > bw2)
            offsetX = bounds.right - bw2;
        if (bounds.top < -bh2)
            offsetY = bounds.top + bh2;
        else if (bounds.bottom > bh2)
            offsetY = bounds.bottom - bh2;
        if (scale > 1 || offsetX != 0 || offsetY != 0) {
            targetScale = scale;
            targetOffsetX = offsetX;
            targetOffsetY = offsetY;
            animator = ValueAnimator.ofFloat(0, 1);
            animator.setDuration(200);
            animator.addUpdateListener(new ShapeCropUpdateListener(this));
            animator.addListener(new ShapeCropAnimatorListener(this));
            animator.start();
        }
    }

    /**
     * A running animation is ended first, so whatever its listeners do has happened before
     * imageMatrix is read. Only the shape's bounding rectangle is cut out; pixels inside it but
     * outside the shape are kept.
     */
    public final Bitmap getCroppedBitmap() {
        Bitmap b;
        if (cropPath != null && sourceBitmap != null) {
            if (isAnimating())
                animator.end();

            RectF cropRect = new RectF();
            cropPath.computeBounds(cropRect, true);

            imageMatrix.invert(inverseMatrix);

            float[] scale = new float[] {
                    1f, 1f
            };
            float[] m = new float[9];
            imageMatrix.getValues(m);
            // Column lengths give the user scale without the rotation: scale 2 turned 90 degrees
            // has m[0]=0 and m[3]=2, so scaleX = 2.
            scale[0] = (float) Math.sqrt(m[0] * m[0] + m[3] * m[3]);
            scale[1] = (float) Math.sqrt(m[1] * m[1] + m[4] * m[4]);
            float scaleX = scale[0];
            float scaleY = scale[1];
            cropPath.computeBounds(bounds, true);
            // Shape size in source pixels is the on-screen size divided by baseScale and then by
            // the user scale. A 100-wide path with cropScale 4, baseScale 2 and scaleX 1.6 gives
            // 400 screen pixels, then 200, then 125, which becomes the output width.
            float realCropW = bounds.width() * cropScale / baseScale;
            float realCropH = bounds.height() * cropScale / baseScale;
            float realPathW = realCropW / scaleX;
            float realPathH = realCropH / scaleY;

            // cropRect's offset from the view centre, converted to the same units, places the crop
            // rectangle around the bitmap point lying under it.
            float dx = this.cropRect.centerX() - getWidth() * 0.5f;
            float dy = this.cropRect.centerY() - getHeight() * 0.5f;
            dx /= baseScale;
            dy /= baseScale;
            int bx = sourceBitmap.getWidth() / 2;
            int by = sourceBitmap.getHeight() / 2;

            RectF pathRectInItem = new RectF(0, 0, realPathW, realPathH);
            pathRectInItem.offset(dx / scaleX - realPathW * 0.5f, dy / scaleY - realPathH * 0.5f);
            Rect bounds2 = new Rect();
            pathRectInItem.round(bounds2);

            float scaleX1 = 1f / scaleX;
            float scaleY1 = 1f / scaleY;
            RectF maskRect = new RectF(0, 0, bounds2.width(), bounds2.height());
            // Two pixels of margin on every side must also be covered by the image.
            maskRect.inset(-2, -2);

            RectF itemRect = new RectF();
            int tryCount = 0;
            float dx1 = -pathRectInItem.left;
            float dy1 = -pathRectInItem.top;
            float adjustScale = 1;
            // Builds the output transform: shift the crop rectangle's corner to the origin, undo
            // the user scale, apply imageMatrix, then grow by adjustScale about the bitmap centre.
            // If the mapped bitmap misses a mask edge, adjustScale is raised so that edge would be
            // reached; a centre at 100, left at 10 and mask left at -2 give 102/90, about 1.13.
            // Rotation makes mapRect's box inexact, so this repeats, stopping after five passes
            // with the last matrix left in tempMatrix.
            while (true) {
                tempMatrix.reset();
                tempMatrix.setTranslate(dx1, dy1);
                tempMatrix.preScale(scaleX1, scaleY1);
                tempMatrix.preConcat(imageMatrix);
                tempMatrix.preScale(adjustScale, adjustScale);
                itemRect.set(-bx, -by, bx, by);
                tempMatrix.mapRect(itemRect);
                if (itemRect.contains(maskRect)) {
                    break;
                }
                if (maskRect.left < itemRect.left) {
                    adjustScale = Math.max(adjustScale,
                            (itemRect.centerX() - maskRect.left)
                                    / (itemRect.centerX() - itemRect.left));
                }
                if (maskRect.top < itemRect.top) {
                    adjustScale = Math.max(adjustScale, (itemRect.centerY() - maskRect.top)
                            / (itemRect.centerY() - itemRect.top));
                }
                if (maskRect.right > itemRect.right) {
                    adjustScale = Math.max(adjustScale, (itemRect.centerX() - maskRect.right)
                            / (itemRect.centerX() - itemRect.right));
                }
                if (maskRect.bottom > itemRect.bottom) {
                    adjustScale = Math.max(adjustScale, (itemRect.centerY() - maskRect.bottom)
                            / (itemRect.centerY() - itemRect.bottom));
                }

                tryCount++;
                if (tryCount >= 5)
                    break;
            }
            Log.i(TAG, "tryCount=" + tryCount);

            // RGB_565 has no alpha channel.
            b = Bitmap.createBitmap(bounds2.width(), bounds2.height(),
                    Bitmap.Config.RGB_565);

            if (b != null) {
                Canvas canvas = new Canvas();
                canvas.setBitmap(b);

                canvas.save();
                canvas.concat(tempMatrix);

                canvas.drawBitmap(sourceBitmap, new Rect(0, 0, sourceBitmap.getWidth(),
                        sourceBitmap.getHeight()), new Rect(
                        -bx, -by, bx, by), bitmapPaint);

                canvas.restore();

                Log.v(TAG, "origin: " + sourceBitmap.getWidth() + ", "
                        + sourceBitmap.getHeight() + "   mask: "
                        + bounds2.width() + ", " + bounds2.height() + "   result: "
                        + b.getWidth() + ", " + b.getHeight());
            }
        } else if (sourceBitmap != null) {
            // Without a path, the whole bitmap is copied at full size.
            b = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(),
                    Bitmap.Config.RGB_565);
            Paint p = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
            Canvas canvas = new Canvas();
            canvas.setBitmap(b);
            canvas.drawBitmap(sourceBitmap, 0, 0, p);
        } else
            b = null;
        return b;
    }
}
