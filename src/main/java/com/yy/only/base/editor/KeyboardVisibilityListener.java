/*
 * Detects the software keyboard on every global layout pass by comparing the root view's full
 * height with the visible window frame. Only changes in that state are passed to the
 * KeyboardListener.
 */
package com.yy.only.base.editor;

import android.graphics.Rect;
import android.os.Build;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;

final class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private final int baseThreshold;
    private final int keyboardThreshold;
    final View rootView;
    private final Rect visibleFrame;
    final KeyboardListener callback;
    private boolean keyboardShown;
    final HollowTextEditFragment owner;

    KeyboardVisibilityListener(HollowTextEditFragment owner, View view, KeyboardListener listener) {
        this.owner = owner;
        rootView = view;
        callback = listener;
        baseThreshold = 100;
        int i;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            i = 48;
        } else {
            i = 0;
        }
        // The threshold is 100 dp, plus 48 dp on Lollipop and later, giving 148 dp there.
        keyboardThreshold = i + baseThreshold;
        visibleFrame = new Rect();
    }

    @Override
    public final void onGlobalLayout() {
        float thresholdPx;
        boolean shown = true;
        thresholdPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, keyboardThreshold,
                rootView.getResources().getDisplayMetrics());
        rootView.getWindowVisibleDisplayFrame(visibleFrame);
        // A gap between full and visible height smaller than the threshold, converted to pixels,
        // counts as no keyboard.
        if (rootView.getRootView().getHeight() - (visibleFrame.bottom - visibleFrame.top) < (int) thresholdPx) {
            shown = false;
        }
        // Layout passes with an unchanged state are dropped, so the callback fires once per
        // transition. Because keyboardShown starts false, a first pass with no keyboard reports
        // nothing.
        if (shown == keyboardShown) {
            Log.d("Keyboard state", "Ignoring global layout change...");
            return;
        }
        keyboardShown = shown;
        callback.onKeyboardVisibilityChanged(shown);
    }
}
