/*
 * Animated progress view: a circle is filled from below by a wave whose level follows progress as
 * a percentage, with the number and a percent sign drawn on top. Each onDraw rebuilds the wave
 * path and draws the circle into an offscreen bitmap. It then draws the wave with SRC_IN, so the
 * wave appears only where the circle is. Finally it copies the bitmap to the screen and schedules
 * the next frame 10 ms later.
 */
package com.yy.only.base.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.View;

public class WaveLoadingView extends View {

    private PorterDuffXfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
    private Bitmap waveBitmap;
    private Paint wavePaint = new Paint();
    private Path wavePath;
    private final Paint circlePaint;
    private Canvas bitmapCanvas;
    private int waveOffset;
    private int viewWidth;
    private int viewHeight;
    private int waveY;
    private boolean rising = false;
    private Paint textPaint;
    private int progress;

    public WaveLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveLoadingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        wavePaint.setStrokeWidth(10);
        wavePath = new Path();
        wavePaint.setAntiAlias(true);
        wavePaint.setColor(Color.parseColor("#885594fd"));

        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        circlePaint.setColor(Color.parseColor("#20000000"));

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    /**
     * Width and height are taken only from EXACTLY specs. In any other mode the previous values
     * are reported, which are 0 before the first exact pass.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        // 宽高为精确值
        if (widthMode == MeasureSpec.EXACTLY) {
            viewWidth = widthSize;
        }
        if (heightMode == MeasureSpec.EXACTLY) {
            viewHeight = heightSize;
        }
        waveY = viewHeight;
        setMeasuredDimension(viewWidth, viewHeight);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // A zero dimension skips bitmap creation, and onDraw uses waveBitmap and bitmapCanvas
        // without checks. onDraw therefore relies on an earlier size change with a nonzero width
        // and height.
        if (w != 0 && h != 0) {
            waveBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            bitmapCanvas = new Canvas(waveBitmap);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // Bounces the offset: rising turns on above 50 and off below 0, so the offset climbs 0..51
        // and then falls back to -1.
        if (waveOffset > 50){
            rising = true;
        } else if (waveOffset < 0){
            rising = false;
        }

        if (rising) {
            waveOffset--;
        } else {
            waveOffset++;
        }

        wavePath.reset();
        // Progress sets the wave's baseline from the bottom up, e.g. height 400 at progress 25
        // gives waveY 300.
        waveY = (int) (viewHeight * (1 - progress / 100f));
        wavePath.moveTo(0, waveY);
        // Both control points share x = 100 + 2 * offset (98 to 202 px) and sit 50 px below and
        // above the baseline. This gives one S-shaped crest that sways as the offset moves.
        wavePath.cubicTo(100 + waveOffset * 2, waveY + 50, 100 + waveOffset * 2, waveY - 50, viewWidth, waveY);
        wavePath.lineTo(viewWidth, viewHeight);
        wavePath.lineTo(0, viewHeight);
        wavePath.close();

        waveBitmap.eraseColor(Color.parseColor("#00000000"));

        bitmapCanvas.drawCircle(viewWidth / 2, viewHeight / 2, viewWidth / 2, circlePaint);
        wavePaint.setXfermode(xfermode);
        bitmapCanvas.drawPath(wavePath, wavePaint);
        wavePaint.setXfermode(null);

        canvas.drawBitmap(waveBitmap, 0, 0, null);

        String text = progress + "";
        textPaint.setTextSize(100);
        float textWidth = textPaint.measureText(text);
        canvas.drawText(text, viewWidth / 2 - textWidth / 2, viewHeight / 2 + 15, textPaint);
        textPaint.setTextSize(60);
        canvas.drawText("%", viewWidth / 2 + 50, viewHeight / 2 - 20, textPaint);

        postInvalidateDelayed(10);
    }
}
