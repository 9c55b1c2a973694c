/*
 * Builds a titleless dialog from a layout holding a message, up to two text buttons and a close
 * view; the buttons and close view stay hidden until configured. Each setter returns this so calls
 * can be chained, and getDialog hands out the dialog for showing. Button and close clicks go
 * through listener classes that receive this MessageDialog along with the caller's listener.
 */
package com.yy.only.base.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.yy.only.base.R;

public final class MessageDialog {
    Dialog dialog;
    TextView negativeView;
    TextView positiveView;
    View closeView;
    TextView messageView;

    public MessageDialog(Context context) {
        dialog = new Dialog(context, R.style.appDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LayoutInflater inflater = LayoutInflater.from(context);

        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.app_text_message_dialog, null);
        dialog.setContentView(root);
        // The width is the popup width dimension, capped at the screen width minus 30 pixels, and
        // the height wraps content; for example, a 900 popup on a 1080 screen stays 900, but a 300
        // popup on a 320 screen becomes 290.
        dialog.getWindow().setLayout(Math.min(ScreenUtils.getScreenWidth() - 30, context.getResources().getDimensionPixelSize(R.dimen.common_popup_width)), ViewGroup.LayoutParams.WRAP_CONTENT);
        messageView = (TextView) root.findViewById(R.id.message);
        negativeView = (TextView) root.findViewById(R.id.negative_text);
        positiveView = (TextView) root.findViewById(R.id.positive_text);
        closeView = root.findViewById(R.id.close);
        // The buttons start gone, while the close view is invisible, so it keeps its layout space
        // even when hidden.
        negativeView.setVisibility(View.GONE);
        positiveView.setVisibility(View.GONE);
        closeView.setVisibility(View.INVISIBLE);
    }

    public final MessageDialog setNegativeButton(String text, final DialogInterface.OnClickListener listener) {
        negativeView.setText(text);
        negativeView.setVisibility(View.VISIBLE);
        // Clicks go to NegativeButtonListener, which gets this dialog as well as the caller's
        // listener.
        negativeView.setOnClickListener(new NegativeButtonListener(this, listener));

        return this;
    }

    public final MessageDialog setPositiveButton(String text, final DialogInterface.OnClickListener listener) {
        positiveView.setText(text);
        positiveView.setVisibility(View.VISIBLE);
        // Clicks go to PositiveButtonListener, which gets this dialog as well as the caller's
        // listener.
        positiveView.setOnClickListener(new PositiveButtonListener(this, listener));

        return this;
    }

    public final MessageDialog setMessage(String message) {
        messageView.setText(message);
        return this;
    }

    public final MessageDialog highlightNegativeButton() {
        // Replaces the negative button's single colour with a colour state list, so its colour can
        // vary with the view's state.
        negativeView.setTextColor(dialog.getContext().getResources().getColorStateList(R.color.highlight_text_selector_invert));
        return this;
    }

    public final MessageDialog enableCloseButton() {
        // Outside touches no longer cancel, leaving the close view as the visible way to dismiss
        // the dialog.
        dialog.setCanceledOnTouchOutside(false);
        closeView.setVisibility(View.VISIBLE);
        closeView.setOnClickListener(new DialogCancelListener(this));
        return this;
    }

    public final Dialog getDialog() {
        return dialog;
    }
}
