/*
 * AutoCompleteTextView that offers suggestions without a minimum typed length and starts filtering
 * as soon as it gains focus.
 */
package com.yy.only.base.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.AutoCompleteTextView;

public class AutoCompleteTextViewEx extends AutoCompleteTextView {
    public AutoCompleteTextViewEx(Context context, AttributeSet attrs,
                                  int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
    }

    public AutoCompleteTextViewEx(Context context, AttributeSet attrs,
                                  int defStyle) {
        super(context, attrs, defStyle);
    }

    public AutoCompleteTextViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoCompleteTextViewEx(Context context) {
        super(context);
    }

    @Override
    public boolean enoughToFilter() {
        // Returning true lets filtering run for any text length, including an empty field.
        return true;
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        if (focused) {
            // Filtering on the current text when focus arrives, with keycode 0, brings up
            // suggestions before the user types anything.
            performFiltering(getText(), 0);
        }
    }
}
