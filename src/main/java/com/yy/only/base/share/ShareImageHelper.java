/*
 * Builds a composite share image and writes bitmaps to PNG files; both methods are static and keep
 * no state. createShareBitmap decodes an image file and stretches it to a fixed 576x1024 size. It
 * draws that image at the top of a taller canvas filled with a light colour, then adds two
 * centered text lines and two equally sized resource images side by side. saveBitmapToFile writes
 * any bitmap to share.png in the image cache directory and returns the file's absolute path.
 */
package com.yy.only.base.share;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Environment;
import android.util.Log;

import com.yy.only.base.R;
import com.yy.only.base.utils.DebugLog;
import com.yy.only.base.utils.StoragePaths;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 分享图片辅助类
 */
public final class ShareImageHelper {

    /**
     * 最大的图片宽度
     */
    private static final int MAX_IMAGE_WIDTH_SHARE = 576;

    /**
     * 最大的图片高度
     */
    private static final int MAX_IMAGE_HEIGHT_SHARE = 1024;

    public static Bitmap createShareBitmap(String src, Resources resources) {
        Bitmap shareBitmap = null;
        Bitmap specialSnapshot = BitmapFactory.decodeFile(src);
        // decodeFile gives null for a missing or undecodable file, and in that case the method
        // returns null without drawing anything.
        if (specialSnapshot != null) {
            //规范图片
            Bitmap sp = Bitmap.createScaledBitmap(specialSnapshot, MAX_IMAGE_WIDTH_SHARE, MAX_IMAGE_HEIGHT_SHARE, false);
            //二维码
            Bitmap qrCode = BitmapFactory.decodeResource(resources, R.drawable.share_qr_code);
            //拉钩
            Bitmap handWeixin = BitmapFactory.decodeResource(resources, R.drawable.share_hand_weixin);
            //缩略图宽度
            int lastWidth = sp.getWidth() / 2 - 45;
            // The source was scaled to exactly 576x1024 with no aspect ratio kept and no
            // filtering, so every later coordinate follows from those sizes. Each bottom image
            // gets a square of lastWidth = 576 / 2 - 45 = 243 px, which leaves 45 px spare in its
            // half.
            Bitmap lowQrCode = Bitmap.createScaledBitmap(qrCode, lastWidth, lastWidth, false);
            Bitmap lowHandWeixin = Bitmap.createScaledBitmap(handWeixin, lastWidth, lastWidth, false);

            // The canvas height is the 243 px image row plus the 1024 px picture plus 200 px more,
            // giving 1467 px.
            int height = (int) Math.ceil(lowQrCode.getHeight() + sp.getHeight() + 200);
            shareBitmap = Bitmap.createBitmap(sp.getWidth(), height, sp.getConfig());

            Canvas canvas = new Canvas(shareBitmap);

            canvas.drawColor(Color.parseColor("#f9f9f6"));

            canvas.drawBitmap(shareBitmap, new Matrix(), null);
            canvas.drawBitmap(sp, 0, 0, null);

            int startColor = 0;
            // Text rows start at the bottom edge of the scaled image; the first baseline is moved
            // down by the font ascent so its glyphs sit below the image.
            int paddingTop = startColor + sp.getHeight();

            String appName = resources.getString(R.string.app_name);
            String progBlue = appName + resources.getString(R.string.lock_share_text_row_one);
            String regularBlack = resources.getString(R.string.lock_share_text_row_two) + appName;

            Paint paint = new Paint();
            paint.setColor(Color.parseColor("#52b7ff"));
            paint.setTextSize(32);
            paddingTop -= (int) paint.ascent();
            int textWidth = (int) paint.measureText(progBlue);
            // The text x is (576 - measured width) / 2, which centers each line. A line wider than
            // 576 px gets a negative x and is clipped on both sides.
            canvas.drawText(progBlue, (sp.getWidth() - textWidth) / 2, paddingTop, paint);
            // The second baseline sits 50 px below the first, and the images start 25 px below the
            // second baseline.
            paddingTop += 50;

            paint.setColor(Color.parseColor("#5f6569"));
            paint.setTextSize(25);
            textWidth = (int) paint.measureText(regularBlack);
            canvas.drawText(regularBlack, (sp.getWidth() - textWidth) / 2, paddingTop, paint);
            paddingTop += 25;

            // Each image is centered in its half of the width: x = (288 - 243) / 2 = 22 on the
            // left and 22 + 288 = 310 on the right.
            canvas.drawBitmap(lowQrCode, (sp.getWidth() / 2 - lastWidth) / 2, paddingTop, null);
            canvas.drawBitmap(lowHandWeixin, (sp.getWidth() / 2 - lastWidth) / 2 + sp.getWidth() / 2, paddingTop, null);

            //保存图片
            if (DebugLog.isEnabled()) {
                // When debug logging is on, a copy of the composite is also written as test.png at
                // the external storage root. Otherwise only a log line is written.
                String path = Environment.getExternalStorageDirectory().getPath() + "/test.png";
                File file = new File(path);
                try {
                    FileOutputStream out = new FileOutputStream(file);
                    shareBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    out.flush();
                    out.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Log.d("Debug", "Debug Mode is closed");
            }
        }
        return shareBitmap;
    }

    public static String saveBitmapToFile(Bitmap bitmap) {
        // The file name is fixed, so each call overwrites the previous share.png.
        File file = new File(StoragePaths.getImageCacheDir(), "share.png");
        //保存图片
        try {
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        DebugLog.debug("share image path->" + file.getAbsolutePath());
        // The path is returned even when writing threw, because the exception is only printed.
        return file.getAbsolutePath();
    }
}
