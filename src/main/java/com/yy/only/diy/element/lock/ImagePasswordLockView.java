/*
 * Arranges twelve image slots, three across and four down, plus a delete button, and keeps
 * per-slot state in LockSlot objects: a bitmap capped at 250 px per side, a plain or highlighted
 * (shape) kind, a colorable flag and a colour. Slot setters update that state, install a
 * LockItemDrawable or the add placeholder in the slot's ImageView, and then call the
 * OnSlotChangedListener. View-wide scale, tint, highlight colour, dim and alpha are kept in fields
 * and pushed to existing LockItemDrawables. onMeasure computes the item radius and the slot
 * centres that onLayout uses, and selectedIndex decides where the delete button sits.
 */
package com.yy.only.diy.element.lock;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.util.StateSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.yy.only.safe1.R;
import com.yy.only.utils.BitmapUtils;
import com.yy.only.utils.LockItemDrawable;
import com.yy.only.utils.ShapePathUtils;

public class ImagePasswordLockView extends ViewGroup {

	/**
	 * Longest side, in pixels, that scaleBitmapDown lets a slot bitmap keep.
	 */
	static final int DIST = 250;
	/**
	 * Default image for each slot; setUpViews assigns entry i to slot i, so the array needs
	 * exactly twelve entries.
	 */
	private static final int[] defaultImageIds = { R.drawable.pattern_lock_default, R.drawable.image_lock_1, R.drawable.image_lock_2, R.drawable.image_lock_3, R.drawable.image_lock_4,
			R.drawable.image_lock_5, R.drawable.image_lock_6, R.drawable.image_lock_7, R.drawable.image_lock_8, R.drawable.image_lock_9, R.drawable.image_lock_10,
			R.drawable.image_lock_11 };

	/**
	 * One entry per grid cell, holding the slot's ImageView, bitmap, shape data, flags, colour and
	 * layout centre. Every loop below assumes all twelve are set, which setUpViews does in each
	 * constructor.
	 */
	LockSlot[] slots = new LockSlot[12];
	ImageView deleteButton;
	int highlightColor;
	private int itemRadius;
	/**
	 * Opacity from 0 to 1; updateHighlightImage multiplies it by 255 for the drawn alpha.
	 */
	float alpha = 1.0f;
	/**
	 * Raw dim setting; drawables receive the mapped value from getEffectiveDim, not this one.
	 */
	private float dimFactor = 0.8f;
	OnSlotChangedListener listener;
	/**
	 * Slot the delete button is attached to, or -1 when none is selected.
	 */
	int selectedIndex = -1;
	private Bitmap deleteBitmap;
	float scale = 1.0f;
	int tintColor = Color.WHITE;
	private boolean imageMode;

	/**
	 * Counts the slots holding a bitmap, giving a value from 0 to 12.
	 */
	static int countImages(ImagePasswordLockView view) {
		int count = 0;
		for (int i = 0; i < 12; i++) {
			if (view.slots[i].bitmap != null) {
				count++;
			}
		}
		return count;
	}

	/** Gives every slot with an image a drawable that shows a framed copy while pressed. */
	static void updateHighlightImage(ImagePasswordLockView view) {
		// Start time for the duration logged at the end.
		long startTime = System.currentTimeMillis();
		Canvas canvas = new Canvas();
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		for (int i = 0; i < 12; i++) {
			Bitmap image;
			if (view.slots[i].bitmap == null) {
				image = null;
			} else {
				Bitmap source = view.slots[i].bitmap;
				int width = source.getWidth();
				int height = source.getHeight();
				// Ten pixels plus the slot border width, taken from each side of the ImageView.
				int inset = (int) (10.0f + view.getResources().getDimensionPixelSize(R.dimen.selected_lock_item_border_width));
				int innerWidth = view.slots[i].imageView.getWidth() - inset * 2;
				int innerHeight = view.slots[i].imageView.getHeight() - inset * 2;
				// Fits the bitmap into the inner box shrunk by the effective dim. For example, a
				// 262 px slot with a 4 px border has inset 14 and inner side 234; with dim 0.84, a
				// 250 x 125 bitmap gets ratio min(0.786, 1.57) = 0.786.
				float ratio = Math.min(innerWidth * view.getEffectiveDim() / width, innerHeight * view.getEffectiveDim() / height);
				// Adds a 5 px margin per side, with 10 px as the smallest image side. A slot not
				// yet laid out (zero width, negative ratio) still gets a 20 x 20 bitmap. The
				// example above gives 207 x 108.
				image = Bitmap.createBitmap((int) (Math.max(width * ratio, 10.0f) + 10.0f + 0.5f), (int) (Math.max(height * ratio, 10.0f) + 10.0f + 0.5f),
						Bitmap.Config.ARGB_8888);
				Canvas imageCanvas = new Canvas(image);
				Path path = view.slots[i].highlighted ? view.slots[i].shapePath : null;
				RectF bounds = view.slots[i].highlighted ? view.slots[i].shapeBounds : null;
				// Highlighted slots draw with the shared highlight colour and their shape; plain
				// slots use their own colour only when colorable, otherwise 0.
				int color = view.slots[i].highlighted ? view.highlightColor : view.slots[i].colorable ? view.slots[i].color : 0;
				BitmapUtils.drawImage(imageCanvas, source, new RectF(5.0f, 5.0f, image.getWidth() - 5.0f, image.getHeight() - 5.0f), 1.0f, color, path, bounds,
						view.scale, view.tintColor, false, (int) (view.alpha * 255.0f));
				// Detaches the canvas so the bitmap is no longer its drawing target.
				imageCanvas.setBitmap(null);
			}
			if (image != null) {
				// A copy with another 5 px per side, used as the source of the pressed look.
				Bitmap framed = Bitmap.createBitmap((int) (image.getWidth() + 10.0f), (int) (image.getHeight() + 10.0f), Bitmap.Config.ARGB_8888);
				canvas.setBitmap(framed);
				canvas.drawBitmap(image, 5.0f, 5.0f, paint);
				canvas.setBitmap(null);
				Bitmap pressed = BitmapUtils.createPressedBitmap(framed);
				BitmapDrawable normalDrawable = new BitmapDrawable(view.getResources(), image);
				normalDrawable.setGravity(Gravity.CENTER);
				BitmapDrawable pressedDrawable = new BitmapDrawable(view.getResources(), pressed);
				pressedDrawable.setGravity(Gravity.CENTER);
				StateListDrawable stateDrawable = new StateListDrawable();
				// The pressed entry must come before the wildcard, because StateListDrawable picks
				// the first matching entry and the wildcard matches every state.
				stateDrawable.addState(new int[] { android.R.attr.state_pressed }, pressedDrawable);
				stateDrawable.addState(StateSet.WILD_CARD, normalDrawable);
				view.slots[i].imageView.setImageDrawable(stateDrawable);
			}
		}
		Log.v("ImagePasswordLockView", "updateHighlightImage cost " + (System.currentTimeMillis() - startTime) + "ms");
	}

	public ImagePasswordLockView(Context context) {
		super(context);
		setUpViews();
	}

	public ImagePasswordLockView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setUpViews();
	}

	public ImagePasswordLockView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		setUpViews();
	}

	/**
	 * Only highlighted slots hold scale in their drawable; the stored value is also read by later
	 * setHighlightImage and updateHighlightImage calls.
	 */
	public final void setScale(float scale) {
		this.scale = scale;
		for (LockSlot slot : slots) {
			if (slot.highlighted) {
				Drawable bg = slot.imageView.getDrawable();
				if (bg instanceof LockItemDrawable) {
					((LockItemDrawable) bg).setScale(scale);
				}
			}
		}
	}

	public final float getScale() {
		return scale;
	}

	public final int getTintColor() {
		return tintColor;
	}

	public final int getHighlightColor() {
		return highlightColor;
	}

	/**
	 * As with scale, only highlighted slots' drawables take the new tint right away.
	 */
	public final void setTintColor(int tintColor) {
		this.tintColor = tintColor;
		for (LockSlot slot : slots) {
			if (slot.highlighted) {
				Drawable bg = slot.imageView.getDrawable();
				if (bg instanceof LockItemDrawable) {
					((LockItemDrawable) bg).setTintColor(tintColor);
				}
			}
		}
	}

	/**
	 * Only highlighted slots use the shared highlight colour, so plain slots are skipped.
	 */
	public final void setHighlightColor(int color) {
		this.highlightColor = color;
		for (LockSlot slot : slots) {
			if (slot.highlighted) {
				Drawable bg = slot.imageView.getDrawable();
				if (bg instanceof LockItemDrawable) {
					((LockItemDrawable) bg).setColor(color);
				}
			}
		}
	}

	private void setUpViews() {
		// Decoded first because onMeasure and onLayout use its size to leave room for the delete
		// button.
		deleteBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.delete);
		int count = 12;
		for (int i = 0; i < count; i++) {
			slots[i] = new LockSlot(this);
			slots[i].imageView = new ImageView(getContext());
			int padding = getResources().getDimensionPixelSize(R.dimen.selected_lock_item_border_width);
			slots[i].imageView.setPadding(padding, padding, padding, padding);
			slots[i].imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			slots[i].imageView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
			slots[i].imageView.setBackgroundResource(R.drawable.image_lock_item_bg_selector);
			// Each slot listener gets this view and its own index.
			slots[i].imageView.setOnClickListener(new SlotClickListener(this, i));
			addView(slots[i].imageView);
		}
		deleteButton = new ImageView(getContext());
		deleteButton.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		deleteButton.setScaleType(ImageView.ScaleType.CENTER);
		deleteButton.setImageBitmap(deleteBitmap);
		deleteButton.setVisibility(View.INVISIBLE);
		deleteButton.setOnClickListener(new DeleteClickListener(this));
		addView(deleteButton);

		setOnClickListener(new LockClickListener(this));
		// These run after every slot exists because they loop over the array. No slot has a
		// LockItemDrawable yet, so they only store values; the dim is then read through
		// getEffectiveDim as the default drawables are built.
		setDimFactor(0.8f);
		setImageAlpha(alpha);
		for (int i = 0; i < count; i++) {
			setSlotVisible(i, true);
			// Defaults become colorable plain slots. The listener is still null here, so no change
			// callback fires.
			setSlotBitmap(i, BitmapFactory.decodeResource(getResources(), defaultImageIds[i]), true);
		}
	}

	/**
	 * Besides repainting, the mode decides whether setSlotVisible may change a slot's visibility.
	 */
	public final void setImageMode(boolean imageMode) {
		this.imageMode = imageMode;
		for (LockSlot slot : slots) {
			slot.imageView.invalidate();
		}
	}

	public final void setListener(OnSlotChangedListener listener) {
		this.listener = listener;
	}

	public final void selectSlot(int index) {
		slots[index].imageView.setSelected(true);
	}

	/** 选择所有 **/
	public final void selectAll() {
		for (LockSlot slot : slots) {
			slot.imageView.setSelected(true);
		}
	}

	public final void deselectAll() {
		for (LockSlot slot : slots) {
			slot.imageView.setSelected(false);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int size = MeasureSpec.getSize(widthMeasureSpec);
		// Keeps 88% of the offered width, trimming 6% on each side. For example, 1000 gives 880.
		int actualSize = (int) (size - size * 0.06f * 2.0f);
		int left = (int) Math.max(0.02f * actualSize, deleteBitmap.getWidth() / 2.0f);
		// Item radius: one sixth of 94% of the width, less both side margins. With a 40 px delete
		// bitmap and width 880, the margin is max(17.6, 20) = 20, and the radius is (827.2 - 40) /
		// 6, about 131.
		int r = (int) ((actualSize * 0.94f - 2 * left) / 6f);
		if (itemRadius != r) {
			itemRadius = r;
		}
		int horizontalSpacing = (int) (0.03f * actualSize);
		int verticalSpacing = (int) (itemRadius * 2 * 0.05f);
		int startX = left + itemRadius;
		int startY = itemRadius + deleteBitmap.getHeight() / 2;
		for (int i = 0; i < 12; i++) {
			// i / 3 picks the line from the top and i % 3 the place across. For example, slot 4 is
			// centred at x = 151 + 288 = 439 and y = 151 + 275 = 426 with the numbers above.
			int column = i / 3;
			int row = i % 3;
			slots[i].centerX = startX + row * (2 * itemRadius + horizontalSpacing);
			slots[i].centerY = startY + column * (2 * itemRadius + verticalSpacing);
		}
		int childSpec = MeasureSpec.makeMeasureSpec(2 * itemRadius, MeasureSpec.EXACTLY);
		for (LockSlot slot : slots) {
			slot.imageView.measure(childSpec, childSpec);
		}
		// Three vertical gaps, four diameters, half the delete bitmap on top and 10 px below. For
		// example, 13 * 3 + 262 * 4 + 20 + 10 = 1117.
		int height = (int) (itemRadius * 2 * 0.05f) * 3 + itemRadius * 2 * 4 + deleteBitmap.getHeight() / 2 + 10;
		int deleteButtonSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		deleteButton.measure(deleteButtonSpec, deleteButtonSpec);
		// The height spec is never read; the size depends only on the width and the delete bitmap.
		setMeasuredDimension(actualSize, height);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		for (LockSlot slot : slots) {
			slot.imageView.layout(slot.centerX - itemRadius, slot.centerY - itemRadius, slot.centerX + itemRadius, slot.centerY + itemRadius);
		}
		if (selectedIndex != -1) {
			// Centres the delete button on the top-right corner of the selected slot's square. The
			// top and side margins reserved in onMeasure keep it within the view for edge slots.
			int centerX = slots[selectedIndex].centerX + itemRadius;
			int centerY = slots[selectedIndex].centerY - itemRadius;
			deleteButton.layout(centerX - deleteButton.getMeasuredWidth() / 2, centerY - deleteButton.getMeasuredHeight() / 2, centerX + deleteButton.getMeasuredWidth()
					/ 2, centerY + deleteButton.getMeasuredHeight() / 2);
		}
	}

	public final void setSelectedIndex(int index) {
		// The index must be 0 to 11; clearSelection is the way back to -1. The button shows only
		// when that slot has a bitmap, and requestLayout lets onLayout move it.
		selectedIndex = index;
		deleteButton.setVisibility(slots[selectedIndex].bitmap != null ? VISIBLE : INVISIBLE);
		deleteButton.requestLayout();
	}

	public final void clearSelection() {
		selectedIndex = -1;
		deleteButton.setVisibility(INVISIBLE);
	}

	/**
	 * Shrinks by the tighter of the two ratios. For example, 1000 x 500 gets min(0.25, 0.5) = 0.25
	 * and becomes 250 x 125; null and smaller bitmaps pass through as they are.
	 */
	private static Bitmap scaleBitmapDown(Bitmap bitmap) {
		if (bitmap != null) {
			int width = bitmap.getWidth();
			int height = bitmap.getHeight();
			if (width > DIST || height > DIST) {
				float multiplier = Math.min(DIST / (float) width, DIST / (float) height);
				bitmap = BitmapUtils.scaleBitmap(bitmap, multiplier);
			}
		}
		return bitmap;
	}

	/**
	 * Turns the slot into a shape slot that uses the shared highlight colour, so it drops
	 * colorable and any own colour. A fresh bounds rect and path are made from the shape string.
	 */
	public final void setHighlightImage(int index, Bitmap bitmap, String shape) {
		Bitmap resolved = scaleBitmapDown(bitmap);
		slots[index].bitmap = resolved;
		slots[index].highlighted = true;
		slots[index].shape = shape;
		slots[index].colorable = false;
		slots[index].color = 0;
		slots[index].shapeBounds = new RectF();
		slots[index].shapePath = ShapePathUtils.createPath(shape, slots[index].shapeBounds);
		// With a null bitmap no drawable is installed, but the slot is still marked highlighted
		// and the listener still fires.
		if (resolved != null) {
			slots[index].imageView.setImageDrawable(new LockItemDrawable(slots[index].bitmap, 10.0f, highlightColor, slots[index].shapePath, slots[index].shapeBounds, scale,
					tintColor, getEffectiveDim()));
		}
		if (listener != null) {
			listener.onSlotChanged();
		}
	}

	/**
	 * Turns the slot into a plain slot with no shape; checked decides whether it may carry its own
	 * colour through setSlotValue.
	 */
	public final void setSlotBitmap(int index, Bitmap bitmap, boolean checked) {
		Bitmap resolved = scaleBitmapDown(bitmap);
		slots[index].bitmap = resolved;
		slots[index].highlighted = false;
		slots[index].colorable = checked;
		// A colour is kept only while the slot stays colorable, so setting a new image on a
		// colorable slot keeps its colour.
		if (!slots[index].colorable) {
			slots[index].color = 0;
		}
		slots[index].shape = "";
		slots[index].shapePath = null;
		if (resolved != null) {
			slots[index].imageView.setImageDrawable(new LockItemDrawable(slots[index].bitmap, slots[index].color, getEffectiveDim()));
		} else {
			// Empty slots show the add placeholder.
			slots[index].imageView.setImageDrawable(getResources().getDrawable(R.drawable.lock_item_add_bg));
		}
		if (resolved != null && selectedIndex != -1) {
			deleteButton.setVisibility(View.VISIBLE);
		}
		if (listener != null) {
			listener.onSlotChanged();
		}
	}

	public final void setSlotValue(int index, int value) {
		// Ignored for slots that are not colorable or have no bitmap, so getSlotValue keeps
		// returning the old value.
		if (slots[index].colorable && slots[index].bitmap != null) {
			slots[index].color = value;
			Drawable bg = slots[index].imageView.getDrawable();
			if (bg instanceof LockItemDrawable) {
				((LockItemDrawable) bg).setColor(value);
			}
		}
	}

	public final int getSlotValue(int index) {
		return slots[index].color;
	}

	public final boolean isSlotEnabled(int index) {
		return slots[index].colorable;
	}

	public final boolean isSlotHighlighted(int index) {
		return slots[index].highlighted;
	}

	public final float getDimFactor() {
		return dimFactor;
	}

	public final void setDimFactor(float dimFactor) {
		this.dimFactor = dimFactor;
		// Maps the stored 0 to 1 setting onto 0.2 to 1.0 before passing it on, the same mapping as
		// getEffectiveDim. For example, 0.8 gives 0.84.
		dimFactor = 0.2f + 0.8f * this.dimFactor;
		for (LockSlot slot : slots) {
			Drawable bg = slot.imageView.getDrawable();
			if (bg instanceof LockItemDrawable) {
				((LockItemDrawable) bg).setDim(dimFactor);
			}
		}
	}

	final float getEffectiveDim() {
		return 0.2f + 0.8f * dimFactor;
	}

	public final float getImageAlpha() {
		return alpha;
	}

	public final void setImageAlpha(float alpha) {
		this.alpha = alpha;
		for (LockSlot slot : slots) {
			Drawable bg = slot.imageView.getDrawable();
			if (bg instanceof LockItemDrawable) {
				((LockItemDrawable) bg).setImageAlpha(alpha);
			}
		}
	}

	public final void setSlotVisible(int index, boolean visible) {
		// Hiding a slot also drops its bitmap, which notifies the listener; showing one leaves its
		// content untouched.
		if (!visible) {
			setSlotBitmap(index, null, false);
		}
		// In image mode the ImageView's visibility is left unchanged.
		if (!imageMode) {
			slots[index].imageView.setVisibility(visible ? VISIBLE : INVISIBLE);
		}
	}

	public final boolean hasSlotBitmap(int index) {
		return slots[index].bitmap != null;
	}

	public final int getSlotKind(int index) {
		// 1 for a highlighted shape slot, 0 for a plain one.
		return slots[index].highlighted ? 1 : 0;
	}

	public final Bitmap getSlotBitmap(int index) {
		return slots[index].bitmap;
	}

	public final String getSlotPath(int index) {
		// Empty string for plain slots, as setSlotBitmap sets it.
		return slots[index].shape;
	}

	public final void setAllActivated(boolean activated) {
		for (LockSlot slot : slots) {
			slot.imageView.setActivated(activated);
		}
	}

	public final void setEmptySlotIcons(boolean show) {
		for (LockSlot slot : slots) {
			// Filled slots keep their drawables; only empty ones switch between the add
			// placeholder and nothing.
			if (slot.bitmap == null) {
				slot.imageView.setImageDrawable(show ? getResources().getDrawable(R.drawable.lock_item_add_bg) : null);
			}
		}
	}
}
