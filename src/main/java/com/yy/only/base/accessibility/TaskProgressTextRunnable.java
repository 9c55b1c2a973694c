package com.yy.only.base.accessibility;

import android.widget.TextView;

/**
 * Sets the progress text on the view's thread.
 */
final class TaskProgressTextRunnable implements Runnable {
    final TaskProgressView view;
    final String text;

    TaskProgressTextRunnable(TaskProgressView view, String text) {
        this.view = view;
        this.text = text;
    }

    @Override
    public final void run() {
        String s = text;
        TextView textView;
        // Only these two labels also refresh the action state. All other text, such as
        // percentages, only sets the label.
        if ("启动".equals(s) || "完成".equals(s)) {
            view.circleButton.setText(s);
            view.updateActionState();
            return;
        }
        textView = view.circleButton;
        textView.setText(s);
    }
}
