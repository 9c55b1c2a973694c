package com.yy.only.base.utils;

import android.app.WallpaperManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Picture;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;

import com.yy.only.base.BaseApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * Bitmap helpers: decoding, scaling, saving, colour effects and the system wallpaper.
 */
public final class ImageUtil {
    private static Bitmap cachedPreview;

    public static boolean isValidBitmap(Bitmap bitmap) {
        return bitmap != null && !bitmap.isRecycled() && bitmap.getWidth() > 0 && bitmap.getHeight() > 0;
    }

    public static Bitmap scaleBitmap(Bitmap bitmap, float scale) {
        int w = Math.max(1, Math.round(bitmap.getWidth() * scale));
        int h = Math.max(1, Math.round(bitmap.getHeight() * scale));
        return Bitmap.createScaledBitmap(bitmap, w, h, true);
    }

    public static Bitmap limitBitmapSize(Bitmap bitmap, int maxSize) {
        return limitBitmapSize(bitmap, maxSize, maxSize);
    }

    /**
     * Scales down, keeping the aspect ratio, until the bitmap fits; a fitting bitmap is returned as is.
     */
    public static Bitmap limitBitmapSize(Bitmap bitmap, int maxWidth, int maxHeight) {
        if (bitmap == null || (bitmap.getWidth() <= maxWidth && bitmap.getHeight() <= maxHeight)) {
            return bitmap;
        }
        return scaleBitmap(bitmap, Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight()));
    }

    /**
     * compress writes a JPEG, otherwise a lossless PNG. Missing parent directories are created.
     */
    public static boolean saveBitmap(Bitmap bitmap, String path, boolean compress) {
        if (!isValidBitmap(bitmap)) {
            return false;
        }
        FileOutputStream out = null;
        try {
            File file = new File(path);
            file.getParentFile().mkdirs();
            out = new FileOutputStream(file);
            return bitmap.compress(compress ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.PNG, 90, out);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static Bitmap decodeFile(String path) {
        return BitmapFactory.decodeFile(path);
    }

    /**
     * Sample size that brings the image at path close to, but not below, the requested size.
     */
    public static BitmapFactory.Options getSampleOptions(String path, float reqWidth, float reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = sampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return options;
    }

    private static int sampleSize(BitmapFactory.Options options, float reqWidth, float reqHeight) {
        int sample = 1;
        while (reqWidth > 0 && reqHeight > 0 && options.outWidth / (sample * 2) >= reqWidth
                && options.outHeight / (sample * 2) >= reqHeight) {
            sample *= 2;
        }
        return sample;
    }

    public static Bitmap decodeUri(ContentResolver resolver, Uri uri) {
        return decodeUri(resolver, uri, true, false);
    }

    /**
     * fitScreen samples the image down towards the screen size; mutable asks for an editable bitmap.
     */
    public static Bitmap decodeUri(ContentResolver resolver, Uri uri, boolean fitScreen, boolean mutable) {
        InputStream in = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            if (fitScreen) {
                options.inJustDecodeBounds = true;
                in = resolver.openInputStream(uri);
                BitmapFactory.decodeStream(in, null, options);
                in.close();
                options.inSampleSize = sampleSize(options, ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight());
                options.inJustDecodeBounds = false;
            }
            options.inMutable = mutable;
            in = resolver.openInputStream(uri);
            return BitmapFactory.decodeStream(in, null, options);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static Bitmap blurBitmap(Context context, Bitmap bitmap) {
        return blurBitmap(context, bitmap, 8);
    }

    public static Bitmap blurBitmap(Context context, Bitmap bitmap, int radius) {
        return blurBitmap(context, bitmap, radius, 0);
    }

    /**
     * Shrinks by radius and scales back; mode 1 scales without filtering, which gives a mosaic.
     */
    public static Bitmap blurBitmap(Context context, Bitmap bitmap, int radius, int mode) {
        if (!isValidBitmap(bitmap)) {
            return bitmap;
        }
        boolean filter = mode != 1;
        Bitmap small = Bitmap.createScaledBitmap(bitmap, Math.max(1, bitmap.getWidth() / radius),
                Math.max(1, bitmap.getHeight() / radius), filter);
        return Bitmap.createScaledBitmap(small, bitmap.getWidth(), bitmap.getHeight(), filter);
    }

    public static Bitmap applyBlurEffect(Bitmap bitmap) {
        return blurBitmap(null, bitmap, 8);
    }

    private static Bitmap applyColorMatrix(Bitmap bitmap, ColorMatrix matrix) {
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        new Canvas(result).drawBitmap(bitmap, 0, 0, paint);
        return result;
    }

    public static Bitmap toGrayscale(Bitmap bitmap) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0);
        return applyColorMatrix(bitmap, matrix);
    }

    public static Bitmap applyWarmFilter(Bitmap bitmap) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setScale(1.15f, 1.05f, 0.85f, 1f);
        return applyColorMatrix(bitmap, matrix);
    }

    public static Bitmap applyContrastCurve(Bitmap bitmap) {
        float c = 1.3f, t = 128f * (1 - c);
        return applyColorMatrix(bitmap, new ColorMatrix(new float[] { c, 0, 0, 0, t, 0, c, 0, 0, t, 0, 0, c, 0, t, 0, 0, 0, 1, 0 }));
    }

    /**
     * Sepia tone.
     */
    public static Bitmap applyOverlayEffect(Bitmap bitmap) {
        return applyColorMatrix(bitmap, new ColorMatrix(new float[] { 0.393f, 0.769f, 0.189f, 0, 0, 0.349f, 0.686f, 0.168f, 0, 0,
                0.272f, 0.534f, 0.131f, 0, 0, 0, 0, 0, 1, 0 }));
    }

    /**
     * Every pixel that is not transparent has the same colour, so the image can be tinted.
     */
    public static boolean isMonoBitmap(Bitmap bitmap) {
        if (!isValidBitmap(bitmap)) {
            return false;
        }
        int first = 0;
        boolean found = false;
        int step = Math.max(1, Math.min(bitmap.getWidth(), bitmap.getHeight()) / 64);
        for (int y = 0; y < bitmap.getHeight(); y += step) {
            for (int x = 0; x < bitmap.getWidth(); x += step) {
                int pixel = bitmap.getPixel(x, y);
                if ((pixel >>> 24) == 0) {
                    continue;
                }
                if (!found) {
                    first = pixel & 0xFFFFFF;
                    found = true;
                } else if ((pixel & 0xFFFFFF) != first) {
                    return false;
                }
            }
        }
        return found;
    }

    public static Bitmap tintBitmap(Bitmap bitmap, int color) {
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        new Canvas(result).drawBitmap(bitmap, 0, 0, paint);
        return result;
    }

    /**
     * Draws the bitmap centred in bounds at scale, clipped to mask when there is one. A non-zero
     * color tints it; a non-zero borderColor outlines the mask (or bounds) borderWidth wide.
     */
    public static void drawBitmapInBounds(Canvas canvas, Bitmap bitmap, RectF bounds, float scale, int color, Path mask,
            float borderWidth, int borderColor, boolean antiAlias, int alpha) {
        canvas.save();
        if (mask != null) {
            // The mask is in its shape's own units, and the bitmap was cropped to its bounds:
            // it is fitted to the bounds drawn into.
            RectF maskBounds = new RectF();
            mask.computeBounds(maskBounds, true);
            Matrix fit = new Matrix();
            fit.setRectToRect(maskBounds, bounds, Matrix.ScaleToFit.FILL);
            mask = new Path(mask);
            mask.transform(fit);
            canvas.clipPath(mask);
        }
        Paint paint = new Paint();
        paint.setAntiAlias(antiAlias);
        paint.setFilterBitmap(true);
        paint.setAlpha(alpha);
        if (color != 0) {
            paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        }
        if (isValidBitmap(bitmap)) {
            float w = bounds.width() * scale, h = bounds.height() * scale;
            canvas.drawBitmap(bitmap, null, new RectF(bounds.centerX() - w / 2, bounds.centerY() - h / 2,
                    bounds.centerX() + w / 2, bounds.centerY() + h / 2), paint);
        }
        canvas.restore();
        if (borderColor != 0 && borderWidth > 0) {
            paint = new Paint();
            paint.setAntiAlias(antiAlias);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(borderWidth);
            paint.setColor(borderColor);
            if (mask != null) {
                canvas.drawPath(mask, paint);
            } else {
                canvas.drawRect(bounds, paint);
            }
        }
    }

    public static Bitmap drawToBitmap(Picture picture, Rect size) {
        Bitmap bitmap = Bitmap.createBitmap(size.width(), size.height(), Bitmap.Config.ARGB_8888);
        new Canvas(bitmap).drawPicture(picture, new Rect(0, 0, size.width(), size.height()));
        return bitmap;
    }

    public static void useSoftwareLayer(View view) {
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    public static Intent createImagePickerIntent(String title) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        return Intent.createChooser(intent, title);
    }

    /**
     * The system (desktop) wallpaper as a bitmap, else the built-in default; null when neither can be read.
     */
    public static Bitmap loadDefaultWallpaper() {
        try {
            WallpaperManager wallpaperManager = WallpaperManager.getInstance(BaseApplication.getAppContext());
            Drawable drawable = wallpaperManager.getDrawable();
            if (drawable == null) {
                drawable = wallpaperManager.getBuiltInDrawable();
            }
            if (drawable instanceof BitmapDrawable) {
                return ((BitmapDrawable) drawable).getBitmap();
            }
            if (drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
                Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
                drawable.draw(new Canvas(bitmap));
                return bitmap;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static boolean setWallpaper(Bitmap bitmap) {
        try {
            WallpaperManager.getInstance(BaseApplication.getAppContext()).setBitmap(bitmap);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static Bitmap getCachedPreview() {
        return cachedPreview;
    }

    public static void cacheBitmap(Bitmap bitmap) {
        cachedPreview = bitmap;
    }

    public static void clearPreviewCache() {
        cachedPreview = null;
    }
}
