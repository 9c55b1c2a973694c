/*
 * A lock-screen element whose password is entered by tapping image items. It wraps an inflated
 * ImagePasswordLockLayout that holds a lock view and an input indicator. Setters forward to the
 * lock view and mark the element modified. save copies size, scale, border, tint and each item's
 * image, visibility, mono flag, color and shape type into a model, and restore rebuilds the items
 * from that model. initLayout and every page-state change install a fresh
 * ImagePasswordKeyListener, so digits reach the indicator and the password callback. The edit-flow
 * hooks turn item editing and the drawing of empty items on and off.
 */
package com.yy.only.base.diy.element.lock;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yy.only.base.R;
import com.yy.only.base.diy.DiyStage;
import com.yy.only.base.diy.ViewModelBinder;
import com.yy.only.base.utils.BitmapCache;
import com.yy.only.base.utils.BitmapLoader;
import com.yy.only.base.utils.BitmapSaveQueue;
import com.yy.only.base.utils.ImageUtil;
import com.yy.only.base.utils.StoragePaths;
import com.yy.only.diy.model.ElementModel;
import com.yy.only.diy.model.ImagePasswordLockElementModel;
import com.yy.only.diy.model.Model;

import java.util.Map;
import java.util.Set;

public class ImagePasswordLockElement extends LockBaseElement {
	ImagePasswordLockLayout lockLayout;
	/**
	 * Kept only for callers through getPageIndex and setPageIndex; it starts at 0.
	 */
	int pageIndex = 0;

	public ImagePasswordLockElement(Context context, int mode) {
		super(context, 37, mode);
		// The layout is inflated without a parent and set to full width. setContentView then nests
		// it in the base layout when the mode is not -1, and the items are reset for the given
		// mode.
		final LayoutInflater inflater = LayoutInflater.from(context);
		lockLayout = (ImagePasswordLockLayout) inflater.inflate(
				R.layout.image_password_lock_layout, null);
		lockLayout.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		setContentView(lockLayout);
		lockLayout.getLockView().resetItems(mode);
		setSelectable(true);
		setRemovable(true);
		setVerticalTranslatable(true);
		neededSelectBorder(false);
	}

	public final ImagePasswordLockLayout getLockLayout() {
		return lockLayout;
	}

	@Override
	public final boolean containsPoint(int x, int y) {
		// Hit testing uses the lock view's active area rather than the element's bounds.
		return lockLayout.getLockView().isInsideActiveArea(x, y);
	}

	@Override
	public final void initLayout() {
		// The indicator is cleared before the new key listener is made. That listener reads the
		// indicator once in its constructor, so the layout must already exist.
		lockLayout.getIndicator().reset();
		lockLayout.getLockView().setOnPasswordChangeListener(createInputListener());
	}

	@Override
	public final void reset() {
		lockLayout.getIndicator().clear();
	}

	@Override
	public final int getPasswordLength() {
		return lockLayout.getIndicator().getLength();
	}

	@Override
	public Model save(BitmapSaveQueue saveQueue, Set<Integer> definedTables) {
		// The ten items are saved by index, 0 to 9. Each bitmap is queued for writing to a random
		// shaped-image path under the current lock mode, and the path that comes back is stored in
		// the model.
		final ImagePasswordLockElementModel m = new ImagePasswordLockElementModel();
		ViewModelBinder.saveToModel(getElementView(), m, getStage().getWidth(), getStage().getHeight());
		m.setImageSizeRatio(getImageSizeRatio());
		// The lock view's scale factor goes into the model's opacity slot, and restore reads it
		// back from the same slot.
		m.setOpacity(lockLayout.getLockView().getScaleFactor());
		for (int i = 0; i < 10; ++i) {
			// An item counts as visible exactly when it holds a bitmap.
			m.setItemVisibility(i, lockLayout.getLockView().hasItemBitmap(i));
			m.setImagePath(i, saveQueue.enqueueSave(getItemBitmap(i), StoragePaths.getRandomShapedImagePath(lockMode), true));
			m.setMono(i, lockLayout.getLockView().isItemEditable(i));
			m.setColorShader(i, lockLayout.getLockView().getItemColor(i));
			m.setImageFlag(i, lockLayout.getLockView().getItemShapeType(i));
		}
		// The element-wide mask string is the lock view's first pattern text only.
		m.setMaskPathString(getMaskPathString());
		m.setBorderWidth(getBorderWidth());
		m.setBorderColor(getBorderColor());
		m.setMultiColor(lockLayout.getLockView().getTintColor());
		baseSave(m);
		return m;
	}

	@Override
	public int getElementId() {
		return super.getElementId();
	}

	@Override
	public void restore(Model model, BitmapLoader bitmapLoader, DiyStage stage) {
		// Restore runs in this order: position, icon scale, scale factor, then each of the ten
		// items, then border, tint and finally the base state.
		final ImagePasswordLockElementModel m = (ImagePasswordLockElementModel) model;
		ViewModelBinder.applyToView(getElementView(), m, stage.getWidth(), stage.getHeight());
		setImageSizeRatio(m.getImageSizeRatio());
		
		final float opacity = m.getOpacity();
		lockLayout.getLockView().setScaleFactor(opacity);
		setModified(true);
		
		for (int i = 0; i < 10; ++i) {
			final boolean isVisible = m.getItemVisibility(i);
			lockLayout.getLockView().setItemVisible(i, isVisible);
			setModified(true);
			// The bitmap is looked up in the shared cache first, then through the loader, and last
			// the bundled default pattern image is decoded.
			Bitmap bitmap = BitmapCache.getInstance().getBitmap(m.getImagePath(i));
			if (null == bitmap) {
				bitmap = bitmapLoader.loadBitmap(m.getImagePath(i), 0, 0);
			}
			if (null == bitmap) {
				bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.pattern_image_default);
			}
			final int imageFlag = m.getImageFlag(i);
			// Bit 0 of the image flag selects a masked shape. For example, flag 1 or 3 applies the
			// item's mask path, while 0 or 2 sets a plain image with its mono flag and color
			// shader.
			if ((imageFlag & 1) != 0) {
				setItemMaskPath(i, bitmap, m.getMaskPathString(i));
			}else {
				// For version 0 models the mono flag is worked out from the bitmap itself; later
				// versions use the stored value.
				boolean mono = model.getVersion() > 0 ? m.isMono(i) : ImageUtil.isMonoBitmap(bitmap);
				setItemImage(i, bitmap, mono);
				setItemColorShader(i, m.getColorShader(i));
			}
		}
		setBorderWidth(m.getBorderWidth());
		setBorderColor(m.getBorderColor());
		final int color = m.getMultiColor();
		lockLayout.getLockView().setTintColor(color);
		setModified(true);
		// baseRestore runs last, after every view-level setting has been applied.
		baseRestore(model);
	}

	private Bitmap getItemBitmap(int index) {
		return lockLayout.getLockView().getItemBitmap(index);
	}

	public final int getPageIndex() {
		return pageIndex;
	}

	public final void setPageIndex(int index) {
		pageIndex = index;
	}

	public final void setItemImage(int index, Bitmap bitmap, boolean mono) {
		lockLayout.getLockView().setItemBitmap(index, bitmap, mono);
		setModified(true);
	}

	@Override
	public final boolean tryRestore(Model model, BitmapLoader bitmapLoader) {
		initLayout();
		if (!super.tryRestore(model, bitmapLoader)) {
			lockLayout.getIndicator().reset();
			lockLayout.getLockView().resetItems(lockMode);
		}
		return true;
	}

	public final void setItemMaskPath(int index, Bitmap bitmap, String maskPath) {
		lockLayout.getLockView().setPatternImage(index, bitmap, maskPath);
		setModified(true);
	}

	public final void setItemColorShader(int index, int shader) {
		lockLayout.getLockView().setItemColor(index, shader);
		setModified(true);
	}

	/**
	 * The image size ratio maps directly onto the lock view's icon scale.
	 */
	public final float getImageSizeRatio() {
		return lockLayout.getLockView().getIconScale();
	}

	public final void setImageSizeRatio(float ratio) {
		lockLayout.getLockView().setIconScale(ratio);
		setModified(true);
	}

	/**
	 * The border color is stored as the lock view's highlight color.
	 */
	public final void setBorderColor(int color) {
		lockLayout.getLockView().setHighlightColor(color);
		setModified(true);
	}

	public final void setBorderWidth(float w) {
		lockLayout.getLockView().setBorderWidth(w);
		setModified(true);
	}

	public final float getBorderWidth() {
		return lockLayout.getLockView().getBorderWidth();
	}

	public final int getBorderColor() {
		return lockLayout.getLockView().getHighlightColor();
	}

	public final String getMaskPathString() {
		return lockLayout.getLockView().getFirstPatternText();
	}

	@Override
	public void onStateChanged(int newState) {
		switch (newState) {
		case 0:
			lockLayout.getLockView().setAllActivated(true);
			break;
		case 1:
			lockLayout.getLockView().setAllActivated(false);
			setState(2);
			break;
		case 2:
			lockLayout.getLockView().setAllActivated(false);
			setState(0);
			break;
		default:
			break;
		}
	}

	@Override
	public final void onPageStateChanged(int newState, int old) {
		lockLayout.getLockView().setOnPasswordChangeListener(createInputListener());
	}

	private ImagePasswordDigitListener createInputListener() {
		return new ImagePasswordKeyListener(this);
	}
	
	@Override
	public final boolean isPasswordRequired() {
		return true;
	}

	@Override
	public final void showFirstTip() {
		postTip(R.string.set_image_password_tips);
	}

	@Override
	public final void showConfirmTip() {
		postTip(R.string.confirm_password);
	}

	@Override
	public final void showFailTip() {
		postTip(R.string.confirm_password_fail);
	}

	@Override
	protected final View getInnerView() {
		return lockLayout.getLockView();
	}

	@Override
	public final void onPasswordModeChanged(boolean flag) {
		postTip(flag ? R.string.set_image_password_tips_paged
				: R.string.set_image_password_tips);
		postPage(View.VISIBLE);
	}
	
	@Override
	public void warmup(ElementModel model, Map<String, Bitmap> bitmapMap) {
		if (bitmapMap == null) return;
		ImagePasswordLockElementModel lockElement = (ImagePasswordLockElementModel) model;
		for (int i = 0; i < 10; i++) {
			String path = lockElement.getImagePath(i);
			Bitmap bitmap = getItemBitmap(i);
			bitmapMap.put(path, bitmap);
		}
	}

	@Override
	public void startEditionFlow() {
		lockLayout.getLockView().setEditable(true);
		lockLayout.getLockView().setEmptyItemsDrawable(true);
	}

	@Override
	public void finishEditionFlow() {
		lockLayout.getLockView().setEditable(false);
		lockLayout.getLockView().setEmptyItemsDrawable(false);
	}

}
