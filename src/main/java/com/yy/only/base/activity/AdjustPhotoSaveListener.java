/*
 * Ends AdjustPhotoActivity with the cropped photo. The crop's height is capped, the bitmap is
 * stored in BitmapCache under a fresh random UUID, and only that id goes back in the result intent
 * as KEY_IMAGE_ID. With no crop, the result is RESULT_CANCELED.
 */
package com.yy.only.base.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.yy.only.base.utils.BitmapCache;
import com.yy.only.base.utils.ImageUtil;
import com.yy.only.base.utils.ScreenUtils;

import java.util.UUID;

final class AdjustPhotoSaveListener implements View.OnClickListener {
    final AdjustPhotoActivity activity;

    AdjustPhotoSaveListener(AdjustPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Bitmap b = activity.photoView.getCroppedBitmap();
        if (b != null) {
            int height = b.getHeight();
            // The cap is the smaller of the screen height and 1920: a 2340-pixel screen gives 1920
            // and a 1280-pixel screen gives 1280, so a 3000-pixel crop is limited to one of those.
            int maxHeight = Math.min(ScreenUtils.getScreenHeight(), 1920);
            if (height > maxHeight) {
                Log.v("AdjustPhotoActivity", "scale the result image to max limit size(1920): height(" + height
                        + ")");
                // Width is passed as Integer.MAX_VALUE, so only the height limit applies.
                b = ImageUtil.limitBitmapSize(b, Integer.MAX_VALUE, maxHeight);
            }

            String id = UUID.randomUUID().toString();
            BitmapCache.getInstance().putBitmap(id, b);

            // The launching intent is reused as the result intent, with the id added to its
            // extras; a receiver must read the bitmap from the cache by that id.
            Intent intent = activity.getIntent();
            Bundle bundle = new Bundle();
            bundle.putString("KEY_IMAGE_ID", id);
            intent.putExtras(bundle);
            activity.setResult(Activity.RESULT_OK, intent);
        } else {
            activity.setResult(Activity.RESULT_CANCELED);
        }

        activity.finish();
    }
}
