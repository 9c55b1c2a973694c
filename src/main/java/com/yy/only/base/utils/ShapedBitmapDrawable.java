/*
 * Drawable that inset its own bounds by a padding and hands the drawing to
 * ImageUtil.drawBitmapInBounds. The constructors differ only in which fields they default before
 * all reach initialize. Each setter stores a value and calls invalidateSelf, so the host view
 * redraws with it.
 */
package com.yy.only.base.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * Draws a bitmap clipped to a path, with padding, scale, color, border width and colour, and opacity,
 * via ImageUtil.drawBitmapInBounds.
 */
public final class ShapedBitmapDrawable extends Drawable {
    private int color;
    private Bitmap bitmap;
    private float borderWidth;
    private int borderColor;
    private RectF bounds;
    private Path path;
    private boolean antiAlias;
    /**
     * Passed unchanged to ImageUtil.drawBitmapInBounds at each draw.
     */
    private float scale;
    /**
     * Fraction from 0 to 1, turned into a 0 to 255 alpha at each draw.
     */
    private float opacity;
    /**
     * Inset in pixels applied on every side of the drawable's bounds.
     */
    private float padding;

    /**
     * Goes through the private overload, giving padding 12.5 with no shape path.
     */
    public ShapedBitmapDrawable(Bitmap bitmap, int color, float scale) {
        this(bitmap, color, scale, (byte) 0);
    }


    private ShapedBitmapDrawable(Bitmap bitmap, int color, float scale, byte b) {
        // Default padding 12.5, no path or bounds, zero border width and colour, full opacity.
        this(bitmap, 12.5F, color, null, null, 0.0F, 0, false, scale, 1.0F);
    }

    public ShapedBitmapDrawable(Bitmap bitmap, int color, String shapeType, float borderWidth, int borderColor, float scale) {
        // Padding 7.5; the path comes from ShapeUtils.parse for the shape type.
        this(bitmap, 7.5F, color, shapeType, borderWidth, borderColor, false, scale, 1.0F);
    }

    /**
     * A null or unknown shape type yields whatever ShapeUtils.parse returns for it.
     */
    public ShapedBitmapDrawable(Bitmap bitmap, float padding, int color, String shapeType, float borderWidth, int borderColor, boolean antiAlias, float scale, float opacity) {
        RectF rectF = new RectF();
        // parse receives rectF, which becomes this drawable's stored bounds.
        Path path = ShapeUtils.parse(shapeType, rectF);
        this.initialize(bitmap, padding, color, path, rectF, borderWidth, borderColor, antiAlias, scale, opacity);
    }

    /**
     * Same as the full constructor without anti-aliasing and at full opacity.
     */
    public ShapedBitmapDrawable(Bitmap bitmap, float padding, int color, Path path, RectF rectf, float borderWidth, int borderColor, float scale) {
        this(bitmap, padding, color, path, rectf, borderWidth, borderColor, false, scale, 1.0F);
    }

    public ShapedBitmapDrawable(Bitmap bitmap, float padding, int color, Path path, RectF rectf, float borderWidth, int borderColor, boolean antiAlias, float scale, float opacity) {
        this.initialize(bitmap, padding, color, path, rectf, borderWidth, borderColor, antiAlias, scale, opacity);
    }

    private void initialize(Bitmap bitmap, float padding, int color, Path path, RectF rectf, float borderWidth, int borderColor, boolean antiAlias, float scale, float opacity) {
        this.bitmap = bitmap;
        this.color = color;
        this.path = path;
        this.bounds = rectf;
        this.borderWidth = borderWidth;
        this.borderColor = borderColor;
        this.antiAlias = antiAlias;
        this.scale = scale;
        this.opacity = opacity;
        this.padding = padding;
    }

    /**
     * Each setter redraws immediately via invalidateSelf.
     */
    public final void setScale(float scale) {
        this.scale = scale;
        this.invalidateSelf();
    }

    public final void setBorderWidth(float borderWidth) {
        this.borderWidth = borderWidth;
        this.invalidateSelf();
    }

    public final void setBorderColor(int color) {
        this.borderColor = color;
        this.invalidateSelf();
    }

    public final void setColor(int color) {
        this.color = color;
        this.invalidateSelf();
    }

    public final void setOpacity(float opacity) {
        this.opacity = opacity;
        this.invalidateSelf();
    }

    @Override
    public final void draw(Canvas canvas) {
        // The result is copied so insetting does not change the drawable's own bounds.
        RectF r = new RectF(this.getBounds());
        r.inset(this.padding, this.padding);
        // Example: bounds 0,0,100,100 with padding 12.5 draw into 12.5,12.5,87.5,87.5. Opacity 0.5
        // becomes (int)127.5 = 127.
        ImageUtil.drawBitmapInBounds(canvas, this.bitmap, r, this.scale, this.color, path, borderWidth, this.borderColor, antiAlias, (int) (opacity * 255.0F));
    }

    /**
     * Transparency is controlled through setOpacity only; this override has no effect.
     */
    @Override
    public final void setAlpha(int alpha) {
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public final int getOpacity() {
        // UNKNOWN makes no claim of opaqueness, since transparency depends on the shape and the
        // opacity.
        return PixelFormat.UNKNOWN;
    }
}
