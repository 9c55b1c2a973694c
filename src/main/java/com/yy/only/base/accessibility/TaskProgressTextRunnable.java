/*
 * Sets the circle button's text. For the two fixed labels "启动" and "完成", it also refreshes the
 * view's action state.
 */
package com.yy.only.base.accessibility;


final class TaskProgressTextRunnable implements Runnable {
    final TaskProgressView view;
    final String text;

    TaskProgressTextRunnable(TaskProgressView view, String text) {
        this.view = view;
        this.text = text;
    }

    @Override
    public final void run() {
        if ("启动".equals(text) || "完成".equals(text)) {
            view.circleButton.setText(text);
            view.updateActionState();
            return;
        }
        view.circleButton.setText(text);
    }
}
