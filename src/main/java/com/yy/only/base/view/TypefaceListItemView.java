/*
 * Draws one typeface preview bitmap under state overlays. An unchecked item is dimmed. When its
 * progress is visible, a pie wedge erases the dim as progress goes from 0 to 100, and a round
 * pause icon sits in the centre while playing. An activated item gets a 5-pixel highlight bar
 * along the bottom. Each setter invalidates only when its value really changes, and the progress
 * setters are ignored for checked items. All drawing happens in onDraw inside one offscreen layer,
 * where Porter-Duff modes let the erased overlay pixels show the image at full strength.
 */
package com.yy.only.base.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.yy.only.base.R;

public class TypefaceListItemView extends ImageView {
    /**
     * When true, onDraw paints no dim overlay and no progress, and the progress setters do
     * nothing.
     */
    boolean checked;
    /**
     * Percent from 0 to 100, drawn as a sweep of progress * 3.6 degrees.
     */
    int progress;
    boolean playing;
    Bitmap pauseIcon;
    PorterDuffXfermode srcXfermode;
    PorterDuffXfermode srcOverXfermode;
    Paint paint;
    Paint layerPaint;
    Path clipPath;
    boolean progressVisible;
    Bitmap image;
    TypefaceItemActionListener listener;

    public TypefaceListItemView(Context context) {
        super(context);
        initPaints();
    }

    public TypefaceListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public TypefaceListItemView(Context context,
            AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    private void initPaints() {
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // Flag 3 is ANTI_ALIAS_FLAG plus FILTER_BITMAP_FLAG.
        this.paint = new Paint(3);
        this.layerPaint = new Paint();
        this.srcXfermode = new PorterDuffXfermode(android.graphics.PorterDuff.Mode.SRC);
        this.srcOverXfermode = new PorterDuffXfermode(android.graphics.PorterDuff.Mode.SRC_OVER);
        this.pauseIcon = BitmapFactory.decodeResource(getResources(), R.drawable.typeface_item_icon_pause);
    }

    @Override
    public void setActivated(boolean activated) {
        if (isActivated() != activated) {
            super.setActivated(activated);
            invalidate();
        }
    }

    public final void setChecked(boolean checked) {
        if (this.checked != checked) {
            this.checked = checked;
            invalidate();
        }
    }

    public final void setProgressVisible(boolean progressVisible) {
        // Ignored while checked; setPlaying and setProgress in turn do nothing until this is true.
        if (checked || (this.progressVisible == progressVisible))
            return;
        this.progressVisible = progressVisible;
        invalidate();
    }

    public final void setPlaying(boolean playing) {
        if ((checked) || (!progressVisible) || (this.playing == playing))
            return;
        this.playing = playing;
        invalidate();
    }

    public final void setProgress(int progress) {
        if ((checked) || (!progressVisible) || (this.progress == progress))
            return;
        this.progress = progress;
        invalidate();
    }

    @Override
    public void setImageBitmap(Bitmap image) {
        // The bitmap is only stored here and compared by reference. onDraw never calls super, so
        // only this bitmap is painted.
        if (this.image != image) {
            this.image = image;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (null == image) {
            return;
        }
        // Everything up to the final restore goes into one layer, so the SRC draws below replace
        // pixels only inside that layer and not the views behind it.
        canvas.saveLayer(0.0F, 0.0F, getWidth(), getHeight(), layerPaint,
                Canvas.ALL_SAVE_FLAG | Canvas.ALL_SAVE_FLAG);
        if (!this.checked) {
            float i = getWidth();
            float j = getHeight();
            this.paint.setColor(Color.BLACK);
            // Alpha 76 of 255 gives a black overlay of about 30 percent.
            this.paint.setAlpha(76);
            canvas.drawRect(0, 0, i, j, this.paint);
            this.paint.setAlpha(255);
            Bitmap icon;
            if (this.progressVisible) {
                float k;
                float l;
                canvas.save();
                // The radius is 60 percent of the larger half side, e.g. 45 for a 150 by 150 view;
                // the halves use integer division.
                float f = Math.max(getWidth() / 2, getHeight() / 2) * 0.6F;
                this.paint.setXfermode(this.srcXfermode);
                this.paint.setStyle(Paint.Style.STROKE);
                // A transparent colour drawn with SRC writes alpha 0, so the ring and the wedge
                // erase the dim overlay rather than paint over it.
                this.paint.setColor(Color.TRANSPARENT);
                this.paint.setStrokeWidth(10.0f);
                canvas.translate(getWidth() / 2, getHeight() / 2);
                canvas.drawCircle(0, 0, f, this.paint);
                this.paint.setStyle(Paint.Style.FILL);
                // The sweep starts at -90 degrees, which is the top, and runs clockwise: progress
                // 25 clears a quarter wedge and 100 clears the whole circle.
                canvas.drawArc(
                        new RectF(-f, -f, f, f),
                        -90,
                        this.progress * 3.6F, true, this.paint);
                this.paint.setAlpha(255);
                this.paint.setXfermode(this.srcOverXfermode);
                canvas.restore();
                if ((this.playing) && (this.pauseIcon != null)) {
                    icon = this.pauseIcon;
                    k = Math.max(getWidth() / 2, getHeight() / 2) * 0.6F;
                    // The icon's half size is the smaller of radius minus 15 and half the icon's
                    // smaller side, e.g. radius 45 with a 48 by 48 icon gives min(30, 24) = 24.
                    l = Math.min(k - 15,
                            Math.min(icon.getWidth() / 2, icon.getHeight() / 2));
                    canvas.save();
                    canvas.translate(getWidth() / 2, getHeight() / 2);
                    this.paint.setXfermode(this.srcXfermode);
                    this.paint.setAlpha(255);
                    if (clipPath == null) {
                        clipPath = new Path();
                        clipPath.addCircle(0, 0, l - 2,
                                Path.Direction.CCW);
                    }
                    canvas.clipPath(clipPath);
                    canvas.drawBitmap(icon, new Rect(0, 0, icon.getWidth(),
                            icon.getHeight()), new RectF(-l, -l, l, l), this.paint);
                    this.paint.setXfermode(this.srcOverXfermode);
                    canvas.restore();
                }
            }
        }
        // Drawn after the overlay inside the layer with DST_OVER, so it lands beneath the overlay.
        this.paint.setXfermode(new PorterDuffXfermode(android.graphics.PorterDuff.Mode.DST_OVER));
        canvas.drawBitmap(image,
                new Rect(0, 0, image.getWidth(), image.getHeight()), new RectF(0, 0, getWidth(),
                        getHeight()), this.paint);
        this.paint.setXfermode(this.srcOverXfermode);
        if (isActivated()) {
            // Drawn with SRC_OVER on top of everything, so the bar keeps its full colour even over
            // the dimmed area.
            this.paint.setColor(getResources().getColor(R.color.highlight));
            canvas
                    .drawRect(0, getHeight() - 5, getWidth(), getHeight(), this.paint);
        }
        canvas.restore();
    }

}
