/*
 * Edits a DragLockElement that has a source view and a destination view, and tracks which one is
 * selected in primarySelected. begin starts the drag and makes a tap on either view select that
 * side, and close reverses this. onActivityResult applies image results to the selected side.
 * Request code 3 delivers a picked uri, which goes to cropImage and DiyNavigator.openShapePhoto
 * with outputPath. Request code 5 returns a BitmapCache key and a mask path.
 */
package com.yy.only.base.activity.editionflow;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.yy.only.base.diy.BaseDiyElement;
import com.yy.only.base.diy.element.lock.DragLockElement;
import com.yy.only.base.utils.BitmapCache;
import com.yy.only.base.utils.DiyNavigator;
import com.yy.only.base.utils.ImageUtil;

public class ElementEditionFlow extends EditionFlow {
	protected DragLockElement lockElement;
	/**
	 * false means the destination side is selected. begin does not call updateSelection, so
	 * neither view is highlighted until the first change, and tapping the destination first
	 * changes nothing because it already counts as selected.
	 */
	protected boolean primarySelected = false;
	/**
	 * Not assigned in this class; cropImage passes whatever value it holds.
	 */
	protected String outputPath;

	public ElementEditionFlow(EditionFlowHost host) {
		super(host);
	}

	@Override
	public void begin(BaseDiyElement element, boolean isPress) {
		// Any other element type makes this cast throw ClassCastException.
		lockElement = (DragLockElement) element;
		lockElement.startDrag();
		View sourceView = lockElement.getSourceView();
		View destView = lockElement.getDestView();
		sourceView.setOnClickListener(new SelectPrimaryClickListener(this));
		destView.setOnClickListener(new SelectSecondaryClickListener(this));
	}

	@Override
	public void close() {
		lockElement.endDrag();
		lockElement.getSourceView().setOnClickListener(null);
		lockElement.getDestView().setOnClickListener(null);
	}

	/**
	 * Both select methods return early when that side is already selected, so the views are
	 * re-marked only on a real change.
	 */
	protected void selectPrimary() {
		if (!primarySelected) {
			primarySelected = true;
			updateSelection();
		}
	}

	protected void selectSecondary() {
		if (primarySelected) {
			primarySelected = false;
			updateSelection();
		}
	}

	protected void updateSelection() {
		View sourceView = lockElement.getSourceView();
		View destView = lockElement.getDestView();
		sourceView.setSelected(primarySelected);
		destView.setSelected(!primarySelected);
	}

	/**
	 * Mode 0 is passed on as true and every other mode as false.
	 */
	public void applyBitmap(Bitmap bitmap, int mode) {
		if (primarySelected) {
			lockElement.setSourceImage(bitmap, mode == 0);
		} else {
			lockElement.setDestImage(bitmap, mode == 0);
		}
	}

	protected void cropImage(Uri uri) {
		DiyNavigator.openShapePhoto(host.getActivity(), uri, outputPath);
	}

	@Override
	public final boolean onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		boolean handled = true;
		if (requestCode == 3) {
			if (resultCode == Activity.RESULT_OK) {
				Uri uri = intent.getData();
				if (uri != null) {
					cropImage(uri);
				}
			} else {
				// For code 3 the flags are reapplied only when the pick was not OK; for code 5
				// they are reapplied every time.
				host.getActivity().getWindow().getDecorView()
						.setSystemUiVisibility(1028);
			}
		} else if (requestCode == 5) {
			if (resultCode == Activity.RESULT_OK && intent != null) {
				Bundle extras = intent.getExtras();
				String key = extras.getString("KEY_IMAGE_ID");
				Bitmap bitmap = BitmapCache.getInstance().getBitmap(key);
				BitmapCache.getInstance().removeBitmap(key);

				String maskPath = intent.getStringExtra("EXTRA_MASK_PATH_STRING");
				applyMaskedBitmap(bitmap, maskPath);
			}
			host.getActivity().getWindow().getDecorView()
					.setSystemUiVisibility(1028);

		} else {
			handled = false;
		}
		return handled;
	}

	protected void applyMaskedBitmap(Bitmap bitmap, String maskPath) {
		Bitmap scaledBitmap;
		// Images are only scaled down, never up, and keep their aspect ratio. With item size 200,
		// a 400×100 bitmap gets factor min(0.5, 2.0) = 0.5 and becomes 200×50, while a 150×150
		// bitmap is kept as it is. A null bitmap is still passed on together with the mask path.
		int imageSize = lockElement.getItemSize();
		if (bitmap == null) {
			scaledBitmap = null;
		} else {
			// Scale down so the image fits within the item size.
			float width = bitmap.getWidth();
			float height = bitmap.getHeight();
			if (width > imageSize || height > imageSize) {
				scaledBitmap = ImageUtil.scaleBitmap(bitmap,
						Math.min(imageSize / width, imageSize / height));
			} else {
				scaledBitmap = bitmap;
			}
		}
		if (primarySelected) {
			lockElement.setSourceImage(scaledBitmap, maskPath);
		} else {
			lockElement.setDestImage(scaledBitmap, maskPath);
		}
	}
}
