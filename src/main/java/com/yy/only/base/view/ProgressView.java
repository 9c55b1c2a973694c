/*
 * Horizontal bar that fills part of its width in proportion to a progress value out of 100.
 * setProgress starts a 200 ms linear animation from the value now drawn to the new target, and
 * onDraw advances it by the elapsed time, scheduling the next frame until the time runs out. reset
 * sets everything back to zero. The fill is solid green or, when useGradient is set, a five-stop
 * gradient that onLayout rebuilds to span the current width.
 */
package com.yy.only.base.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

public class ProgressView extends View {

    private int currentProgress = 0;
    private long startTime;
    private int animStart = 0;
    private int targetProgress = 0;
    private boolean useGradient = false;
    private Paint paint = new Paint();
    private Rect progressRect = new Rect();
    private LinearGradient gradient;
    private int color = Color.rgb(75, 182, 52);
    private boolean animating = false;

    public ProgressView(Context context) {
        super(context);
    }

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProgressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The gradient is rebuilt on every layout so it stretches from 0 to the current width;
        // CLAMP keeps the end colours beyond its ends.
        gradient = new LinearGradient(0, 0, getWidth(), 0, new int[]{
                Color.parseColor("#48b931"), Color.parseColor("#2dffb7"),
                Color.parseColor("#1eb3d8"), Color.parseColor("#894ff5"), Color.parseColor("#ff009c")},

                new float[]{0F, 0.25F, 0.5F, 0.75F, 1F}, Shader.TileMode.CLAMP);
    }

    /**
     * Lowering targetProgress to 0 matters because setProgress only accepts values above it.
     */
    public final void reset() {
        targetProgress = 0;
        animStart = 0;
        if (animating) {
            animating = false;
            currentProgress = 0;
            targetProgress = 0;
            animStart = 0;
            invalidate();
        } else {
            if (currentProgress != 0) {
                currentProgress = 0;
                invalidate();
            }
            targetProgress = currentProgress;
            animStart = targetProgress;
        }
    }

    public final void setProgress(int progress) {
        // Only values above the current target start an animation; equal or lower values are
        // ignored, so the bar can shrink only through reset.
        if (progress > targetProgress) {
            targetProgress = progress;
            animStart = currentProgress;
            // Clamped so the animation never starts above its target.
            if (animStart > targetProgress) {
                animStart = targetProgress;
            }
            animating = true;
            startTime = System.currentTimeMillis();
            postInvalidateOnAnimation();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (animating) {
            long current = System.currentTimeMillis();
            // After 200 ms the bar snaps to the target and stops scheduling frames.
            if (current - startTime > 200) {
                animating = false;
                currentProgress = targetProgress;
            } else {
                long deltaProgress = targetProgress - animStart;
                long deltaTime = current - startTime;
                // Linear interpolation: going from 20 to 60, at 100 ms this gives 20 + 100 * 40 /
                // 200 = 40.
                currentProgress = (int) (animStart + (deltaTime * deltaProgress / 200));
                postInvalidateOnAnimation();
            }
        }
        // Progress is a percentage of the width: 50 on a 300 px view fills 150 px.
        int width = getWidth() * currentProgress / 100;
        progressRect.set(0, 0, width, getHeight());
        paint.setColor(color);
        // When the gradient shader is set, it supplies the fill colours in place of the solid
        // colour.
        if (!useGradient) {
            paint.setShader(null);
        } else {
            paint.setShader(gradient);
        }
        canvas.drawRect(progressRect, paint);
    }

    @Override
    public void postInvalidateOnAnimation() {
        // View.postInvalidateOnAnimation exists from API 16, so older devices fall back to an
        // immediate invalidate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            super.postInvalidateOnAnimation();
        } else {
            invalidate();
        }
    }
}
