/*
 * A lazily created singleton keeps the last toast it made, so each showToast call cancels that
 * toast before showing a new short one. The resource-id overload looks up the text and calls the
 * text overload.
 */
package com.yy.only.base.manager;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows one toast at a time: a new one replaces the one still on screen.
 */
public final class ToastManager {
    private static ToastManager instance;
    private Toast toast;

    public static synchronized ToastManager getInstance() {
        if (instance == null) {
            instance = new ToastManager();
        }
        return instance;
    }

    public final void showToast(Context context, CharSequence text) {
        if (toast != null) {
            toast.cancel();
        }
        // Using the application context keeps the stored toast from holding on to the caller's
        // context.
        toast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
        toast.show();
    }

    public final void showToast(Context context, int resId) {
        showToast(context, context.getText(resId));
    }
}
