/*
 * Draws a ten-key passcode pad whose keys show configurable text, and lets each key's text be
 * edited in place. init builds one holder per key with a frame, a display text and a hidden
 * editor, and installs click, focus and text-change listeners constructed with this view.
 * Selecting a key swaps its display text for the editor and, given a callback, starts a 100 ms
 * polling subscription. commitPending copies the first typed character back, and hideInput returns
 * every key to display mode. Setters for text, color, font, alpha, size and gradient apply to all
 * ten keys, and onMeasure computes each key's center from the width.
 */
package com.yy.only.base.diy.element.lock;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.yy.only.base.R;
import com.yy.only.base.utils.ScreenUtils;
import com.yy.only.base.utils.TypefaceManager;
import com.yy.only.base.view.ShimmerTextView;

import java.util.concurrent.TimeUnit;

import rx.schedulers.Schedulers;

public class TextPasswordLockView extends ViewGroup {

    /**
     * Fixed gaps above the first key row and below the last, converted from dp once when the class
     * loads.
     */
    private static final int topMargin = ScreenUtils.dpToPx(18.0F);
    private static final int bottomMargin = ScreenUtils.dpToPx(18.0F);
    static final int[] STATE_SELECTED = {
            android.R.attr.state_selected
    };
    static final int[] STATE_PRESSED = {
            android.R.attr.state_pressed
    };
    int selectionPadding;
    int radius;
    PasswordInputCallback listener;
    /**
     * One holder per key; indices 0 to 8 form a three-by-three grid and 9 sits alone in a fourth
     * row under the middle column.
     */
    PasswordDigitHolder[] keys = new PasswordDigitHolder[10];
    private boolean shuffle;
    private int textColor = 0xffffffff;
    int backgroundColor = 0xffffff;
    float alpha = 0.9f;
    private int fontIndex = 0;
    private float textSizeRatio = 0.5f;
    private int iconIndex = -1;
    private Bitmap backgroundBitmap = null;
    /**
     * Text a key showed before editing began, restored by commitPending if the edit yields nothing
     * usable; pendingIndex -1 means no edit is pending.
     */
    String pendingText = null;
    int pendingIndex = -1;

    private rx.Subscription timeoutSubscription;

    public final void setShuffle(boolean shuffle) {
        this.shuffle = shuffle;
    }

    /**
     * Hit-tests screen coordinates against two boxes: one from the top-left corner of key 0 to the
     * bottom-right corner of key 8, covering the grid, and one over key 9 alone. Both depend on
     * frame positions and radius, so the result only holds after layout.
     */
    public final boolean isInsideActionArea(int x, int y) {
        int[] leftLeftTopXY = new int[2];
        keys[0].frame.getLocationOnScreen(leftLeftTopXY);

        int[] rightRightTopXY = new int[2];
        keys[8].frame.getLocationOnScreen(rightRightTopXY);

        Rect leftRect = new Rect(
                leftLeftTopXY[0],
                leftLeftTopXY[1],
                rightRightTopXY[0] + radius * 2,
                rightRightTopXY[1] + radius * 2);
        int[] leftBottomXY = new int[2];
        keys[9].frame.getLocationOnScreen(leftBottomXY);

        Rect rightRect = new Rect(
                leftBottomXY[0],
                leftBottomXY[1],
                leftBottomXY[0] + radius * 2,
                leftBottomXY[1] + radius * 2);

        return leftRect.contains(x, y) || rightRect.contains(x, y);
    }

    /**
     * Constructor
     */
    public TextPasswordLockView(Context context) {
        super(context);
        init();
    }

    /**
     * Constructor
     */
    public TextPasswordLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Constructor
     */
    public TextPasswordLockView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        selectionPadding = getResources().getDimensionPixelSize(
                R.dimen.password_lock_item_selection_padding);

        // Each key's frame stacks the display text under an editor that fills the same area and
        // starts invisible, so switching between modes only flips visibility.
        for (int i = 0; i < 10; i++) {
            keys[i] = new PasswordDigitHolder(this);

            keys[i].frame = new FrameLayout(getContext());

            keys[i].shimmerText = new ShimmerTextView(getContext());

            keys[i].editText = (EditText) inflate(
                    getContext(),
                    R.layout.text_password_lock_editor,
                    null);

            keys[i].frame.setBackgroundDrawable(new PasswordLockItemDrawable(this));
            keys[i].frame.setOnClickListener(new PasswordItemClickListener(this, i));

            keys[i].shimmerText.setGravity(Gravity.CENTER);
            keys[i].shimmerText.setLayoutParams(new LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT));
            keys[i].shimmerText.setPadding(
                    getResources().getDimensionPixelSize(R.dimen.text_element_padding_left),
                    getResources().getDimensionPixelSize(R.dimen.text_element_padding_top),
                    getResources().getDimensionPixelSize(R.dimen.text_element_padding_right),
                    getResources().getDimensionPixelSize(R.dimen.text_element_padding_bottom)
                    );
            keys[i].frame.addView(keys[i].shimmerText);

            keys[i].editText.setGravity(Gravity.CENTER);
            keys[i].editText.setTextIsSelectable(true);
            keys[i].editText.setBackgroundResource(R.drawable.text_lock_edit_bg);
            keys[i].editText.setTextColor(0xff000000);
            keys[i].editText.setLayoutParams(new LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT));

            keys[i].editText.setOnFocusChangeListener(new FocusShowKeyboardListener(this));
            keys[i].editText.setOnClickListener(new ShowKeyboardClickListener(this));

            keys[i].frame.addView(keys[i].editText);
            keys[i].editText.setVisibility(View.INVISIBLE);
            addView(keys[i].frame);
        }

        setOnClickListener(new PasswordLockClickListener(this));

        resetDefaults();

        for (int i = 0; i < 10; i++) {
            keys[i].editText.addTextChangedListener(new PasswordDigitTextWatcher(this, i));
        }
    }

    /**
     * Keeps only the first character of the pending editor's text. Empty text, or text starting
     * with a space or a no-break space (0xa0), restores the earlier text instead, and only an
     * accepted character notifies the listener. Either way the pending state is cleared, so a
     * second call does nothing.
     */
    public final void commitPending() {
        if (pendingIndex >= 0 && pendingIndex <= keys.length) {
            String s = keys[pendingIndex].editText.getText().toString();
            boolean isValidInput = !TextUtils.isEmpty(s) && s.length() > 0;
            if (isValidInput) {
                char c = s.charAt(0);
                if (c == ' ' || c == 0xa0) {
                    isValidInput = false;
                }
            }

            if (!isValidInput) {
                keys[pendingIndex].shimmerText.setText(pendingText);
            } else {
                keys[pendingIndex].shimmerText.setText(String.valueOf(s.charAt(0)));
                if (listener != null) {
                    listener.onClear();
                }
            }
            pendingIndex = -1;
            pendingText = null;
        }
    }

    /**
     * Applies the initial key texts from resources, white text, font 0, alpha 0.9, size ratio 0.5,
     * no gradient and the default background color; -1 is 0xffffffff, opaque white.
     */
    public final void resetDefaults() {
        setTexts(getResources().getStringArray(R.array.text_password_initial_text));

        setTextColor(-1);

        setFontIndex(0);

        setItemAlpha(0.9f);

        setTextSizeRatio(0.5f);

        reset();

        setItemBackgroundColor(0xffffff);
    }

    public final void setListener(PasswordInputCallback listener) {
        this.listener = listener;
    }

    public final void clearSelection() {
        for (PasswordDigitHolder key : keys) {
            key.frame.setSelected(false);
        }
    }

    /**
     * Returns every key to display mode and asks the input method to hide the soft keyboard for
     * this view's window.
     */
    public final void hideInput() {
        for (PasswordDigitHolder key : keys) {
            key.editText.setVisibility(View.INVISIBLE);
            key.shimmerText.setVisibility(View.VISIBLE);
            key.frame.setSelected(false);
        }
        InputMethodManager inputMethodManager = (InputMethodManager) getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(getWindowToken(), 0);
    }

    public final void selectKey(int index) {
        selectKeyWithCallback(index, null);
    }

    /**
     * Hides every other editor, then opens the chosen key's editor preloaded with its current
     * text, fully selected and focused, so typing replaces it. With a callback, any earlier
     * polling subscription is cancelled and a new one ticks every 100 ms on the io scheduler and
     * delivers on the main thread; without one, polling started earlier keeps running.
     */
    public final void selectKeyWithCallback(int index, KeyboardHeightCallback callback) {
        for (int i = 0; i < keys.length; i++) {
            if (i != index) {
                keys[i].editText.setVisibility(View.INVISIBLE);
            }
        }

        keys[index].frame.setSelected(true);
        keys[index].editText.setText(keys[index].shimmerText.getText());
        keys[index].editText.setVisibility(View.VISIBLE);
        keys[index].editText.setSelection(0, keys[index].editText.getText().toString().length());
        keys[index].editText.requestFocus();

        if (callback != null) {
            if (timeoutSubscription != null && !timeoutSubscription.isUnsubscribed()) {
                timeoutSubscription.unsubscribe();
            }
            timeoutSubscription =
                    rx.Observable.interval(100L, TimeUnit.MILLISECONDS, Schedulers.io())
                            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(
                                    new KeyboardHeightSubscriber(this, callback));
        }
    }

    public final String[] getTexts() {
        String[] ret = new String[keys.length];
        for (int i = 0; i < keys.length; i++) {
            ret[i] = keys[i].shimmerText.getText().toString();
        }
        return ret;
    }

    /**
     * Only the first ten entries are used and keys past the array's end are blanked, so four texts
     * leave keys 4 to 9 empty.
     */
    public final void setTexts(String[] texts) {
        int min = Math.min(10, texts.length);
        int i;
        for (i = 0; i < min; i++) {
            keys[i].shimmerText.setText(texts[i]);
        }

        for (i = min; i < 10; i++) {
            keys[i].shimmerText.setText(null);
        }
    }

    public final int getTextColor() {
        return textColor;
    }

    public final void setTextColor(int textColor) {
        this.textColor = textColor;

        for (PasswordDigitHolder key : keys) {
            key.shimmerText.setTextColor(textColor);
        }
    }

    public final int getItemBackgroundColor() {
        return backgroundColor;
    }

    /**
     * Stores the color in a package-visible field and invalidates each frame so its background is
     * redrawn; setItemAlpha does the same with alpha.
     */
    public final void setItemBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;

        for (PasswordDigitHolder key : keys) {
            key.frame.invalidate();
        }
    }

    public final int getFontIndex() {
        return fontIndex;
    }

    /**
     * The same typeface goes to the display text and the editor, so a key looks alike in both
     * modes.
     */
    public final void setFontIndex(int fontIndex) {
        this.fontIndex = fontIndex;

        final Typeface type = TypefaceManager.getInstance(getContext())
                .getTypeface(fontIndex);

        for (PasswordDigitHolder key : keys) {
            key.shimmerText.setTypeface(type);
            key.editText.setTypeface(type);
        }
    }

    public final float getItemAlpha() {
        return this.alpha;
    }

    public final void setItemAlpha(float alpha) {
        this.alpha = alpha;

        for (PasswordDigitHolder key : keys) {
            key.frame.invalidate();
        }
    }

    public final float getTextSizeRatio() {
        return this.textSizeRatio;
    }

    public final void setTextSizeRatio(float textSizeRatio) {
        this.textSizeRatio = textSizeRatio;

        // The text size is 60% of the key diameter times the ratio: radius 112 and ratio 0.5 give
        // 0.6 × 224 × 0.5 = 67.2 px. Before the first measure radius is 0, so the size stays 0
        // until onMeasure calls this again.
        float textSize = 0.6f * (radius * 2.0f * this.textSizeRatio);

        for (PasswordDigitHolder key : keys) {
            key.shimmerText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            key.editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
    }

    public final int getIconIndex() {
        return iconIndex;
    }

    public final Bitmap getBackgroundBitmap() {
        return backgroundBitmap;
    }

    /**
     * A null bitmap only records the icon and clears the stored bitmap; gradients already set on
     * the keys stay until reset.
     */
    public final void setBackground(Bitmap b, int icon) {
        this.iconIndex = icon;
        this.backgroundBitmap = b;

        if (backgroundBitmap != null) {
            for (PasswordDigitHolder key : keys) {
                key.shimmerText.setGradient(backgroundBitmap, icon);
            }
        }
    }

    public final void reset() {
        this.iconIndex = -1;
        this.backgroundBitmap = null;

        for (PasswordDigitHolder key : keys) {
            key.shimmerText.clearGradient();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // All key geometry scales with the given width: 1080 px gives a left margin of 129, radius
        // 112, a horizontal gap of 72 and a vertical gap of 35 (16% of the diameter). A changed
        // radius reapplies the text size.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int marginLeft = (int) (width * 0.12f);
        int newRadius = (int) (width * 0.2083f / 2);
        if (radius != newRadius) {
            radius = newRadius;
            setTextSizeRatio(textSizeRatio);
        }

        int marginHorizontal = (int) (width * 0.067f);
        int marginVertical = (int) ((radius * 2) * 0.16f);

        int leftX = marginLeft + radius;
        int leftY = TextPasswordLockView.topMargin + radius;
        for (int i = 0; i < 10; i++) {
            // row receives the center x from the column index i % 3, and column receives the
            // center y from the row index i / 3.
            int h = i / 3;
            int v = i % 3;

            keys[i].row = leftX + v * (radius * 2 + marginHorizontal);
            keys[i].column = leftY + h * (radius * 2 + marginVertical);
        }
        // Key 9 is then moved from the first column of the fourth row to the middle column of that
        // row.
        keys[9].row = leftX + 2 * radius + marginHorizontal;
        keys[9].column = leftY + 3 * (radius * 2 + marginVertical);

        int measureSize = MeasureSpec.makeMeasureSpec(
                radius * 2,
                MeasureSpec.EXACTLY);

        for (PasswordDigitHolder key : keys) {
            key.frame.measure(measureSize, measureSize);
        }

        // The height is four key diameters, three vertical gaps and both fixed margins; radius 112
        // and gap 35 give 896 + 105 plus the margins.
        final int height = radius * 2 * 4 + marginVertical * 3 + TextPasswordLockView.topMargin
                + TextPasswordLockView.bottomMargin;
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Each frame is placed as a square of side 2 × radius around the center computed in
        // onMeasure, so layout must follow a measure.
        for (PasswordDigitHolder key : keys) {
            key.frame.layout(
                    key.row - radius,
                    key.column - radius,
                    key.row + radius,
                    key.column + radius);
        }
    }
}
