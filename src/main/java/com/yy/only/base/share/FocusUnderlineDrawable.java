/*
 * Draws a flat underline along the bottom edge of its bounds that grows thicker and switches color
 * while the host view has focus. onStateChange watches only the focused state and returns true
 * just when it flips, so the view redraws on focus changes and not on other state changes; draw
 * then picks the line height and color from that flag.
 */
package com.yy.only.base.share;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.StateSet;

final class FocusUnderlineDrawable extends Drawable {


    private static final int[] FOCUSED_STATE_SET = {android.R.attr.state_focused};

    /**
     * Last focus state seen; it starts false, so the thin normal-color line is drawn until focus
     * arrives.
     */
    boolean focused = false;
    Paint paint = new Paint();
    int focusedColor;
    int normalColor;

    public FocusUnderlineDrawable(int focusedColor, int normalColor) {
        this.focusedColor = focusedColor;
        this.normalColor = normalColor;
    }

    @Override
    public boolean isStateful () {
        return true;
    }

    @Override
    public boolean onStateChange (int[] stateSet) {
        // Matches when the current states include state_focused; for example, {state_enabled,
        // state_focused} matches.
        boolean focused = StateSet.stateSetMatches(FOCUSED_STATE_SET, stateSet);
        if (this.focused != focused) {
            this.focused = focused;
            return true;
        }
        return false;
    }

    @Override
    public void draw (Canvas canvas) {
        Rect bounds = getBounds();
        Rect lineBounds = new Rect();
        lineBounds.bottom = bounds.bottom;
        lineBounds.left = bounds.left;
        lineBounds.right = bounds.right;

        if (focused) {
            // For a focused view the band is 2 pixels tall, so a bottom of 40 gives a top of 38;
            // an unfocused view gets 1 pixel.
            lineBounds.top = lineBounds.bottom - 2;
            paint.setColor(focusedColor);
        } else {
            lineBounds.top = lineBounds.bottom - 1;
            paint.setColor(normalColor);
        }

        canvas.drawRect(lineBounds, paint);
    }

    @Override
    public void setAlpha (int alpha) {

    }

    @Override
    public void setColorFilter (ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity () {
        return 0;
    }
}
