/*
 * Full-screen, fixed background layer of a DIY stage. Every content setter goes through
 * applyBitmap, which wraps the bitmap in a BitmapDrawable, stretched to fill or repeated when
 * tiled. It then shows the drawable in the BackgroundImageView, marks the element modified and
 * notifies the stage. save writes the type, resource index, tile mode and a queued image path into
 * a BackgroundElementModel. restore loads that image at screen size and falls back to black when
 * loading yields nothing. draw renders the same drawable onto an outside canvas at any size.
 */
package com.yy.only.base.diy;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.ViewGroup;

import com.yy.only.base.utils.BitmapLoader;
import com.yy.only.base.utils.BitmapSaveQueue;
import com.yy.only.base.utils.ImageUtil;
import com.yy.only.base.utils.ScreenUtils;
import com.yy.only.base.utils.StoragePaths;
import com.yy.only.base.view.BackgroundImageView;
import com.yy.only.diy.model.BackgroundElementModel;
import com.yy.only.diy.model.ElementModel;
import com.yy.only.diy.model.Model;

import java.util.Map;
import java.util.Set;

public class BackgroundElement extends BaseDiyElement {
	private Bitmap bitmap;

	private int resourceIndex = 0;

	private int backgroundType;

	private boolean tileMode = false;

	BackgroundImageView imageView;

	private boolean customImage = false;

	private int backgroundColor = 0;

	private BitmapDrawable drawable;

	/**
	 * The element fills its parent, and selecting, scaling, rotating, removing and both
	 * translations are all switched off, so it stays as the full-stage background.
	 */
	public BackgroundElement(Context context) {
		super(context, 8);
		imageView = new BackgroundImageView(context);
		imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		setContentView(imageView);

		setSelectable(false);
		setScalable(false);
		setRotatable(false);
		setRemovable(false);
		setHorizontalTranslatable(false);
		setVerticalTranslatable(false);
		backgroundType = 0;
	}

	/**
	 * Draws nothing until a bitmap or color has been applied; the shared drawable's bounds are
	 * reset to the given size on each call.
	 */
	public final void draw(Canvas canvas, int width, int height) {
		if (drawable != null) {
			drawable.setBounds(0, 0, width, height);
			drawable.draw(canvas);
		}
	}

	public final void setBackgroundColor(int color) {
		backgroundColor = color;
		// A small bitmap filled with the color, drawn tiled.
		Canvas canvas = new Canvas();
		Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
		canvas.setBitmap(bitmap);
		Paint paint = new Paint();
		paint.setColor(color);
		canvas.drawRect(0, 0, bitmap.getWidth(), bitmap.getHeight(), paint);
		canvas.setBitmap(null);
		// Tiling repeats the 100x100 swatch over any view size, and backgroundColor keeps the
		// color that setBitmap would otherwise reset.
		applyBitmap(bitmap, true);
	}

	public final int getBackgroundColor() {
		return backgroundColor;
	}

	public final void setBitmap(Bitmap bitmap) {
		setBitmap(bitmap, false);
	}

	public final void setBitmap(Bitmap bitmap, boolean tileMode) {
		// getBackgroundColor reports 0 after any bitmap is set this way, so a nonzero value means
		// the background came from a color.
		backgroundColor = 0;
		applyBitmap(bitmap, tileMode);
	}

	private void applyBitmap(Bitmap bitmap, boolean tileMode) {
		backgroundType = 0;
		// Applying any bitmap or color clears the resource index to -1, and save stores that
		// value.
		resourceIndex = -1;
		this.bitmap = bitmap;
		this.tileMode = tileMode;

		// A bitmap that fails the validity check is replaced by null before the drawable is built.
		this.bitmap = ImageUtil.isValidBitmap(this.bitmap) ? this.bitmap : null;

		if (tileMode) {
			drawable = new BitmapDrawable(this.bitmap);
			drawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
		} else {
			drawable = new BitmapDrawable(this.bitmap);
			drawable.setGravity(Gravity.FILL);
		}

		drawable.setDither(true);
		drawable.setFilterBitmap(true);

		imageView.setImage(drawable);
		setModified(true);
		if (getStage() != null) {
			getStage().notifyStageChanged();
		}
		// Set for colors as well as bitmaps; save passes it to the save queue, and restore clears
		// it after loading a saved image.
		customImage = true;
	}

	@Override
	public int getZOrder() {
		return 0;
	}

	@Override
	public Model save(BitmapSaveQueue bitmapQueue, Set<Integer> warmupElements) {
		BackgroundElementModel backgroundElementModel = new BackgroundElementModel();
		ViewModelBinder.saveToModel(getElementView(), backgroundElementModel, getStage().getWidth(),
				getStage().getHeight());
		backgroundElementModel.setBackgroundType(backgroundType);
		backgroundElementModel.setResourceIndex(resourceIndex);
		String imagePath = StoragePaths.getRelativeBkgPath();
		// The queue returns the path that is stored in the model, replacing the default relative
		// background path.
		imagePath = bitmapQueue.enqueueSaveTask(this.bitmap, imagePath, false, customImage);
		backgroundElementModel.setImagePath(imagePath);
		backgroundElementModel.setTileMode(this.tileMode);
		baseSave(backgroundElementModel);
		return backgroundElementModel;
	}

	@Override
	public void restore(Model model, BitmapLoader bitmapLoader, DiyStage stage) {
		if (model != null) {
			BackgroundElementModel backgroundElementModel = (BackgroundElementModel) model;
			backgroundType = backgroundElementModel.getBackgroundType();
			boolean tileMode = backgroundElementModel.getTileMode();
			Bitmap bitmap = bitmapLoader.loadBitmap(backgroundElementModel.getImagePath(),
					ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight());
			if (bitmap != null) {
				setBitmap(bitmap, tileMode);
				// A bitmap loaded from a saved model is not counted as custom; the black fallback
				// leaves the flag as applyBitmap set it.
				customImage = false;
			} else {
				setBackgroundColor(Color.BLACK);
			}
			baseRestore(model);
		}
	}

	@Override
	public void warmup(ElementModel model, Map<String, Bitmap> bitmapsToWarmup) {
		// Maps the model's image path to the current bitmap; a null map is ignored.
		if (bitmapsToWarmup != null)
			bitmapsToWarmup
					.put(((BackgroundElementModel) model).getImagePath(), this.bitmap);
	}

	public final boolean isCustomImage() {
		return customImage;
	}

	@Override
	public void setFocus(boolean focus) {
		imageView.setFocused(focus);
	}
}
