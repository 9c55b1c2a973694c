/*
 * Image view that takes its size only from targetWidth and targetHeight, stretches its drawable to
 * that box with FIT_XY, and, when tintColor is non-zero, multiplies a solid colour over the drawn
 * image.
 */
package com.yy.only.base.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;

public class ScalableImageView extends android.widget.ImageView {
    private int targetWidth = 0;
    private int targetHeight = 0;
    private int tintColor = 0;
    private Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private PorterDuffXfermode blendMode = new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY);

    public ScalableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_XY);
    }

    public ScalableImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setScaleType(ScaleType.FIT_XY);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's specs are discarded, and both sides become EXACTLY specs built from the
        // target fields.
        super.onMeasure(MeasureSpec.makeMeasureSpec(targetWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(targetHeight, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        RectF bound = new RectF(0, 0, getWidth(), getHeight());
        // The offscreen layer holds only the image, so the MULTIPLY rectangle blends with the
        // image alone and not with whatever lies behind the view; restoreToCount then composites
        // the layer back.
        int count = canvas.saveLayer(bound, null, Canvas.ALL_SAVE_FLAG);
        super.onDraw(canvas);
        if (tintColor != 0) {
            maskPaint.setXfermode(blendMode);
            maskPaint.setColor(tintColor);
            canvas.drawRect(bound, maskPaint);
        }
        canvas.restoreToCount(count);
    }
}
