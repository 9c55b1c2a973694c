/*
 * Draws the view's drawable through a mask. onDraw renders the drawable into an off-screen ARGB
 * bitmap the size of the view. It then composites the bitmap returned by the subclass's getMask
 * onto it with DST_IN, and draws the result inside a saved layer. The masked bitmap is held only
 * weakly, so it is reused across draws until the garbage collector reclaims it or it is recycled,
 * and is then rebuilt. In edit mode the plain ImageView drawing is used instead.
 */
package com.yy.only.base.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Xfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

public abstract class BaseImageView extends ImageView {
    protected Context context;
    private static final String TAG = BaseImageView.class.getSimpleName();

    private Bitmap maskBitmap;
    private Paint paint;

    // performance
    private static final Xfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
    /**
     * Weak so the cache never keeps the bitmap alive by itself; a cleared or recycled reference
     * makes onDraw rebuild it from the drawable and a fresh mask.
     */
    private WeakReference<Bitmap> cachedBitmap;

    /**
     * Supplies the mask composited onto the drawable each time the cached bitmap is rebuilt; it is
     * drawn at the origin without scaling, so its pixels line up with the view only if it matches
     * the view's size.
     */
    public abstract Bitmap getMask();

    public BaseImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    public BaseImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init(context);
    }

    private void init(Context context) {
        this.context = context;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (isInEditMode()) {
            super.onDraw(canvas);
            return;
        }

        // Drawing happens inside an off-screen layer covering the view, and the restore in finally
        // returns the canvas to its earlier state even when drawing throws.
        int saveCount = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.MATRIX_SAVE_FLAG | Canvas.CLIP_SAVE_FLAG | Canvas.HAS_ALPHA_LAYER_SAVE_FLAG
                | Canvas.FULL_COLOR_LAYER_SAVE_FLAG | Canvas.CLIP_TO_LAYER_SAVE_FLAG);

        try {
            Bitmap b = cachedBitmap != null ? cachedBitmap.get() : null;

            // The do/while(false) block lets a missing drawable break out early, leaving b null so
            // nothing is drawn this frame.
            if (b == null || b.isRecycled())
                do {
                    Drawable d = getDrawable();
                    if (d == null)
                        break;

                    // The drawable is stretched to the full view bounds; a zero width or height
                    // makes createBitmap throw, which the catch below logs.
                    b = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas c = new Canvas(b);
                    d.setBounds(0, 0, getWidth(), getHeight());
                    d.draw(c);

                    if (maskBitmap != null) {
                        maskBitmap.isRecycled();
                    }

                    maskBitmap = getMask();

                    paint.reset();
                    paint.setFilterBitmap(false);
                    // DST_IN keeps the drawable's colours and multiplies their alpha by the mask's
                    // alpha, so fully transparent mask pixels cut the image away.
                    paint.setXfermode(xfermode);
                    // apply the mask to the drawn drawable
                    c.drawBitmap(maskBitmap, 0, 0, paint);
                    cachedBitmap = new WeakReference<Bitmap>(b);
                } while (false);

            if (b != null) {
                // draw the masked bitmap onto the view's canvas
                paint.setXfermode(null);
                canvas.drawBitmap(b, 0, 0, paint);
            }
        } catch (Exception e) {
            // Failures are logged with the view id rather than rethrown, so a failed draw leaves
            // the view blank for that frame.
            System.gc();

            Log.e(TAG, String.format("Failed to draw, Id :: %s. Error occurred :: %s",
                    getId(), e.toString()));
        } finally {
            canvas.restoreToCount(saveCount);
        }
    }
}
