/*
 * Keeps an int value clamped to minValue..maxValue, shows it (or its displayedValues entry) in a
 * centred EditText, and paints the previous and next values one row above and below it. Every
 * change goes through setValueInternal, which wraps when allowed, clamps, refreshes the field,
 * notifies the listener only on user-driven changes, and redraws. onLayout derives two divider
 * edges from the field's bounds. onDraw paints the dividers at those edges, and the touch code
 * uses them to split taps into a step down above and a step up below. Typed text is applied
 * through validateInputText, and the helper runnables are shared instances bound to this picker.
 */
package com.yy.only.base.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.accessibility.AccessibilityNodeProvider;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * The app's number picker: the value in an editable field between the previous and next values;
 * a tap above or below the field steps the value, holding keeps stepping, and a drag steps once
 * per row moved.
 */
public class NumberPicker extends LinearLayout {
	static final char[] ACCEPTED_CHARS = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9' };
	final EditText inputText;
	final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	final Paint dividerPaint = new Paint();
	final PressRunnable pressRunnable = new PressRunnable(this);
	final RepeatChangeRunnable repeatRunnable = new RepeatChangeRunnable(this);
	final SelectionSetter selectionSetter = new SelectionSetter(this);
	final SoftInputHider softInputHider = new SoftInputHider(this);
	final AccessibilityHelper accessibilityHelper = new AccessibilityHelper(this, (byte) 0);
	OnNumberValueChangeListener valueChangeListener;
	String[] displayedValues;
	int minValue;
	int maxValue;
	int value;
	boolean wrapSelectorWheel = true;
	boolean topButtonPressed;
	boolean bottomButtonPressed;
	int topSelectionDividerTop;
	int bottomSelectionDividerBottom;
	int selectionDividerHeight;
	long speed = 300;
	float downY;
	float lastY;
	boolean dragged;

	public NumberPicker(Context context) {
		this(context, null);
	}

	public NumberPicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER);
		// LinearLayout skips onDraw unless this flag is cleared, and onDraw is what paints the
		// neighbouring values and the dividers.
		setWillNotDraw(false);
		float density = getResources().getDisplayMetrics().density;
		// The divider is 2dp thick: density 3 gives 6 px, and a density under 0.5 would give 0,
		// which is raised to 1.
		selectionDividerHeight = Math.max(1, (int) (density * 2));
		dividerPaint.setColor(0xff52b7ff);
		inputText = new EditText(context);
		inputText.setGravity(Gravity.CENTER);
		inputText.setBackground(null);
		inputText.setRawInputType(InputType.TYPE_CLASS_NUMBER);
		inputText.setFilters(new InputFilter[] { new NumberPickerKeyListener(this) });
		inputText.setOnFocusChangeListener(new NumberPickerFocusListener(this));
		// The padding leaves room above and below the field, outside the dividers, which is where
		// taps step the value.
		int padding = (int) (density * 40);
		setPadding(0, padding, 0, padding);
		addView(inputText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		textPaint.setTextAlign(Paint.Align.CENTER);
		// Matching the field's text size keeps the neighbour rows the same size as the current
		// value.
		textPaint.setTextSize(inputText.getTextSize());
		textPaint.setColor(0x99000000);
		updateInputTextView();
	}

	public final void setOnValueChangedListener(OnNumberValueChangeListener listener) {
		valueChangeListener = listener;
	}

	public final void setMinValue(int min) {
		minValue = min;
		// Re-applies the current value so it is clamped or wrapped into the new range, without
		// notifying the listener.
		setValueInternal(value, false);
	}

	public final void setMaxValue(int max) {
		maxValue = max;
		setValueInternal(value, false);
	}

	public final int getMinValue() {
		return minValue;
	}

	public final int getMaxValue() {
		return maxValue;
	}

	public final int getValue() {
		return value;
	}

	public final void setValue(int v) {
		setValueInternal(v, false);
	}

	public final void setDisplayedValues(String[] values) {
		displayedValues = values;
		updateInputTextView();
	}

	public final void setWrapSelectorWheel(boolean wrap) {
		wrapSelectorWheel = wrap;
	}

	public final boolean isWrapEnabled() {
		// Wrapping needs at least three values: with min 0 and max 1 it stays off even when
		// wrapSelectorWheel is true.
		return wrapSelectorWheel && maxValue - minValue >= 2;
	}

	final String formatNumber(int v) {
		return String.valueOf(v);
	}

	final String textOf(int v) {
		// displayedValues is indexed from minValue: with minValue 5, the value 7 shows
		// displayedValues[2].
		return displayedValues == null ? formatNumber(v) : displayedValues[v - minValue];
	}

	/**
	 * Maps a value one step past either end to the other end: with 0..9, 10 gives 0 + 1 % 9 - 1 =
	 * 0, and -1 gives 9 - 1 % 9 + 1 = 9; values in range come back unchanged.
	 */
	final int getWrappedSelectorIndex(int index) {
		if (index > maxValue) {
			return minValue + (index - maxValue) % (maxValue - minValue) - 1;
		} else if (index < minValue) {
			return maxValue - (minValue - index) % (maxValue - minValue) + 1;
		}
		return index;
	}

	final void setValueInternal(int current, boolean notify) {
		if (isWrapEnabled()) {
			current = getWrappedSelectorIndex(current);
		}
		// Clamping after the wrap also covers the no-wrap case: with 0..9, 10 becomes 9.
		current = Math.max(minValue, Math.min(current, maxValue));
		int previous = value;
		value = current;
		updateInputTextView();
		// The listener hears only notified calls that really changed the value; setValue and the
		// range setters pass false.
		if (notify && previous != current && valueChangeListener != null) {
			valueChangeListener.onValueChange(this, previous, current);
		}
		invalidate();
	}

	final void updateInputTextView() {
		// When displayedValues is shorter than the range, a value without an entry leaves the
		// field's text as it was instead of indexing past the array.
		if (displayedValues == null || value - minValue < displayedValues.length) {
			inputText.setText(textOf(value));
		}
	}

	static void changeValueByOne(NumberPicker picker, boolean increment) {
		// The keyboard is closed before stepping so that a tap or drag ends any typing; the step
		// is notified, and it wraps and clamps like any other change.
		hideSoftInput(picker);
		picker.setValueInternal(picker.value + (increment ? 1 : -1), true);
	}

	static void hideSoftInput(NumberPicker picker) {
		InputMethodManager imm = (InputMethodManager) picker.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		// The keyboard is hidden only when the input method is serving this picker's field.
		if (imm != null && imm.isActive(picker.inputText)) {
			imm.hideSoftInputFromWindow(picker.getWindowToken(), 0);
		}
	}

	/**
	 * Reads a typed value: a displayed value it starts, or else a number; an unreadable text gives
	 * minValue.
	 */
	static int getSelectedPos(NumberPicker picker, String text) {
		if (picker.displayedValues != null) {
			for (int i = 0; i < picker.displayedValues.length; i++) {
				// The match is a case-insensitive prefix and the first entry wins: with minValue 1
				// and entries starting "Jan" and "Feb", typing "fe" gives 2.
				if (picker.displayedValues[i].toLowerCase().startsWith(text.toLowerCase())) {
					return picker.minValue + i;
				}
			}
		}
		try {
			// A parsed number may lie outside the range; setValueInternal clamps or wraps it
			// afterwards.
			return Integer.parseInt(text);
		} catch (NumberFormatException e) {
			return picker.minValue;
		}
	}

	static void setInputSelection(NumberPicker picker, int start, int end) {
		// The range is stored on the one shared selectionSetter and read when the posted runnable
		// runs, so the latest call's range is the one used.
		picker.selectionSetter.selectionStart = start;
		picker.selectionSetter.selectionEnd = end;
		picker.post(picker.selectionSetter);
	}

	final void validateInputText() {
		String text = inputText.getText().toString();
		// Empty text leaves the value unchanged and just restores the current value's text.
		if (text.length() == 0) {
			updateInputTextView();
		} else {
			setValueInternal(getSelectedPos(this, text), true);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// The top divider sits just above the field and the bottom one just below it; these two
		// edges are also the tap boundaries for the touch methods.
		topSelectionDividerTop = inputText.getTop() - selectionDividerHeight;
		bottomSelectionDividerBottom = inputText.getBottom() + selectionDividerHeight;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float x = getWidth() / 2f;
		int rowHeight = inputText.getHeight();
		float baseline = inputText.getTop() + inputText.getBaseline();
		// Without wrapping, no previous value is painted at minValue and no next value at
		// maxValue.
		if (isWrapEnabled() || value > minValue) {
			canvas.drawText(textOf(isWrapEnabled() ? getWrappedSelectorIndex(value - 1) : value - 1), x, baseline - rowHeight, textPaint);
		}
		if (isWrapEnabled() || value < maxValue) {
			canvas.drawText(textOf(isWrapEnabled() ? getWrappedSelectorIndex(value + 1) : value + 1), x, baseline + rowHeight, textPaint);
		}
		// Each divider is drawn faded while its side's pressed flag is set.
		dividerPaint.setAlpha(topButtonPressed ? 120 : 255);
		canvas.drawRect(0, topSelectionDividerTop, getWidth(), topSelectionDividerTop + selectionDividerHeight, dividerPaint);
		dividerPaint.setAlpha(bottomButtonPressed ? 120 : 255);
		canvas.drawRect(0, bottomSelectionDividerBottom - selectionDividerHeight, getWidth(), bottomSelectionDividerBottom, dividerPaint);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// Only a down above the top divider or below the bottom one is taken from the field, so
		// touches on the field itself still reach the EditText for typing.
		return isEnabled() && event.getActionMasked() == MotionEvent.ACTION_DOWN
				&& (event.getY() < topSelectionDividerTop || event.getY() > bottomSelectionDividerBottom);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled()) {
			return false;
		}
		float y = event.getY();
		// The row height is at least 1, so the drag loop below always ends.
		int row = Math.max(1, inputText.getHeight());
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downY = lastY = y;
			dragged = false;
			// Any down not below the bottom divider counts as the upper area; the direction is
			// stored on repeatRunnable before it is posted for the long-press timeout.
			repeatRunnable.increase = y > bottomSelectionDividerBottom;
			pressRunnable.postPress(repeatRunnable.increase ? 2 : 1);
			postDelayed(repeatRunnable, ViewConfiguration.getLongPressTimeout());
			return true;
		case MotionEvent.ACTION_MOVE:
			// Moving past the touch slop turns the gesture into a drag, which cancels the pending
			// repeat and the press state.
			if (!dragged && Math.abs(y - downY) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
				dragged = true;
				removeCallbacks(repeatRunnable);
				pressRunnable.reset();
			}
			// Each full row of movement steps once, and moving up increases the value: with a row
			// of 100 and a drag from 500 to 260, two increments run, lastY ends at 300, and the 40
			// px left over counts toward the next step.
			while (dragged && Math.abs(y - lastY) >= row) {
				changeValueByOne(this, y < lastY);
				lastY += y < lastY ? -row : row;
			}
			return true;
		case MotionEvent.ACTION_UP:
			removeCallbacks(repeatRunnable);
			// A tap steps once on release: down when above the top divider, up when below the
			// bottom one; a tap between the dividers does nothing here.
			if (!dragged) {
				if (y < topSelectionDividerTop) {
					changeValueByOne(this, false);
					pressRunnable.postPressed(1);
				} else if (y > bottomSelectionDividerBottom) {
					changeValueByOne(this, true);
					pressRunnable.postPressed(2);
				}
			}
			return true;
		case MotionEvent.ACTION_CANCEL:
			// A cancel drops the pending repeat and the press state without stepping.
			removeCallbacks(repeatRunnable);
			pressRunnable.reset();
			return true;
		}
		return false;
	}

	@Override
	public AccessibilityNodeProvider getAccessibilityNodeProvider() {
		return accessibilityHelper.provider;
	}
}
