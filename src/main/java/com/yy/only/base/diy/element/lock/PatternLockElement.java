/*
 * A lock-screen element whose password is a pattern drawn on a PatternLockView; the element
 * registers itself as the view's listener. save stores the view's item models, scale, shader scale
 * as border width, and the highlight and shader colors, and restore reapplies them before the base
 * state. State handling switches the view between simple touch and drawing, with or without the
 * line. A completed pattern's string goes to the password callback, while an incomplete pattern
 * either shakes the element or shows a tip. Setters forward to the view and mark the element
 * modified.
 */
package com.yy.only.base.diy.element.lock;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;

import com.yy.only.base.R;
import com.yy.only.base.diy.DiyStage;
import com.yy.only.base.diy.ViewModelBinder;
import com.yy.only.base.utils.BitmapLoader;
import com.yy.only.base.utils.BitmapSaveQueue;
import com.yy.only.base.utils.ScreenUtils;
import com.yy.only.diy.model.ElementModel;
import com.yy.only.diy.model.Model;
import com.yy.only.diy.model.PatternLockElementModel;
import com.yy.only.diy.model.PatternLockItemModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;
import java.util.Set;

public class PatternLockElement extends LockBaseElement implements
		PatternEventListener, PatternCallback {
	private PatternLockView patternView;

	public PatternLockElement(final Context context, final int mode) {
		super(context, 32, mode);
		// The pattern view is built with the same mode and set to full width. setContentView nests
		// it in the base layout unless the mode is -1, and the element starts out selected.
		patternView = new PatternLockView(context, mode);
		patternView.setListener(this);
		patternView.setLayoutParams(new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.WRAP_CONTENT));
		setContentView(patternView);
		setSelected(true);
		setSelectable(true);
		setVerticalTranslatable(true);
		setRemovable(true);
		neededSelectBorder(false);
	}

	@Override
	public int getPreferredY(int bottom) {
		return ScreenUtils.dpToPx(48.0f);
	}

	@Override
	public final boolean tryRestore(Model model, BitmapLoader bitmapLoader) {
		// Without a model or a loader the pattern view is reset; the result is true in every case.
		if (!super.tryRestore(model, bitmapLoader)) {
			this.patternView.reset();
		}
		return true;
	}

	@Override
	public final boolean containsPoint(int x, int y) {
		return this.patternView.containsPoint(x, y);
	}

	@Override
	public Model save(BitmapSaveQueue saveQueue, Set<Integer> definedTables) {
		final PatternLockElementModel patternElementModel = new PatternLockElementModel();
		ViewModelBinder.saveToModel(this.getElementView(), patternElementModel, this.getStage().getWidth(), this.getStage().getHeight());
		final ArrayList<PatternLockItemModel> itemModels = new ArrayList<PatternLockItemModel>();
		PatternLockItemModel[] items = this.patternView.getItemModels(saveQueue);
		itemModels.addAll(Arrays.asList(items));
		patternElementModel.setItemModels(itemModels);
		patternElementModel.setItemSizeRatio(patternView.getScale());
		patternElementModel.setBorderWidth(patternView.getShaderScale());
		patternElementModel.setBorderColor(patternView.getHighlightColor());
		patternElementModel.setMultiColor(patternView.getShaderColor());
		this.baseSave(patternElementModel);
		return patternElementModel;
	}

	@Override
	public void restore(Model model, BitmapLoader bitmapLoader, DiyStage stage) {
		final PatternLockElementModel patternElementModel = (PatternLockElementModel) model;
		ViewModelBinder.applyToView(this.getElementView(), patternElementModel, stage.getWidth(), stage.getHeight());
		// The items are set before the border, the colors and the size ratio; setItemSizeRatio
		// also marks the element modified.
		this.patternView.setPatternItems(patternElementModel.getItemModels(), bitmapLoader);
		this.patternView.setShaderScale(patternElementModel.getBorderWidth());
		this.patternView.setHighlightColor(patternElementModel.getBorderColor());
		this.patternView.setShaderColor(patternElementModel.getMultiColor());
		this.setItemSizeRatio(patternElementModel.getItemSizeRatio());
		this.baseRestore(model);
	}

	public final PatternLockView getPatternView() {
		return patternView;
	}

	public final float getItemSizeRatio() {
		return patternView.getScale();
	}

	/**
	 * The password string is taken from the view's getMaskPathString2.
	 */
	public final String getPassword() {
		return patternView.getMaskPathString2();
	}

	public final void setItemSizeRatio(float scale) {
		patternView.setScale(scale);
		setModified(true);
	}

	public final void setItemAlpha(int alpha) {
		// Takes alpha in the range 0 to 255 and scales it to the view's 0 to 1 range; for example,
		// 128 becomes about 0.502.
		patternView.setAlpha(alpha / 255f);
		setModified(true);
	}

	public final void setItemImage(Bitmap bitmap, boolean mono) {
		patternView.setImage(bitmap, mono);
		setModified(true);
	}

	public final void setItemImage(Bitmap bitmap, String mask) {
		patternView.setMaskImage(bitmap, mask);
		setModified(true);
	}

	public final void setBorderWidth(float w) {
		patternView.setShaderScale(w);
		setModified(true);
	}

	public final float getBorderWidth() {
		return patternView.getShaderScale();
	}

	public final void setBorderColor(int color) {
		patternView.setHighlightColor(color);
		setModified(true);
	}

	public final int getBorderColor() {
		return patternView.getHighlightColor();
	}

	public final void setMultiColor(int color) {
		this.patternView.setColorShader2(color);
		setModified(true);
	}

	@Override
	protected void onUnselected() {
		this.patternView.clearTouchedCell();
	}

	@Override
	public final void onPageStateChanged(final int status, final int old) {
		switch (status) {
		case 0:
			patternView.setSimpleTouchMode(false);
			patternView.setLineVisible(false);
			this.setSelectable(false);
			break;
		case 1:
			patternView.setLineVisible(false);
			break;
		case 2:
			patternView.setLineVisible(true);
			break;
		default:
			break;
		}
	}

	@Override
	public void onUse() {
		patternView.setSimpleTouchMode(false);
		this.setSelectable(false);
		setVerticalTranslatable(false);
		super.onUse();
	}

	@Override
	public void onStateChanged(final int state) {
		switch (state) {
		case 0:
			patternView.setSimpleTouchMode(true);
			break;
		case 1:
			patternView.setSimpleTouchMode(false);
			setState(2);
			break;
		case 2:
			patternView.setSimpleTouchMode(false);
			setState(0);
			break;
		default:
			break;
		}
	}

	@Override
	public final void initLayout() {
		this.patternView.clearPassword();
	}

	@Override
	public final void onPasswordModeChanged(final boolean flag) {
		if (!flag) {
			postTip(R.string.pattern_lock_first_setting);
			postPage(View.VISIBLE);
		}
		this.passwordSet = flag;
	}

	@Override
	public final void showFirstTip() {

	}

	@Override
	public final void showConfirmTip() {
		postTip(R.string.pattern_lock_confirm_password);
	}

	@Override
	public final void showFailTip() {
		postTip(R.string.confirm_password_fail);
	}

	@Override
	public final void playShakeAnimation() {
		final PatternTranslateListener translateListener = new PatternTranslateListener(this);
		final ValueAnimator animator = ValueAnimator.ofFloat(-1.0f, 1.0f);
		animator.setDuration(500L);
		animator.setInterpolator(new CycleInterpolator(this));
		animator.addUpdateListener(translateListener);
		animator.start();
	}

	@Override
	public final void onComplete(final String hash) {
		if (this.passwordCallback != null) {
			this.passwordCallback.onPasswordEntered(hash);
		}
	}

	@Override
	public final void onIncomplete() {
		if (this.passwordSet) {
			playShakeAnimation();
		} else {
			postTip(R.string.password_length_not_enough);
		}
	}

	@Override
	public final boolean isPasswordRequired() {
		return true;
	}
	
	@Override
	public void warmup(ElementModel model, Map<String, Bitmap> bitmapMap) {
		if (bitmapMap == null) return;
		PatternLockElementModel pattern = (PatternLockElementModel) model;
		PatternLockItemModel itemModel = (PatternLockItemModel) pattern.getItemModels().get(0);
		String path = itemModel.getResPath();
		Bitmap bitmap = patternView.getPreviewBitmap();
		bitmapMap.put(path, bitmap);
	}

	@Override
	public void startEditionFlow() {
	}

	@Override
	public void finishEditionFlow() {
        patternView.hideSelectedBackground();
	}

	@Override
	public boolean isOperating() {
		return patternView.hasSelection();
	}

}
