/*
 * Stateful drawable for one password key that draws two concentric circles at the centre of its
 * bounds. Their size comes from the owning TextPasswordLockView's radius, selection padding and
 * alpha fields. The outer ring uses the view's background colour, and the inner fill is white with
 * an opacity chosen from the selected and pressed states. onStateChange asks for a redraw only
 * when one of those two flags flips.
 */
package com.yy.only.base.diy.element.lock;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.StateSet;

import com.yy.only.base.R;

final class PasswordLockItemDrawable extends Drawable
{

    final TextPasswordLockView lockView;
    Drawable selector;
    Paint paint;
    boolean focused;
    boolean pressed;

    PasswordLockItemDrawable(TextPasswordLockView view)
    {
        lockView = view;
        selector = lockView.getResources().getDrawable(R.drawable.password_lock_item_selector);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        focused = false;
        pressed = false;
    }

    @Override
    public final boolean isStateful()
    {
        // Returning true is what makes the hosting view pass its state changes to onStateChange.
        return true;
    }

    @Override
    public final boolean onStateChange(int[] stateSet)
    {
        boolean invalidate = false;
        final boolean focused = StateSet.stateSetMatches(TextPasswordLockView.STATE_SELECTED, stateSet);
        if (focused != this.focused)
        {
            invalidate = true;
            this.focused = focused;
        }
        final boolean pressed = StateSet.stateSetMatches(TextPasswordLockView.STATE_PRESSED, stateSet);
        if (pressed != this.pressed)
        {
            invalidate = true;
            this.pressed = pressed;
        }

        if (invalidate)
        {
            invalidateSelf();
        }

        return invalidate;
    }

    @Override
    public final void onBoundsChange(Rect bounds)
    {
        selector.setBounds(bounds);
    }

    @Override
    public final void draw(Canvas canvas)
    {
        final Rect bounds = getBounds();
        // Example: radius 60, padding 10 and alpha 0.8 give (60 - 10) * 0.8 = 40 for the ring and
        // 38 for the fill.
        final int selectionRadius = (int) ((lockView.radius - lockView.selectionPadding) * lockView.alpha);

        paint.setStrokeWidth(2);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(lockView.backgroundColor);
        // Calling setAlpha after setColor replaces the colour's alpha, so the ring is drawn at 78
        // of 255 whatever alpha backgroundColor carries.
        paint.setAlpha(78);
        canvas.save();
        canvas.translate(bounds.centerX(), bounds.centerY());
        canvas.drawCircle(0, 0, selectionRadius, paint);
        canvas.restore();

        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setColor(0xFFFFFF);
        // The colour above has a zero alpha byte, so each branch supplies the alpha, and the
        // selected state wins over pressed.
        if (focused)
        {
            paint.setAlpha(78);
        }
        else if (pressed)
        {
            paint.setAlpha(255);
        }
        else
        {
            paint.setAlpha(25);
        }
        canvas.save();
        canvas.translate(bounds.centerX(), bounds.centerY());
        canvas.drawCircle(0, 0, selectionRadius - 2, paint);
        canvas.restore();
    }

    @Override
    public final void setAlpha(int alpha)
    {
    }

    @Override
    public final void setColorFilter(ColorFilter cf)
    {
    }

    @Override
    public final int getOpacity()
    {
        return PixelFormat.UNKNOWN;
    }

}
