/*
 * Draws a loaded list-item bitmap, fades it in over the placeholder and then paints the owner's
 * state overlays. The constructor decides from the Picasso load source whether to fade, and
 * records the start time. Each draw computes the fade fraction from elapsed uptime, and the first
 * draw at or past the end drops the placeholder for good. Alpha, color filter and bounds are also
 * passed to the placeholder so that both drawables match.
 */
package com.yy.only.base.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.SystemClock;

import com.squareup.picasso.Picasso.LoadedFrom;

/**
 * Fades the bitmap in over 200 ms over the placeholder unless it was loaded from memory,
 * and draws the owner's overlay drawables on top.
 */
public final class FadeInBitmapDrawable extends BitmapDrawable {
	private final float density;
	/**
	 * Alpha requested by callers. The fade scales this value rather than replacing it, and each
	 * fading frame restores it afterwards.
	 */
	int alpha;
	private final LoadedFrom loadedFrom;
	Drawable placeholder;
	boolean fadingIn;
	long startTime;
	final ListItemView owner;

	FadeInBitmapDrawable(ListItemView view, Bitmap bitmap, Drawable placeholder, LoadedFrom loadedFrom) {
		super(view.getResources(), bitmap);
		this.alpha = 255;
		this.owner = view;
		this.density = view.getResources().getDisplayMetrics().density;
		this.loadedFrom = loadedFrom;
		// A bitmap from the memory cache shows at once; in that case the placeholder stays null
		// and fadingIn stays false. Other sources fade.
		boolean fade = loadedFrom != LoadedFrom.MEMORY;
		if (fade) {
			this.placeholder = placeholder;
			this.fadingIn = true;
			this.startTime = SystemClock.uptimeMillis();
		}
	}

	@Override
	public final void draw(Canvas canvas) {
		if (this.fadingIn) {
			// Fraction of the 200 ms fade that has passed; for example, 50 ms elapsed gives 0.25.
			float normalized = ((float) (SystemClock.uptimeMillis() - this.startTime)) / 200.0F;
			if (normalized >= 1.0F) {
				this.fadingIn = false;
				this.placeholder = null;
				super.draw(canvas);
				drawOverlays(canvas);
				return;
			}
			if (this.placeholder != null) {
				this.placeholder.draw(canvas);
			}
			// With alpha 255 and a fraction of 0.25 this gives 63, and the overlays below are
			// drawn at the same value.
			int currentAlpha = (int) (((float) this.alpha) * normalized);
			// Calls super directly so the stored alpha and the placeholder's alpha stay unchanged
			// during the fade.
			super.setAlpha(currentAlpha);
			super.draw(canvas);
			if (this.owner.pressed && this.owner.defaultDrawable != null) {
				this.owner.defaultDrawable.setAlpha(currentAlpha);
				this.owner.bounds.set(this.owner.getPaddingLeft(), this.owner.getPaddingTop(), this.owner.getWidth() - this.owner.getPaddingRight(),
						this.owner.getHeight() - this.owner.getPaddingBottom());
				this.owner.defaultDrawable.setBounds(this.owner.bounds);
				this.owner.defaultDrawable.draw(canvas);
				// Puts the overlay back to the stored alpha so that the fade value does not carry
				// into later draws.
				this.owner.defaultDrawable.setAlpha(this.alpha);
			}
			if (this.owner.selected) {
				this.owner.pressedDrawable.setAlpha(currentAlpha);
				this.owner.bounds.set(this.owner.getPaddingLeft(), this.owner.getPaddingTop(),
						this.owner.getPaddingLeft() + this.owner.pressedDrawable.getIntrinsicWidth(),
						this.owner.getPaddingTop() + this.owner.pressedDrawable.getIntrinsicHeight());
				this.owner.pressedDrawable.setBounds(this.owner.bounds);
				this.owner.pressedDrawable.draw(canvas);
				this.owner.pressedDrawable.setAlpha(this.alpha);
			} else if (this.owner.highlighted) {
				this.owner.disabledDrawable.setAlpha(currentAlpha);
				this.owner.bounds.set(0, 10, this.owner.disabledDrawable.getIntrinsicWidth(),
						this.owner.disabledDrawable.getIntrinsicHeight() + 10);
				this.owner.disabledDrawable.setBounds(this.owner.bounds);
				this.owner.disabledDrawable.draw(canvas);
				this.owner.disabledDrawable.setAlpha(this.alpha);
			}
			super.setAlpha(this.alpha);
			// On API 10 and below, the drawable requests its own next draw to keep the fade
			// running.
			if (Build.VERSION.SDK_INT <= 10) {
				invalidateSelf();
			}
			return;
		}
		super.draw(canvas);
		drawOverlays(canvas);
	}

	/**
	 * Paints the overlays at whatever alpha they currently hold. When pressed, defaultDrawable
	 * fills the padded area. Then, when selected, pressedDrawable is drawn at its intrinsic size
	 * in the padded top-left corner; otherwise, when highlighted, disabledDrawable is drawn 10 px
	 * below the origin.
	 */
	private void drawOverlays(Canvas canvas) {
		if (this.owner.pressed && this.owner.defaultDrawable != null) {
			this.owner.bounds.set(this.owner.getPaddingLeft(), this.owner.getPaddingTop(), this.owner.getWidth() - this.owner.getPaddingRight(),
					this.owner.getHeight() - this.owner.getPaddingBottom());
			this.owner.defaultDrawable.setBounds(this.owner.bounds);
			this.owner.defaultDrawable.draw(canvas);
		}
		if (this.owner.selected) {
			this.owner.bounds.set(this.owner.getPaddingLeft(), this.owner.getPaddingTop(),
					this.owner.getPaddingLeft() + this.owner.pressedDrawable.getIntrinsicWidth(),
					this.owner.getPaddingTop() + this.owner.pressedDrawable.getIntrinsicHeight());
			this.owner.pressedDrawable.setBounds(this.owner.bounds);
			this.owner.pressedDrawable.draw(canvas);
		} else if (this.owner.highlighted) {
			this.owner.bounds.set(0, 10, this.owner.disabledDrawable.getIntrinsicWidth(), this.owner.disabledDrawable.getIntrinsicHeight() + 10);
			this.owner.disabledDrawable.setBounds(this.owner.bounds);
			this.owner.disabledDrawable.draw(canvas);
		}
	}

	@Override
	public final void setAlpha(int alpha) {
		this.alpha = alpha;
		if (this.placeholder != null) {
			this.placeholder.setAlpha(alpha);
		}
		super.setAlpha(alpha);
	}

	@Override
	public final void setColorFilter(ColorFilter colorFilter) {
		if (this.placeholder != null) {
			this.placeholder.setColorFilter(colorFilter);
		}
		super.setColorFilter(colorFilter);
	}

	@Override
	protected final void onBoundsChange(Rect bounds) {
		if (this.placeholder != null) {
			this.placeholder.setBounds(bounds);
		}
		super.onBoundsChange(bounds);
	}
}
