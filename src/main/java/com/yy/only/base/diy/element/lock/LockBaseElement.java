/*
 * Base for lock-screen DIY elements. It makes them neither rotatable nor scalable, and when the
 * lock mode is not -1 it wraps their content in an inflated LockElementBaseLayout that shows tips.
 * It keeps a page state whose changes go to onPageStateChanged. It also holds the password
 * callback and page listener that subclasses notify, and it supplies no-op defaults for the tip
 * and password hooks. Tip text and tip visibility are posted to the base layout rather than set
 * directly.
 */
package com.yy.only.base.diy.element.lock;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yy.only.base.R;
import com.yy.only.base.diy.BaseDiyElement;
import com.yy.only.base.diy.ElementView;
import com.yy.only.base.utils.BitmapLoader;
import com.yy.only.diy.model.Model;

public abstract class LockBaseElement extends BaseDiyElement {
	LockElementBaseLayout baseLayout;
	private int state = -1;
	private boolean hidden = false;
	public PasswordCallback passwordCallback;
	protected PageChangeListener pageListener;
	protected boolean passwordSet;
	protected int lockMode;
	protected int configButton = -1;

	public LockBaseElement(Context context, int type) {
		super(context, type);
		setupLayout(-1);
	}

	public LockBaseElement(Context context, int type, int mode) {
		super(context, type);
		setupLayout(mode);
	}

	private void setupLayout(int mode) {
		// The state already starts at -1, so this call does not reach onPageStateChanged. That
		// matters because subclass overrides read fields that their own constructors have not set
		// yet.
		setState(-1);
		setRotatable(false);
		setScalable(false);
		lockMode = mode;
		// The base layout is created only for a real mode; with mode -1 it stays null and the
		// content view is used on its own.
		if (lockMode != -1) {
			final LayoutInflater inflater = LayoutInflater.from(getContext());
			baseLayout = (LockElementBaseLayout) inflater.inflate(
					R.layout.lock_element_base_layout, null);
			baseLayout.setLayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
		}
	}

	@Override
	public void setContentView(View view) {
		// The subclass view goes inside the base layout, and the base layout becomes the element's
		// content in its place.
		if (lockMode != -1) {
			baseLayout.addChildView(view);
			view = baseLayout;
		}
		super.setContentView(view);
	}

	protected final void postTip(int resId) {
		// Posting defers the change to the base layout's message queue, so the tip updates after
		// the current work finishes.
		baseLayout.post(new SetPageRunnable(this, resId));
	}

	protected final void postPage(int index) {
		baseLayout.post(new ShowPageRunnable(this, index));
	}

	public final void disableConfig() {
		disableConfigButton(configButton);
	}

	@Override
	public void onPreShow() {
		initLayout();
	}

	public boolean tryRestore(Model model, BitmapLoader bitmapLoader) {
		// Restores against the current stage only when both the model and the loader are non-null,
		// and returns whether restore ran.
		if (null != model && null != bitmapLoader) {
			restore(model, bitmapLoader, getStage());
			return true;
		} else {
			return false;
		}
	}

	public abstract void initLayout();

	public boolean isPasswordRequired() {
		return false;
	}

	public void showFirstTip() {

	}

	public void showConfirmTip() {

	}

	public void showFailTip() {

	}

	/**
	 * The shake target defaults to the base layout's container; subclasses can return their own
	 * view instead.
	 */
	protected View getInnerView() {
		return baseLayout.getContainer();
	}

	public void playShakeAnimation() {
		// Over 500 ms the value runs from -1 to 1 through three sine cycles, and the inner view
		// shifts by value times 30 px. For example, at t 1/12 the fraction is 1, giving +30 px; at
		// t 0.25 it is 0, giving -30 px.
		final TranslateUpdateListener updateListener = new TranslateUpdateListener(this);
		final ValueAnimator animator = ValueAnimator.ofFloat(-1.0f, 1.0f);
		animator.setDuration(500L);
		animator.setInterpolator(new ShakeInterpolator(this));
		animator.addUpdateListener(updateListener);
		animator.start();
	}

	public void onPasswordModeChanged(boolean flag) {
	}

	public final void hideContent() {
		// Hides the tip area by posting GONE as its visibility.
		postPage(View.GONE);
	}

	public void reset() {

	}

	public int getPasswordLength() {
		return 0;
	}

	public boolean containsPoint(final int x, final int y) {
		return false;
	}

	public final void setState(int newState) {
		// Only a real change notifies, passing the new value and the previous one; repeated calls
		// with the same state do nothing.
		if (state != newState) {
			int old = state;
			state = newState;
			onPageStateChanged(state, old);
		}
	}

	public void onPageStateChanged(int newState, int old) {

	}

	public final void setPasswordCallback(final PasswordCallback cb) {
		passwordCallback = cb;
	}

	public final void setPageListener(final PageChangeListener l) {
		pageListener = l;
	}

	@Override
	public int getZOrder() {
		return 2;
	}

	@Override
	public void restrictInBounds(Rect bound) {
		// Each edge's overhang is measured from the unmoved edges, and the corrections are added
		// together. For example, left -20 against bound.left 0 adds 20 to x, and if the right edge
		// also overhangs, that overhang is subtracted as well.
		ElementView ev = getElementView();
		int x = ev.getPositionX();
		int y = ev.getPositionY();
		if (ev.getLeft() < bound.left) {
			x += (bound.left - ev.getLeft());
		}
		if (ev.getRight() > bound.right) {
			x -= (ev.getRight() - bound.right);
		}
		if (ev.getTop() < bound.top) {
			y += (bound.top - ev.getTop());
		}
		if (ev.getBottom() > bound.bottom) {
			y -= (ev.getBottom() - bound.bottom);
		}
		ev.setPositionX(x);
		ev.setPositionY(y);
	}

}
