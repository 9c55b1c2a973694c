/*
 * Round download button. A ring is always drawn, with a centered idle icon until startDownload()
 * is called. After that it shows a progress arc plus either a centered done icon or percentage
 * text. Clicks go to a CircleProgressClickListener that init() gives this view, and stateful icons
 * follow the view's drawable state through drawableStateChanged().
 */
package com.yy.only.base.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.yy.only.base.utils.ScreenUtils;

public class CircleDownloadProgressView extends View {
    private Paint textPaint;
    private Paint ringPaint;

    private Drawable idleIcon;
    private Drawable doneIcon;

    private int ringColor;
    /**
     * Ring stroke width of 1 dp in pixels, also used to inset the ring so the stroke stays inside
     * the view.
     */
    private int strokeWidth;
    private int progressColor;

    private String text;
    private int progress;

    boolean downloading;
    boolean showDoneIcon;

    CircleProgressListener listener;

    public CircleDownloadProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CircleDownloadProgressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setStyle(Paint.Style.FILL);
        strokeWidth = ScreenUtils.dpToPx(1.0F);
        ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(strokeWidth);
        setOnClickListener(new CircleProgressClickListener(this));
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();

        boolean bNeedInvalidate = false;
        if (idleIcon != null && idleIcon.isStateful()) {
            // Each setState result is OR-ed in, so one redraw covers a change to either icon.
            bNeedInvalidate |= idleIcon.setState(getDrawableState());
        }

        if (doneIcon != null && doneIcon.isStateful()) {
            bNeedInvalidate |= doneIcon.setState(getDrawableState());
        }

        if (bNeedInvalidate) {
            invalidate();
        }
    }

    public final void startDownload() {
        // A second call while already downloading is ignored and does not reset progress.
        if (downloading) {
            return;
        }
        downloading = true;
        invalidate();
        if (downloading) {
            // Progress restarts at 0 with the text "0%".
            progress = 0;
            text = "0%";
            invalidate();
        }

    }

    public final void setShowDoneIcon(boolean showDoneIcon) {
        if (this.showDoneIcon != showDoneIcon) {
            this.showDoneIcon = showDoneIcon;
            invalidate();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        final int width = getWidth();
        final int height = getHeight();
        // A 48 x 40 px view with a 2 px stroke gives radius min(22, 18) = 18 and a 36 px box moved
        // to (6, 2), centered in the view.
        int radius = Math.min((width / 2 - strokeWidth), (height / 2 - strokeWidth));
        Rect box = new Rect(0, 0, 2 * radius, 2 * radius);
        box.offset(width / 2 - radius, height / 2 - radius);
        ringPaint.setColor(ringColor);
        canvas.drawCircle(width / 2, height / 2, radius, ringPaint);

        if (!downloading) {
            // draw icon
            if (idleIcon != null) {
                int iw = idleIcon.getIntrinsicWidth();
                int ih = idleIcon.getIntrinsicHeight();
                // Integer halving centers the icon at its intrinsic size, so an odd size such as
                // 25 px loses a pixel and draws at 24.
                idleIcon.setBounds(width / 2 - iw / 2, height / 2 - ih / 2, width / 2 + iw / 2, height / 2 + ih / 2);
                idleIcon.draw(canvas);
            }
        } else {
            ringPaint.setColor(progressColor);
            // The arc starts at the top (-90°) and sweeps clockwise 3.6° per progress unit, so 50
            // draws half the circle and 100 the full ring.
            canvas.drawArc(new RectF(box), -90F, 3.6F * progress, false, ringPaint);

            // draw icon
            if (showDoneIcon && doneIcon != null) {
                int iw = doneIcon.getIntrinsicWidth();
                int ih = doneIcon.getIntrinsicHeight();
                doneIcon.setBounds(width / 2 - iw / 2, height / 2 - ih / 2, width / 2 + iw / 2, height / 2 + ih / 2);
                doneIcon.draw(canvas);
            } else if (!TextUtils.isEmpty(text)) {// draw text
                // 计算文字垂直位置
                float fontHeight = textPaint.descent() - textPaint.ascent();
                // The baseline sits half the font height minus the descent below center. With
                // ascent -10 and descent 3 that is 13 / 2 - 3 = 3.5 px, which centers the glyph
                // box vertically.
                fontHeight = fontHeight / 2 - textPaint.descent();
                float textLength = textPaint.measureText(text);
                canvas.drawText(text, getWidth() / 2 - textLength / 2, getHeight() / 2 + fontHeight, textPaint);
            }
        }
    }
}
