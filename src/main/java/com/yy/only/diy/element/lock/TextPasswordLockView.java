/*
 * Lays out twelve round keys in a four-row keypad and lets their labels be restyled or edited in
 * place. Each key is a LockItem whose FrameLayout container holds a ShimmerTextView label and an
 * EditText editor. The editor stays invisible until showEditors swaps it in, and hideInput swaps
 * back and dismisses the keyboard. Each appearance setter writes its field and pushes the value to
 * all twelve items, and initItems runs each setter once so the defaults reach every key. onMeasure
 * derives the key radius and each key centre from the width, and onLayout places the containers at
 * those centres.
 */
package com.yy.only.diy.element.lock;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.yy.only.safe1.R;
import com.yy.only.utils.Bootstrap;
import com.yy.only.view.ShimmerTextView;

public class TextPasswordLockView extends ViewGroup {
	static final int[] STATE_PRESSED_ATTRS = { android.R.attr.state_pressed };

	/**
	 * Holds exactly twelve slots. Index 0 is the bottom-middle key, 1 to 9 form the 3x3 grid, and
	 * 10 and 11 are the bottom corners (see onMeasure); getTexts and setTexts use the same
	 * indexing.
	 */
	LockItem[] mItems = new LockItem[12];
	/**
	 * Stays zero until the first onMeasure, so any text size set before then works out to 0 px;
	 * onMeasure calls setTextScale again once the radius is known.
	 */
	int mItemRadius;
	int mSelectionPadding;
	LockListener mLockListener;

	private int mTextColor = 0xFFFFFFFF;
	int mItemBackgroundColor = Color.rgb(205, 203, 206);
	float mBackgroundAlpha = 0.8f;
	private int mTypefaceId = 0;
	private float mTextScale = 0.5f;
	/**
	 * A value of -1 together with a null bitmap means no highlight, and clearBackground restores
	 * both.
	 */
	private int mBitmapParam = -1;
	private Bitmap mBackgroundBitmap = null;
	boolean mInputEnabled;

	public TextPasswordLockView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initItems();
	}

	public TextPasswordLockView(Context context) {
		super(context);
		initItems();
	}

	public TextPasswordLockView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initItems();
	}

	public final void setInputEnabled(boolean enabled) {
		mInputEnabled = enabled;
	}

	/**
	 * Every item is built before any styling setter runs, because those setters iterate all of
	 * mItems and would hit null entries otherwise.
	 */
	private void initItems() {
		mSelectionPadding = getResources().getDimensionPixelSize(R.dimen.password_lock_item_selection_padding);

		for (int i = 0; i < 12; i++) {
			mItems[i] = new LockItem(this);
			mItems[i].container = new FrameLayout(getContext());
			mItems[i].textView = new ShimmerTextView(getContext());
			mItems[i].editor = (EditText) View.inflate(getContext(),
					R.layout.text_password_lock_editor, null);
			mItems[i].container.setBackgroundDrawable(new ItemBackground(this));

			mItems[i].container.setOnClickListener(new ItemClickListener(this, i));

			mItems[i].textView.setGravity(Gravity.CENTER);
			LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.MATCH_PARENT);
			mItems[i].textView.setLayoutParams(lp);
			mItems[i].textView.setPadding(getResources().getDimensionPixelSize(
					R.dimen.text_element_padding_left), getResources().getDimensionPixelSize(
					R.dimen.text_element_padding_top), getResources().getDimensionPixelSize(
					R.dimen.text_element_padding_right), getResources().getDimensionPixelSize(
					R.dimen.text_element_padding_bottom));
			mItems[i].container.addView(mItems[i].textView);

			mItems[i].editor.setGravity(Gravity.CENTER);
			mItems[i].editor.setTextIsSelectable(true);
			mItems[i].editor.setBackgroundResource(R.drawable.text_lock_edit_bg);
			mItems[i].editor.setTextColor(0xff000000);
			lp = new LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.MATCH_PARENT);
			mItems[i].editor.setLayoutParams(lp);
			mItems[i].editor.setOnFocusChangeListener(new EditorFocusListener(this));
			mItems[i].editor.setOnClickListener(new EditorClickListener(this));
			mItems[i].container.addView(mItems[i].editor);
			mItems[i].editor.setVisibility(View.INVISIBLE);

			addView(mItems[i].container);
		}

		setOnClickListener(new LockClickListener(this));

		// setTexts copies only as many entries as the resource array holds, so keys beyond its
		// length keep empty labels.
		setTexts(getResources().getStringArray(R.array.text_password_initial_text));
		setTextColor(mTextColor);
		setTypefaceId(mTypefaceId);
		setBackgroundAlpha(mBackgroundAlpha);
		setTextScale(mTextScale);
		// With the default null bitmap this only records the fields and sets no highlight.
		setBackgroundBitmap(mBackgroundBitmap, mBitmapParam);

		for (int i = 0; i < 12; i++) {
			mItems[i].editor.addTextChangedListener(new EditorTextWatcher(this, i));
		}
	}

	public final void setLockListener(LockListener lockListener) {
		mLockListener = lockListener;
	}

	public final void selectAll() {
		for (LockItem item : mItems) {
			item.container.setSelected(true);
		}
	}

	public final void deselectAll() {
		for (LockItem item : mItems) {
			item.container.setSelected(false);
		}
	}

	/**
	 * Undoes showEditors: it hides the editors, shows the labels, and installs a fresh
	 * ItemBackground on each container because showEditors cleared them to null. Editor text is
	 * not copied back to the labels here.
	 */
	public final void hideInput() {
		for (LockItem item : mItems) {
			item.editor.setVisibility(View.INVISIBLE);
			item.textView.setVisibility(View.VISIBLE);
			item.container.setBackgroundDrawable(new ItemBackground(this));
		}
		InputMethodManager imm = (InputMethodManager) getContext().getSystemService(
				Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(getWindowToken(), 0);
	}

	/**
	 * Seeds every editor with its label text and selects all of it, so typing replaces the old
	 * label. It then focuses item 1, the top-left key, and asks for the soft keyboard on it.
	 */
	public final void showEditors() {
		for (int i = 0; i < mItems.length; i++) {
			mItems[i].container.setBackgroundDrawable(null);
			mItems[i].textView.setVisibility(View.INVISIBLE);
			mItems[i].editor.setVisibility(View.VISIBLE);
			mItems[i].editor.setText(mItems[i].textView.getText());
			mItems[i].editor.setVisibility(View.VISIBLE);
			mItems[i].editor.setSelection(0, mItems[i].editor.getText().toString().length());
		}
		mItems[1].editor.requestFocus();
		InputMethodManager imm = (InputMethodManager) getContext().getSystemService(
				Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(mItems[1].editor, 0);
	}

	/**
	 * Reads the labels, not the editors, and returns them in mItems index order.
	 */
	public final String[] getTexts() {
		String[] texts = new String[mItems.length];
		for (int i = 0; i < mItems.length; i++) {
			texts[i] = mItems[i].textView.getText().toString();
		}
		return texts;
	}

	public final void setTexts(String[] texts) {
		for (int i = 0; i < texts.length; i++) {
			mItems[i].textView.setText(texts[i]);
		}
	}

	public final int getTextColor() {
		return mTextColor;
	}

	public final void setTextColor(int color) {
		mTextColor = color;
		for (LockItem item : mItems) {
			item.textView.setTextColor(color);
		}
	}

	public final int getItemBackgroundColor() {
		return mItemBackgroundColor;
	}

	/**
	 * Only stores the color and invalidates each container so it redraws; the labels are
	 * untouched. setBackgroundAlpha works the same way.
	 */
	public final void setItemBackgroundColor(int color) {
		mItemBackgroundColor = color;
		for (LockItem item : mItems) {
			item.container.invalidate();
		}
	}

	public final int getTypefaceId() {
		return mTypefaceId;
	}

	public final void setTypefaceId(int id) {
		mTypefaceId = id;
		Typeface typeface = Bootstrap.getInstance(getContext()).getTypeface(id);
		for (LockItem item : mItems) {
			item.textView.setTypeface(typeface);
			item.editor.setTypeface(typeface);
		}
	}

	public final float getBackgroundAlpha() {
		return mBackgroundAlpha;
	}

	public final void setBackgroundAlpha(float alpha) {
		mBackgroundAlpha = alpha;
		for (LockItem item : mItems) {
			item.container.invalidate();
		}
	}

	public final float getTextScale() {
		return mTextScale;
	}

	/**
	 * Text size is the key diameter times the scale times 0.6, in pixels. For example, radius 132
	 * and scale 0.5 give 264 * 0.5 * 0.6 = 79.2 px, applied to both labels and editors.
	 */
	public final void setTextScale(float scale) {
		mTextScale = scale;
		float textSize = mItemRadius * 2 * mTextScale * 0.6f;
		for (LockItem item : mItems) {
			item.textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
			item.editor.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		}
	}

	public final int getBitmapParam() {
		return mBitmapParam;
	}

	public final Bitmap getBackgroundBitmap() {
		return mBackgroundBitmap;
	}

	/**
	 * A null bitmap records the fields but leaves any earlier highlight on the labels;
	 * clearBackground removes it.
	 */
	public final void setBackgroundBitmap(Bitmap bitmap, int param) {
		mBitmapParam = param;
		mBackgroundBitmap = bitmap;
		if (mBackgroundBitmap != null) {
			for (LockItem item : mItems) {
				item.textView.setHighlight(mBackgroundBitmap, param);
			}
		}
	}
	
	public final void clearBackground() {
		mBitmapParam = -1;
		mBackgroundBitmap = null;
		for (LockItem item : mItems) {
			item.textView.clearHighlight();
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The measured width is the spec size minus 12 percent. For example, 1000 px becomes 880,
		// giving padding 17, radius (int)(880 * 0.9 / 6) = 132, column gap ymargin 26 and row gap
		// xmargin 13.
		int width = MeasureSpec.getSize(widthMeasureSpec);
		width -= width * 0.06f * 2;
		int padding = (int) (width * 0.02f);
		int radius = (int) (width * 0.9f / 6);
		// Text size depends on the radius, so it is recomputed only when the radius changes.
		if (mItemRadius != radius) {
			mItemRadius = radius;
			setTextScale(mTextScale);
		}
		int ymargin = (int) (width * 0.03f);
		int xmargin = (int) (mItemRadius * 2 * 0.05f);

		int left = padding + mItemRadius;
		int top = 10 + mItemRadius;

		// Keys 1-9 fill a 3x3 grid; 10, 0 and 11 form the bottom row.
		for (int i = 1; i < 12; i++) {
			// The loop also assigns keys 10 and 11 to row 3, but both are overwritten below. With
			// the numbers above, key 1 sits at (149, 142), key 2 at (439, 142) and key 4 at (149,
			// 419).
			int row = (i - 1) / 3;
			int col = (i - 1) % 3;

			mItems[i].centerX = left + (ymargin + 2 * mItemRadius) * col;
			mItems[i].centerY = top + (xmargin + 2 * mItemRadius) * row;
		}

		// Moves top down to the fourth row, which is 142 + 3 * 277 = 973 in the example.
		top += (xmargin + 2 * mItemRadius) * 3;

		mItems[10].centerX = left;
		mItems[10].centerY = top;

		mItems[0].centerX = left + ymargin + 2 * mItemRadius;
		mItems[0].centerY = top;

		mItems[11].centerX = left + (ymargin + 2 * mItemRadius) * 2;
		mItems[11].centerY = top;

		// Each container is forced to an exact square whose side is the key diameter.
		int pixelItemDiameter = MeasureSpec.makeMeasureSpec(2 * mItemRadius, MeasureSpec.EXACTLY);
		for (LockItem item : mItems) {
			item.container.measure(pixelItemDiameter, pixelItemDiameter);
		}

		// Height is four key diameters, three row gaps, and 10 px above and below; for radius 132
		// that is 1056 + 39 + 20 = 1115. The width set is the reduced one, not the full spec size.
		int height = mItemRadius * 2 * 4 + (int) (mItemRadius * 2 * 0.05f) * 3 + 10 + 10;

		setMeasuredDimension(width, height);
	}

	@Override
	protected void onLayout(boolean arg0, int arg1, int arg2, int arg3, int arg4) {
		// Turns the centres computed in onMeasure into square bounds of side 2 * radius, so
		// onMeasure must have run first.
		for (LockItem item : mItems) {
			item.container.layout(item.centerX - mItemRadius, item.centerY - mItemRadius,
					item.centerX + mItemRadius, item.centerY + mItemRadius);
		}
	}
}
