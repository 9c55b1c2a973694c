/*
 * TextView that sizes and draws its text by the tight glyph bounds from Paint.getTextBounds rather
 * than the font's line metrics, so no built-in spacing surrounds the text. The string is kept in
 * its own field and measured again on every measure, layout and draw through getTextBounds2.
 * Setters that change the text, typeface or size call relayout, so the size is worked out again.
 * The left and right compound drawables are drawn by hand in onDraw.
 */
package com.yy.only.base.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.yy.only.base.utils.ScreenUtils;

public class NoneDefaultPaddingTextView extends AppCompatTextView {

    /**
     * If the superclass constructor reports text through onTextChanged, this field is still null
     * at that point because initializers run after super, so that callback is skipped; the
     * constructors copy the text afterwards.
     */
    private String text = "";
    
    public NoneDefaultPaddingTextView(Context context) {
        super(context);
        this.text = getText().toString();
    }
    
    public NoneDefaultPaddingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.text = getText().toString();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The measure specs are ignored: a 40 x 12 px bounds box with 4 px padding on each side
        // measures 48 x 20 px.
        Rect textRect = getTextBounds2();
        int widthSize = textRect.width() + getPaddingLeft() + getPaddingRight();
        int heightSize = textRect.height() + getPaddingBottom() + getPaddingTop();
        setMeasuredDimension(widthSize, heightSize);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        Rect textRect = getTextBounds2();
        super.onLayout(changed, 0, 0, textRect.width(), textRect.height());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int color = getCurrentTextColor();
        getPaint().setColor(color);
        getPaint().setTextSize(getTextSize());
        Rect rect = getTextBounds2();
        // Bounds are relative to the baseline origin, so top is negative; with rect.top = -30 and
        // paddingTop 2 the baseline lands at y = 32, which puts the top of the glyphs right at the
        // padding.
        canvas.drawText(text, -rect.left + getPaddingLeft(), -rect.top + getPaddingTop(), getPaint());
        Drawable[] compoundDrawables = getCompoundDrawables();
        // getCompoundDrawables returns left, top, right and bottom in that order, so index 2 is
        // the right drawable and index 0 the left; the top and bottom drawables are not drawn
        // here.
        if (compoundDrawables != null && compoundDrawables.length == 4) {
            final Drawable drawableRight = compoundDrawables[2];
            final Drawable drawableLeft = compoundDrawables[0];
            if (drawableRight != null) {
                canvas.save();
                // The right drawable is translated so it ends 1dp short of the full width; the filter is
                // applied after draw, so it takes effect from the next frame.
                canvas.translate(getWidth() - drawableRight.getBounds().width() - ScreenUtils.dpToPx(1.0F), 0);
                drawableRight.draw(canvas);
                drawableRight.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
                canvas.restore();
            }
            if (drawableLeft != null) {
                canvas.save();
                // The left drawable is shifted in from the left edge by the same 1dp margin.
                canvas.translate(ScreenUtils.dpToPx(1.0F), 0);
                drawableLeft.draw(canvas);
                drawableLeft.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
                canvas.restore();
            }
        }

    }

    @Override
    protected void onTextChanged(CharSequence pstr, int start, int lengthBefore, int lengthAfter) {
        if (this.text != null && !this.text.equalsIgnoreCase(pstr.toString())) {
            this.text = pstr.toString();
            relayout();
        }
    }

    @Override
    public void setTypeface(Typeface tf) {
        // The typeface is compared by reference, so only a different object triggers a relayout.
        if (getPaint().getTypeface() != tf) {
            getPaint().setTypeface(tf);
            relayout();
        }
    }

    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        relayout();
    }

    private Rect getTextBounds2() {
        final Rect bounds = new Rect();
        // The paint size is reset from getTextSize before each measurement, so the bounds follow
        // the latest setTextSize.
        getPaint().setTextSize(getTextSize());
        getPaint().getTextBounds(text, 0, text.length(), bounds);
        return bounds;
    }

    private void relayout() {
        requestLayout();
        invalidate();
    }
}
