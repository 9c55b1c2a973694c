/*
 * Decodes the photo, resolves the shape path string, and then hands both to the crop view once it
 * has a size. The crop view is added to the container in code and set up by
 * ShapePhotoLayoutListener, which reads cropView, photo and maskPath from this activity, so all
 * three must be assigned here before the first layout. On apply the cropped bitmap is put into
 * BitmapCache under a fresh UUID, and the caller receives that id in the result intent.
 */
package com.yy.only.base.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.yy.only.base.R;
import com.yy.only.base.utils.BitmapCache;
import com.yy.only.base.utils.ImageDecoder;
import com.yy.only.base.utils.ImageUtil;
import com.yy.only.base.utils.RawImageManager;
import com.yy.only.base.view.ShapeImageCropView;

import java.util.UUID;

/**
 * Crops the photo of "input_image_uri" to a shape: the fixed svg of KEY_FIX_SHAPE_SVG_STRING, else
 * the built-in shape KEY_DEFAULT_SHAPE_INDEX. The result is the cropped bitmap's cache id
 * (KEY_IMAGE_ID) and the shape used (EXTRA_MASK_PATH_STRING).
 */
public class ShapePhotoActivity extends BasicActivity implements View.OnClickListener {

    ShapeImageCropView cropView;
    Bitmap photo;
    String maskPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.adjust_photo_view);
        Intent intent = getIntent();
        photo = ImageUtil.decodeUri(getContentResolver(), Uri.parse(intent.getStringExtra("input_image_uri")), true, true);
        // A photo that cannot be decoded ends the screen as cancelled before any view is built.
        if (photo == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        maskPath = intent.getStringExtra("KEY_FIX_SHAPE_SVG_STRING");
        // A missing or empty svg string falls back to a built-in shape; without an index the first
        // id of RawImageManager's list is used.
        if (TextUtils.isEmpty(maskPath)) {
            int index = intent.getIntExtra("KEY_DEFAULT_SHAPE_INDEX", 0);
            // The built-in shape's data becomes maskPath, so the result carries a path string
            // either way.
            maskPath = ImageDecoder.parseResource(getResources(), RawImageManager.getInstance().getIds()[index]).getData();
        }
        cropView = new ShapeImageCropView(this);
        ((FrameLayout) findViewById(R.id.background_crop_view_container)).addView(cropView,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The view has no width or height until its first layout, so the crop area, photo and
        // shape are set from that callback.
        cropView.getViewTreeObserver().addOnGlobalLayoutListener(new ShapePhotoLayoutListener(this));
        findViewById(R.id.apply).setOnClickListener(this);
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.adjust_photo_button_zone).setVisibility(View.INVISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Back yields no bitmap, and so does apply when the crop view returns null; both end as
        // cancelled.
        Bitmap b = v.getId() == R.id.apply ? cropView.getCroppedBitmap() : null;
        if (b != null) {
            // A random key for each crop keeps results from overwriting one another in the cache.
            String id = UUID.randomUUID().toString();
            BitmapCache.getInstance().putBitmap(id, b);
            // The launching intent is reused, so the result also carries the extras the caller
            // passed in.
            Intent intent = getIntent();
            intent.putExtra("KEY_IMAGE_ID", id);
            intent.putExtra("EXTRA_MASK_PATH_STRING", maskPath);
            setResult(RESULT_OK, intent);
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
