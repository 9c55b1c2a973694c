/*
 * Draws a font preview tile entirely by itself, without ImageView's own drawing. onDraw builds the
 * tile in an offscreen layer: a dark veil, then during downloads a transparent ring and a pie
 * wedge cut into it by progress, an optional pause icon, and finally the preview drawn beneath
 * everything. The setters gate one another: disabled blocks downloading, paused and progress
 * changes, and paused and progress change only while downloading. The listener field is assigned
 * by the owning list, not here.
 */
package com.yy.only.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.yy.only.safe1.R;

public class TypefaceListItemView extends ImageView {

    /**
     * Set through setImageBitmap; onDraw draws nothing while it is null.
     */
    Bitmap previewBitmap;
    TypefaceItemActions listener;
    /**
     * Holds SRC mode: drawing a transparent colour in SRC replaces layer pixels with transparency
     * and so cuts holes in the veil.
     */
    PorterDuffXfermode clearXfermode;
    PorterDuffXfermode srcOverXfermode;
    Paint overlayPaint;
    /**
     * Built on the first paused frame using that frame's size, then reused on later frames.
     */
    Path clipPath;
    Paint layerPaint;
    Bitmap pauseIcon;

    boolean disabled;
    boolean downloading;
    boolean paused;
    int progress;

    public TypefaceListItemView(Context context) {
        super(context);
        initPaints();
    }

    public TypefaceListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public TypefaceListItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaints();
    }

    private void initPaints() {
        // A software layer makes the clipPath and Porter-Duff drawing in onDraw run on a software
        // canvas.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        overlayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        layerPaint = new Paint();
        clearXfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC);
        srcOverXfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER);
        pauseIcon = BitmapFactory.decodeResource(getResources(), R.drawable.typeface_item_icon_pause);
    }

    /**
     * Invalidates only on a real change, so the highlight strip is redrawn.
     */
    @Override
    public void setActivated(boolean boo) {
        if (isActivated() != boo) {
            super.setActivated(boo);
            invalidate();
        }
    }

    public final void setDisabled(boolean boo) {
        if (this.disabled != boo) {
            this.disabled = boo;
            invalidate();
        }
    }

    public final void setDownloading(boolean boo) {
        if (!this.disabled) {
            if (this.downloading != boo) {
                this.downloading = boo;
                invalidate();
            }
        }
    }

    /**
     * Paused and progress changes are taken only when the tile is not disabled and is downloading,
     * so updates for an idle tile are dropped.
     */
    public final void setPaused(boolean boo) {
        if (!this.disabled) {
            if (this.downloading) {
                if (this.paused != boo) {
                    this.paused = boo;
                    invalidate();
                }
            }
        }
    }

    public final void setProgress(int progress) {
        if (!this.disabled) {
            if (this.downloading) {
                if (this.progress != progress) {
                    this.progress = progress;
                    invalidate();
                }
            }
        }
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        if (previewBitmap != bm) {
            previewBitmap = bm;
            invalidate();
        }

    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (previewBitmap != null) {
            // get a reusable graphics context in a new layer
            canvas.saveLayer(0f, 0f, getWidth(), getHeight(), layerPaint, Canvas.ALL_SAVE_FLAG);

            // The veil is black at alpha 76 of 255, about 30 percent; disabled tiles skip it and
            // all download marks.
            if (!disabled) {
                int w = getWidth();
                int h = getHeight();
                overlayPaint.setColor(Color.BLACK);
                overlayPaint.setAlpha(76);
                canvas.drawRect(0, 0, w, h, overlayPaint);
                overlayPaint.setAlpha(255);
                if (downloading) {
                    canvas.save();
                    // r is 60 percent of the larger half side: a 150 by 150 tile gives 75 × 0.6 =
                    // 45.
                    float r = Math.max(getWidth() / 2, getHeight() / 2) * 0.6f;
                    overlayPaint.setXfermode(clearXfermode);
                    overlayPaint.setStyle(Style.STROKE);
                    overlayPaint.setColor(Color.TRANSPARENT);
                    overlayPaint.setStrokeWidth(10);
                    canvas.translate(getWidth() / 2, getHeight() / 2);
                    // The ring is a 10 px stroke in transparent SRC, so it becomes a hole in the
                    // veil.
                    canvas.drawCircle(0, 0, r, overlayPaint);
                    overlayPaint.setStyle(Style.FILL);
                    RectF arcRect = new RectF(-r, -r, r, r);
                    // The sweep starts at 12 o'clock and grows 3.6 degrees per percent: progress
                    // 50 cuts a half disc and 100 the full disc.
                    canvas.drawArc(arcRect, -90, 3.6f * progress, true, overlayPaint);
                    overlayPaint.setAlpha(255);
                    overlayPaint.setXfermode(srcOverXfermode);
                    canvas.restore();
                    if (paused) {
                        if (pauseIcon != null) {
                            // The icon half-size is the smaller of r − 15 and half the icon's
                            // smaller side: r 45 with a 40 by 40 icon gives min(30, 20) = 20.
                            float size = Math.min(Math.max(getWidth() / 2, getHeight() / 2) * 0.6f - 15,
                                    Math.min(pauseIcon.getWidth() / 2, pauseIcon.getHeight() / 2));
                            canvas.save();
                            canvas.translate(getWidth() / 2, getHeight() / 2);
                            overlayPaint.setXfermode(clearXfermode);
                            overlayPaint.setAlpha(255);
                            if (clipPath == null) {
                                clipPath = new Path();
                                clipPath.addCircle(0, 0, size - 2, Path.Direction.CCW);
                            }
                            // The circular clip, 2 px inside the icon's half-size, trims the icon
                            // to a disc.
                            canvas.clipPath(clipPath);
                            // In SRC mode the icon's pixels replace the layer's pixels inside the
                            // clip, transparent ones included.
                            canvas.drawBitmap(pauseIcon, new Rect(0, 0, pauseIcon.getWidth(), pauseIcon.getHeight()),
                                    new RectF(-size, -size, size, size), overlayPaint);
                            overlayPaint.setXfermode(srcOverXfermode);
                            canvas.restore();
                        }
                    }
                }
            }
            // Drawn after the overlay with DST_OVER, so the preview lands beneath the overlay.
            overlayPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OVER));
            canvas.drawBitmap(previewBitmap, new Rect(0, 0, previewBitmap.getWidth(), previewBitmap.getHeight()),
                    new RectF(0, 0, getWidth(), getHeight()), overlayPaint);
            // Resets the mode so later drawing with this paint composites normally.
            overlayPaint.setXfermode(srcOverXfermode);
            if (isActivated()) {
                overlayPaint.setColor(getResources().getColor(R.color.highlight));
                // Activated tiles get a 5 px highlight strip along the bottom edge.
                canvas.drawRect(0, getHeight() - 5, getWidth(), getHeight(), overlayPaint);
            }
            // commit final drawing to the window
            canvas.restore();
        }
    }
}
