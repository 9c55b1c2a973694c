/*
 * Draws a ring split into a highlight arc for progress and a light gray arc for the rest, both
 * starting at the top, with the percentage printed in the middle. progress is a fraction, so 0.25
 * sweeps 90° and prints 25%.
 */
package com.yy.only.base.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.yy.only.base.R;
import com.yy.only.base.utils.ScreenUtils;

public class CircleProgressView extends View {
    private float progress;
    private float baseRadius;
    private Paint paint;
    private float ringWidth;
    private boolean showText = true;

    public CircleProgressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaint();
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        baseRadius = 0;
        ringWidth = 0;
        progress = 0;
    }

    @Override
    @SuppressLint("DrawAllocation")
    public void onDraw(Canvas canvas) {
        int centerPoint = getWidth() / 2;
        float radius = 1 + baseRadius;
        float width = ringWidth / 2;
        // The square is centered at (w/2, w/2), with both axes taken from the width. Its half-size
        // is 1 + baseRadius + ringWidth / 2, so baseRadius 20 and ringWidth 4 give 23 px.
        RectF rect = new RectF(centerPoint - (width + radius), centerPoint - (width + radius),
                centerPoint + (width + radius), centerPoint + (width + radius));

        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(getResources().getColor(R.color.highlight));
        canvas.drawArc(rect, -90, 360 * progress, false, paint);
        paint.setARGB(255, 242, 242, 242);
        // The gray arc begins where the highlight ends and covers the remaining degrees, so
        // together they close the circle.
        canvas.drawArc(rect, 360 * progress - 90, 360 - 360 * progress, false, paint);

        float textSize = ScreenUtils.dpToPx(10.0F);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(textSize);
        paint.setColor(Color.BLACK);
        paint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        float textHeight = fontMetrics.bottom - fontMetrics.top;
        // Centers the font box vertically: height 60, bottom - top 14 and bottom 3 put the
        // baseline at 60 - 23 - 3 = 34.
        textHeight = getHeight() - (getHeight() - textHeight) / 2 - fontMetrics.bottom;
        if (showText) {
            // The fraction is truncated and printed with a leading space, so 0.456 becomes " 45%".
            String text = String.format(" %d%%", (int) (progress * 100));
            canvas.drawText(text, getWidth() / 2, textHeight, paint);
        }
    }
}
