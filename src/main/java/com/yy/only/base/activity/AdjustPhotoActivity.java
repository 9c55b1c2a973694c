/*
 * Loads a photo from a URI string extra into a ShapeCropOverlayView and wires apply, back and six
 * filter buttons to their own listeners. If the photo can't be decoded, the activity ends with
 * RESULT_CANCELED and attaches nothing. showProgress and hideProgress are static and take the
 * activity, pairing up through its progressDialog field. onDestroy hides any dialog still showing.
 */
package com.yy.only.base.activity;

import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.yy.only.base.R;
import com.yy.only.base.utils.ImageUtil;
import com.yy.only.base.utils.StatusBarUtils;
import com.yy.only.base.view.LockLoadingDialog;
import com.yy.only.base.view.ShapeCropOverlayView;

public class AdjustPhotoActivity extends BasicActivity {

    ShapeCropOverlayView photoView;
    LockLoadingDialog progressDialog;

    /**
     * Stays null when the URI string is empty or decoding fails, and that null is what ends the
     * activity below.
     */
    Bitmap originalBitmap;

    /**
     * Does nothing when no dialog is showing, and clears the field so a repeated call is a no-op.
     */
    static void hideProgress(AdjustPhotoActivity activity) {
        if (activity.progressDialog != null) {
            activity.progressDialog.dismiss();
            activity.progressDialog = null;
        }
    }

    /**
     * Outside touches do not cancel it, so it stays until hideProgress runs; the field
     * keeps only the latest dialog.
     */
    static void showProgress(AdjustPhotoActivity activity) {
        activity.progressDialog = new LockLoadingDialog(activity);
        activity.progressDialog.setCanceledOnTouchOutside(false);
        activity.progressDialog.show();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.adjust_photo_view);
        // The crop view is created in code and stretched to fill its container.
        photoView = new ShapeCropOverlayView(this);
        FrameLayout cropContainer = (FrameLayout) findViewById(R.id.background_crop_view_container);
        cropContainer.addView(photoView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        String imageUri = extras.getString("KEY_PHOTO_URI");
        ContentResolver cr = getContentResolver();
        // An empty string and an undecodable URI each end with a toast naming the problem.
        if (!TextUtils.isEmpty(imageUri)) {
            originalBitmap = ImageUtil.decodeUri(cr, Uri.parse(imageUri), true, true);
            if (originalBitmap == null) {
                Toast.makeText(this, "no image for uri: " + imageUri, Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(this, "uri string is empty", Toast.LENGTH_LONG).show();
        }

        // RESULT_CANCELED tells the caller nothing was produced; no listeners are attached in this
        // case.
        if (originalBitmap == null) {
            setResult(RESULT_CANCELED);
            finish();
        } else {
            // Registers a global layout listener to get size callbacks for the crop view
            photoView.getViewTreeObserver().addOnGlobalLayoutListener(new PhotoLayoutListener(this));
            findViewById(R.id.apply).setOnClickListener(new AdjustPhotoSaveListener(this));
            findViewById(R.id.back).setOnClickListener(new AdjustPhotoCancelListener(this));
            View blurView = findViewById(R.id.blur);
            View saturateView = findViewById(R.id.saturate);
            View lomoView = findViewById(R.id.lomo);
            View skinView = findViewById(R.id.skin);
            View enhanceView = findViewById(R.id.enhance);
            View warmAutumnView = findViewById(R.id.warm_autumn);
            // Each filter listener gets the activity, its own button, then the other five buttons.
            blurView.setOnClickListener(new AdjustPhotoMosaicListener(this, blurView, saturateView, lomoView, skinView, enhanceView, warmAutumnView));
            saturateView.setOnClickListener(new AdjustPhotoGrayscaleListener(this, saturateView, blurView,
                    lomoView, skinView, enhanceView, warmAutumnView));
            lomoView.setOnClickListener(new AdjustPhotoSepiaListener(this, lomoView, blurView, saturateView, skinView, enhanceView, warmAutumnView));
            skinView.setOnClickListener(new AdjustPhotoInvertListener(this, skinView, blurView, saturateView, lomoView, enhanceView, warmAutumnView));
            enhanceView.setOnClickListener(new FirstFilterClickListener(this, enhanceView, blurView, saturateView, lomoView, skinView, warmAutumnView));
            warmAutumnView.setOnClickListener(new SecondFilterClickListener(this, warmAutumnView, blurView, saturateView, lomoView, skinView, enhanceView));
            // Filters are allowed unless the caller passes false; INVISIBLE hides the button zone
            // but keeps its layout space.
            boolean allowImageFilter = getIntent().getBooleanExtra("KEY_ALLOW_IMAGE_FILTER", true);
            if (!allowImageFilter) {
                findViewById(R.id.adjust_photo_button_zone).setVisibility(View.INVISIBLE);
            }
        }

    }

    @Override
    protected final void applyStatusBarColor() {
        // Replaces the base status bar color with this screen's resource color; final so
        // subclasses keep it.
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.adjust_photo_statusbar_color));
    }

    @Override
    public void onDestroy() {
        // Dismisses any dialog still shown before the window goes away.
        hideProgress(this);
        super.onDestroy();
    }

}
