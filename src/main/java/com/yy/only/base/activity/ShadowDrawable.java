/*
 * Background drawable for the DIY menu panel: draws the activity's blurred bitmap scaled down,
 * fills a color layer over it, then tiles a shadow strip across the top edge. The strip's height
 * comes from its image, and the blur and color only cover the area below it.
 */
package com.yy.only.base.activity;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.yy.only.base.R;

final class ShadowDrawable extends Drawable {
    final DiyActivity activity;
    final float scale;
    final int color;

    ShadowDrawable(DiyActivity activity, float scale, int color) {
        this.activity = activity;
        this.scale = scale;
        this.color = color;
    }

    @Override
    public final void draw(Canvas canvas) {
        // The shadow image is loaded on each draw; its intrinsic height sets the top strip's
        // height.
        BitmapDrawable bitmapDrawable = (BitmapDrawable) this.activity.getResources().getDrawable(R.drawable.menu_view_shadow_top);
        int intrinsicHeight = bitmapDrawable.getIntrinsicHeight();
        Rect bounds = getBounds();
        // Flag 1 is Paint.ANTI_ALIAS_FLAG.
        Paint paint = new Paint(1);
        canvas.save();
        // Clips to the area below the shadow strip so the blur never draws under it.
        canvas.clipRect(new Rect(bounds.left, bounds.top + intrinsicHeight, bounds.right, bounds.bottom));
        // Places the scaled bitmap so its bottom sits at height minus strip height; for example a
        // 300 high bound, a 20 high strip, a 100 high bitmap and scale 0.5 give a drawn height of
        // 200 and a shift of 280 - 200 = 80.
        canvas.translate(0.0f, (float) ((bounds.height() - intrinsicHeight) - ((int) (((float) this.activity.blurBitmap.getHeight()) / this.scale))));
        // The source bitmap is stretched to the full bound width and to its height divided by
        // scale.
        canvas.drawBitmap(this.activity.blurBitmap, new Rect(0, 0, this.activity.blurBitmap.getWidth(), this.activity.blurBitmap.getHeight()), new Rect(0, 0, bounds.width(), (int) (((float) this.activity.blurBitmap.getHeight()) / this.scale)), paint);
        canvas.restore();
        // The fill color is drawn after the restore over the same area below the strip, tinting
        // the blur when the color is partly transparent.
        paint.setColor(this.color);
        canvas.drawRect((float) bounds.left, (float) (bounds.top + intrinsicHeight), (float) bounds.right, (float) bounds.bottom, paint);
        // Repeat tiling on X spreads the strip across the full width instead of stretching it.
        bitmapDrawable.setTileModeX(Shader.TileMode.REPEAT);
        bitmapDrawable.setBounds(bounds.left, bounds.top, bounds.right, bounds.top + intrinsicHeight);
        bitmapDrawable.draw(canvas);
    }

    @Override
    public final int getOpacity() {
        // 0 is PixelFormat.UNKNOWN, so no opacity is promised to the framework.
        return 0;
    }

    @Override
    public final void setAlpha(int alpha) {
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
    }
}
