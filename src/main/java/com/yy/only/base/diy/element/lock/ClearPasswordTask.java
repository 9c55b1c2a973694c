/*
 * Timer task that clears the pattern view's selection and, since it runs on the timer thread,
 * requests a redraw with postInvalidate.
 */
package com.yy.only.base.diy.element.lock;

import java.util.TimerTask;

final class ClearPasswordTask extends TimerTask {

    final PatternLockView view;

    ClearPasswordTask(PatternLockView view) {
        this.view = view;
    }

    @Override
    public void run() {
        // 不清除touchedCell
        view.clearSelection();
        view.postInvalidate();

    }
}
