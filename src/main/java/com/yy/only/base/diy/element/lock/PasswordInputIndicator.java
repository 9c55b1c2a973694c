/*
 * Shows four dots for a numeric passcode as it is typed, filling one dot per digit entered.
 * addDigit and removeLastDigit keep count equal to the list size, capped at four, and invalidate
 * only when something changed. getPassword turns the stored digits into a string. Sizes come from
 * dimension resources and the color from setColor, and onDraw reads both along with count.
 */
package com.yy.only.base.diy.element.lock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.yy.only.base.R;

import java.util.LinkedList;

public class PasswordInputIndicator extends View {
    private int count = 0;
    private int color;
    private int outerRadius;
    private int innerRadius;
    private int spacing;
    private Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    /**
     * Entered digits in order; count always matches its size and never exceeds four.
     */
    private LinkedList<Integer> digits = new LinkedList<Integer>();

    public PasswordInputIndicator(Context context) {
        super(context);
        color = 0xffffff;
        initDimens();
    }

    public PasswordInputIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        color = 0xffffff;
        initDimens();
    }

    public PasswordInputIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        color = 0xffffff;
        initDimens();
    }

    private void initDimens() {
        outerRadius = getResources().getDimensionPixelSize(
                R.dimen.password_lock_indicator_outer_radius);
        innerRadius = getResources().getDimensionPixelSize(
                R.dimen.password_lock_indicator_inner_radius);
        spacing = getResources().getDimensionPixelSize(R.dimen.password_lock_indicator_spacing);
        strokePaint.setStrokeWidth(getResources().getDimensionPixelSize(
                R.dimen.password_lock_indicator_circle_stroke_width));
    }

    /**
     * Restores the starting state: dimensions reloaded from resources, white color and no digits.
     */
    public final void reset() {
        initDimens();
        setColor(0xffffff);
        clear();
    }

    public final void setColor(int color) {
        this.color = color;
        invalidate();
    }

    /**
     * Returns false and leaves the view untouched once four digits are held, so a fifth press is
     * ignored.
     */
    public final boolean addDigit(int digit) {
        boolean changed = false;
        if (count < 4) {
            count++;
            digits.add(digit);
            changed = true;
        }

        if (changed)
            invalidate();

        return changed;
    }

    public final boolean removeLastDigit() {
        boolean changed = false;
        if (count > 0) {
            digits.removeLast();
            count--;
            changed = true;
        }

        if (changed)
            invalidate();

        return changed;
    }

    public final int getLength() {
        return count;
    }

    /**
     * Each stored digit becomes the character that many places after '0', so digits 1, 0, 3 give
     * "103"; with no digits the result is empty.
     */
    public final String getPassword() {
        StringBuilder sb = new StringBuilder();
        if (digits != null && digits.size() > 0) {
            for (int i : digits) {
                sb.append((char) ('0' + i));
            }
        }
        return sb.toString();
    }

    /**
     * Skips the invalidate when no digits are held.
     */
    public final void clear() {
        if (count != 0) {
            count = 0;
            digits.clear();
            invalidate();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        final int width = getWidth();
        final int height = getHeight();
        final int padding = spacing + outerRadius;
        // The four centers sit one padding apart around the middle: width 400, spacing 20 and
        // outer radius 30 give padding 50 and centers at 125, 175, 225 and 275.
        int x = width / 2 - padding * 3 / 2;

        strokePaint.setStyle(Paint.Style.STROKE);
        fillPaint.setStyle(Paint.Style.FILL);

        strokePaint.setStrokeWidth(5);

        // The alpha byte of color is overwritten with 0xe5, so the default 0xffffff still draws as
        // almost opaque white.
        strokePaint.setColor(color);
        strokePaint.setAlpha(0xe5);

        fillPaint.setColor(color);
        fillPaint.setAlpha(0xe5);

        for (int i = 0; i < 4; i++, x += padding) {
            // Dots below count stand for entered digits and are drawn filled and slightly larger;
            // the rest are outlines.
            if (i < count) {
                canvas.drawCircle(
                        x,
                        height / 2.0f,
                        (outerRadius + 5) / 2.0f,
                        fillPaint);
            } else {
                canvas.drawCircle(x, height / 2.0f, outerRadius / 2.0f, strokePaint);
            }
        }
    }
}
