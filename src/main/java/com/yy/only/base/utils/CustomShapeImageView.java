/*
 * Image view whose mask depends on shapeType. With 1, the default, the view's own drawable bitmap
 * is the mask, so the image is clipped by its own alpha. With 2, the mask is rendered from the raw
 * resource resId through SvgImageView.renderSvg at the view's size.
 */
package com.yy.only.base.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;

public class CustomShapeImageView extends BaseImageView {
    private int shapeType = 1;
    private int resId;

    public CustomShapeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomShapeImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size ImageView measured is re-applied unchanged.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int measureWidth = getMeasuredWidth();
        int measuredHeight = getMeasuredHeight();

        setMeasuredDimension(measureWidth, measuredHeight);
    }

    @Override
    public final Bitmap getMask() {

        Bitmap bitmap = null;

        switch (shapeType) {
        case 1: {
            // The drawable must be a BitmapDrawable; any other type throws ClassCastException,
            // which BaseImageView.onDraw catches and logs.
            bitmap = ((BitmapDrawable) getDrawable()).getBitmap();
            break;
        }
        case 2: {
            bitmap = SvgImageView.renderSvg(context, getWidth(), getHeight(), resId);
            break;
        }
        }

        return bitmap;
    }
}
