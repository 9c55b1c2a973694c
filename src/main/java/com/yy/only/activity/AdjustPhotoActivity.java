/*
 * Loads a photo from a content URI in the intent into a CropView that fills a container, then
 * wires apply, back and six filter buttons. If no bitmap can be loaded the activity finishes at
 * once with result 0. The bitmap and loading dialog are package-visible fields, and the static
 * dialog helpers work on them so listener classes built with this activity can use them.
 */
package com.yy.only.activity;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.yy.only.safe1.R;
import com.yy.only.utils.BitmapUtils;
import com.yy.only.view.CropView;
import com.yy.only.view.LoadingDialog;

public class AdjustPhotoActivity extends BasicActivity {
	CropView cropView;

	/**
	 * Does nothing when no dialog is held, and clears the field so later calls, including the one
	 * in onDestroy, also do nothing.
	 */
	static void dismissLoadingDialog(AdjustPhotoActivity activity) {
		if (activity.loadingDialog != null) {
			activity.loadingDialog.dismiss();
			activity.loadingDialog = null;
		}
	}

	/**
	 * Creates a new dialog on each call and stores it where dismissLoadingDialog finds it; touches
	 * outside it do not close it.
	 */
	static void showLoadingDialog(AdjustPhotoActivity activity) {
		activity.loadingDialog = new LoadingDialog(activity);
		activity.loadingDialog.setCanceledOnTouchOutside(false);
		activity.loadingDialog.show();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView, and any exception it throws is only
		// printed so setup continues.
		try {
			this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		} catch (Exception e) {
			e.printStackTrace();
		}

		setContentView(R.layout.adjust_photo_view);

		cropView = new CropView(this);
		FrameLayout cropContainer = (FrameLayout) findViewById(R.id.background_crop_view_container);
		cropContainer.addView(cropView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));

		String uriString = getIntent().getExtras().getString("KEY_PHOTO_URI");

		ContentResolver contentResolver = this.getContentResolver();

		Bitmap bitmap = null;
		// A missing or empty URI string and a URI that yields no bitmap both show a toast and
		// leave bitmap null.
		if (!TextUtils.isEmpty(uriString)) {
			bitmap = BitmapUtils.loadBitmap(contentResolver, Uri.parse(uriString));
			if (bitmap == null) {
				Toast.makeText(this, "no image for uri: " + uriString, Toast.LENGTH_LONG).show();
			}
		} else {
			Toast.makeText(this, "uri string is empty", Toast.LENGTH_LONG).show();
		}

		// Kept in the field for the listeners created below.
		this.bitmap = bitmap;

		if (bitmap == null) {
			// Result code 0 equals Activity.RESULT_CANCELED.
			setResult(0);
			finish();
		} else {
			// Global layout callbacks fire after layout passes, when the crop view has been given
			// its size.
			cropView.getViewTreeObserver().addOnGlobalLayoutListener(new CropLayoutListener(this));

			findViewById(R.id.apply).setOnClickListener(new ApplyClickListener(this));
			findViewById(R.id.back).setOnClickListener(new BackClickListener2(this));

			View blurView = findViewById(R.id.blur);
			View saturateView = findViewById(R.id.saturate);
			View lomoView = findViewById(R.id.lomo);
			View skinView = findViewById(R.id.skin);
			View enhanceView = findViewById(R.id.enhance);
			View warmAutumnView = findViewById(R.id.warm_autumn);

			// Each filter listener gets its own view first, followed by the other five filter
			// views.
			blurView.setOnClickListener(new BlurFilterClickListener(this, blurView, saturateView, lomoView, skinView,
					enhanceView, warmAutumnView));
			saturateView.setOnClickListener(new SaturateFilterClickListener(this, saturateView, blurView, lomoView,
					skinView, enhanceView, warmAutumnView));
			lomoView
					.setOnClickListener(new LomoFilterClickListener(this, lomoView, blurView, saturateView, skinView, enhanceView,
							warmAutumnView));
			skinView.setOnClickListener(new SkinFilterClickListener(this, skinView, blurView, saturateView, lomoView,
					enhanceView, warmAutumnView));
			enhanceView.setOnClickListener(new EnhanceFilterClickListener(this, enhanceView, blurView, saturateView,
					lomoView, skinView, warmAutumnView));
			warmAutumnView.setOnClickListener(new WarmAutumnFilterClickListener(this, warmAutumnView, blurView,
					saturateView, lomoView, skinView, enhanceView));

			// Defaults to true; when false the whole button zone is made INVISIBLE, so it still
			// takes its space in the layout.
			boolean allowFilter = getIntent().getBooleanExtra("KEY_ALLOW_IMAGE_FILTER", true);
			if (!allowFilter) {
				findViewById(R.id.adjust_photo_button_zone).setVisibility(View.INVISIBLE);
			}
		}

	}

	@Override
	public void onDestroy() {
		// Dismisses any dialog still showing before the activity is torn down.
		dismissLoadingDialog(this);
		super.onDestroy();
	}

	Bitmap bitmap;
	LoadingDialog loadingDialog;
}
