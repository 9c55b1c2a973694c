/*
 * Image view masked by a picture rendered from a raw resource. renderSvg draws the resource,
 * parsed by ImageDecoder, into a new view-sized ARGB bitmap. When resId is not positive, it fills
 * the whole bitmap with opaque black instead, so the mask keeps the entire image. BaseImageView
 * uses the result as its DST_IN mask.
 */
package com.yy.only.base.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Picture;
import android.graphics.RectF;
import android.util.AttributeSet;

import java.io.InputStream;

public class SvgImageView extends BaseImageView {
    private int resId;

    public SvgImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SvgImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public static Bitmap renderSvg(Context context, int width, int height, int resId) {

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);

        // An id of 0 or below means no resource; the picture is drawn at its own size from the
        // origin, not scaled to width and height.
        if (resId > 0) {
            InputStream inputStream = context.getResources().openRawResource(resId);
            Picture picture = ImageDecoder.parse(inputStream).getPicture();
            canvas.drawPicture(picture);
        } else {
            canvas.drawRect(new RectF(0, 0, width, height), paint);
        }

        return bitmap;
    }

    @Override
    public final Bitmap getMask() {
        return renderSvg(context, getWidth(), getHeight(), resId);
    }
}
