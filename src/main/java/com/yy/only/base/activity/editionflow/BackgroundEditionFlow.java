/*
 * Drives editing of the stage's background element. begin selects that element and shows a bottom
 * panel with a colour bar and three buttons, each wired to its own listener, and close undoes
 * both. Results for request codes 3, 6 and 10 carry an image uri or a file path, which is passed
 * to AdjustPhotoActivity under request code 4. The bitmap returned for code 4 is taken from
 * BitmapCache and set as the background. Non-OK results for codes 3, 6 and 10 only reapply the
 * decor view's system UI visibility flags.
 */
package com.yy.only.base.activity.editionflow;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.yy.only.base.R;
import com.yy.only.base.activity.AdjustPhotoActivity;
import com.yy.only.base.diy.BackgroundElement;
import com.yy.only.base.diy.BaseDiyElement;
import com.yy.only.base.diy.DiyStage;
import com.yy.only.base.utils.BitmapCache;
import com.yy.only.base.utils.ScreenUtils;
import com.yy.only.base.view.ColorSelectorBar;
import com.yy.only.base.wallpaper.ColorPalettes;

import java.io.File;

@SuppressLint("InflateParams")
public final class BackgroundEditionFlow extends EditionFlow {
	/**
	 * Lets a returned background bitmap update the selected swatch. It stays null until begin
	 * inflates the panel.
	 */
	ColorSelectorBar colorSelectorBar;

	public BackgroundEditionFlow(EditionFlowHost host) {
		super(host);
	}

	@Override
	public final boolean onActivityResult(int requestCode, int resultCode, Intent data) {
		// Returns true for request codes 3, 4, 6 and 10 whatever the result code, and false for
		// any other code.
		boolean dealt = true;
		if (requestCode == 4) {
			if (resultCode == Activity.RESULT_OK && data != null) {
				BackgroundElement backgroundElement = host.getEditor()
						.findBackgroundElement();

				Bundle extras = data.getExtras();
				// The result holds a BitmapCache key rather than the bitmap itself. The entry is
				// removed right after it is read, so the same key cannot be read a second time.
				String key = extras.getString("KEY_IMAGE_ID");
				Bitmap bitmap = BitmapCache.getInstance().getBitmap(key);
				BitmapCache.getInstance().removeBitmap(key);

				backgroundElement.setBitmap(bitmap, false);
				// The colour bar is resynced to the colour the element reports after it takes the
				// new bitmap.
				colorSelectorBar.setSelectedColor(backgroundElement.getBackgroundColor());
				host.refresh();
			}
			// For this code the flags are reapplied whether or not the result was OK.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
				host.getActivity().getWindow().getDecorView()
						.setSystemUiVisibility(1028);
			}
			return dealt;
		}
		if (requestCode == 3) {
			if (resultCode != Activity.RESULT_OK) {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
					host.getActivity().getWindow().getDecorView()
							.setSystemUiVisibility(1028);
				}
				return dealt;
			}
			Uri uri = data.getData();
			// An OK result whose uri is null opens nothing.
			if (uri != null) {
				openAdjustPhoto(uri);
			}
			return dealt;
		}
		if (requestCode != 6
				&& requestCode != 10) {
			dealt = false;
		} else {
			if (resultCode == Activity.RESULT_OK) {
				String stringExtra = data
						.getStringExtra("EXTRA_OUT_WALLPAPER_PATH");
				// Codes 6 and 10 return a file path extra instead of a uri, and an empty or
				// missing path opens nothing.
				if (!TextUtils.isEmpty(stringExtra)) {
					openAdjustPhoto(Uri.fromFile(new File(stringExtra)));
				}
			} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
				host.getActivity().getWindow().getDecorView()
						.setSystemUiVisibility(1028);
			}
		}
		return dealt;
	}

	private void openAdjustPhoto(Uri uri) {
		String uriString = uri.toString();
		Activity a = host.getActivity();
		Intent i = new Intent(a, AdjustPhotoActivity.class);
		i.putExtra("KEY_PHOTO_URI", uriString);
		// The result comes back as request code 4, which the first branch of onActivityResult
		// handles.
		a.startActivityForResult(i, 4);
	}

	@Override
	public final void begin(BaseDiyElement element, boolean isPress) {
		// With no stage nothing is shown. A stage without a background element still gets the
		// panel.
		DiyStage stage = host.getEditor();
		if (stage != null) {
			BaseDiyElement backgroundElement = stage.findBackgroundElement();
			if (backgroundElement != null) {
				backgroundElement.startEditionFlow();
				backgroundElement.setSelected(true);
			}

			EditionFlowHost host = this.host;
			LayoutInflater inflater = LayoutInflater.from(this.host.getActivity());
			View panel = inflater.inflate(R.layout.background_menu_view_layout, null);

			colorSelectorBar = (ColorSelectorBar) panel
					.findViewById(R.id.color_selector_bar);
			colorSelectorBar.setColors(ColorPalettes.pastelColors);
			colorSelectorBar.setColorSelectListener(new ValueChangeListener(this));
			panel.findViewById(R.id.gallery).setOnClickListener(
					new PickFileClickListener(this));
			panel.findViewById(R.id.online_wallpaper).setOnClickListener(
					new OnlineWallpaperOpener(this));
			panel.findViewById(R.id.my_wallpaper).setOnClickListener(
					new OpenWallpaperListener(this));
			// The panel height is 186dp converted to pixels.
			host.showPanel(panel, ScreenUtils.dpToPx(186.0F), 0);
		}

	}

	@Override
	public final void close() {
		// close mirrors begin: it ends the element's edition flow, deselects it and hides the
		// panel, and it does nothing when the stage is null.
		DiyStage stage = host.getEditor();
		if (stage != null) {
			BaseDiyElement backgroundElement = stage.findBackgroundElement();
			if (backgroundElement != null) {
				backgroundElement.finishEditionFlow();
				backgroundElement.setSelected(false);
			}

			host.hidePanel();
		}
	}
}
