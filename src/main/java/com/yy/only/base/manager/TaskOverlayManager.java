/*
 * Singleton keeping at most one overlay of each kind. Every show method first removes the previous
 * view of its kind, and every hide goes through remove, which detaches the view and clears the
 * field. Views are built on and added through context(), which is the running accessibility
 * service if there is one and the application otherwise, and add picks the window type to match.
 * The progress view and the buttons take touches, while the hint and the tip let touches fall
 * through to the screen beneath.
 */
package com.yy.only.base.manager;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.yy.only.base.BaseApplication;
import com.yy.only.base.accessibility.MyABService;
import com.yy.only.base.accessibility.Protect.Task.Task;
import com.yy.only.base.accessibility.TaskProgressView;

import java.util.List;

/**
 * The auto-fix overlays drawn over the settings screens: the task progress, the tip and hint for a
 * step the user must do, and the button that moves on to the next step.
 */
public final class TaskOverlayManager {
    private static TaskOverlayManager instance;
    private TaskProgressView progressView;
    private View recentView;
    private View floatingView;
    private View hintView;
    private View tipView;

    public static synchronized TaskOverlayManager getInstance() {
        if (instance == null) {
            instance = new TaskOverlayManager();
        }
        return instance;
    }

    /**
     * An accessibility overlay window has to be added through the service's own WindowManager, so
     * the service is preferred while it runs.
     */
    private static Context context() {
        return MyABService.instance() != null ? MyABService.instance() : BaseApplication.getInstance();
    }

    private static View add(View view, int gravity, int y, boolean touchable) {
        // With the service running on API 22 or later, the accessibility overlay type is used.
        // Otherwise API 26 and later get TYPE_APPLICATION_OVERLAY and older systems get
        // TYPE_PHONE; API 28 without the service gets the application overlay.
        int type = MyABService.instance() != null && Build.VERSION.SDK_INT >= 22 ? WindowManager.LayoutParams.TYPE_ACCESSIBILITY_OVERLAY
                : Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
        // The window is full width, and its height fills the screen only for Gravity.FILL. It is
        // never focusable, so key input stays with the app below, and when asked it is not
        // touchable, so taps pass through.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
                gravity == Gravity.FILL ? WindowManager.LayoutParams.MATCH_PARENT : WindowManager.LayoutParams.WRAP_CONTENT, type,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | (touchable ? 0 : WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE),
                PixelFormat.TRANSLUCENT);
        params.gravity = gravity;
        params.y = y;
        ((WindowManager) context().getSystemService(Context.WINDOW_SERVICE)).addView(view, params);
        return view;
    }

    private static View remove(View view) {
        // Skips views that are null or not attached, so a hide may be called any number of times;
        // removeView would throw for a detached view.
        if (view != null && view.getParent() != null) {
            ((WindowManager) context().getSystemService(Context.WINDOW_SERVICE)).removeView(view);
        }
        // Returning null lets callers clear their field in the same assignment.
        return null;
    }

    private static View label(String text, int color) {
        TextView view = new TextView(context());
        view.setText(text);
        view.setTextColor(0xFFFFFFFF);
        view.setBackgroundColor(color);
        view.setGravity(Gravity.CENTER);
        view.setPadding(24, 24, 24, 24);
        return view;
    }

    /**
     * The button calls listener; it is enabled once countdown milliseconds have passed.
     */
    private static View button(String text, int countdown, View.OnClickListener listener) {
        Button button = new Button(context());
        button.setText(text);
        button.setOnClickListener(listener);
        // A countdown of 0 or less leaves the button enabled at once.
        if (countdown > 0) {
            button.setEnabled(false);
            button.postDelayed(new EnableViewRunnable(button), countdown);
        }
        return button;
    }

    public final TaskProgressView showTaskProgress(List<Task> tasks) {
        removeTaskProgress();
        progressView = new TaskProgressView(context());
        progressView.setTasks(tasks);
        add(progressView, Gravity.FILL, 0, true);
        return progressView;
    }

    /**
     * Only toggles visibility; the window stays attached until removeTaskProgress.
     */
    public final void showTaskProgressView() {
        if (progressView != null) {
            progressView.setVisibility(View.VISIBLE);
        }
    }

    public final void hideTaskProgressView() {
        if (progressView != null) {
            progressView.setVisibility(View.GONE);
        }
    }

    public final void removeTaskProgress() {
        progressView = (TaskProgressView) remove(progressView);
    }

    public final void showRecentTask(int countdown, View.OnClickListener listener) {
        hideRecentTask();
        // Bottom button asking the user to lock this app in recent tasks and then tap to continue.
        recentView = add(button("在最近任务中锁定本应用后，点这里继续", countdown, listener), Gravity.BOTTOM, 0, true);
    }

    public final void hideRecentTask() {
        recentView = remove(recentView);
    }

    public final void showFloatingView(int countdown, View.OnClickListener listener) {
        hideFloatingView();
        floatingView = add(button("下一步", countdown, listener), Gravity.BOTTOM, 0, true);
    }

    public final void hideFloatingView() {
        floatingView = remove(floatingView);
    }

    /**
     * Marks the row the user has to tap, marginTop pixels from the top.
     */
    public final void showHint(int marginTop) {
        hideHint();
        // A translucent arrow that is not touchable, so the user's tap reaches the marked row.
        hintView = add(label("↓", 0x8052B7FF), Gravity.TOP, marginTop, false);
    }

    public final void hideHint() {
        hintView = remove(hintView);
    }

    public final void showTip(String text) {
        hideTip();
        tipView = add(label(text, 0xCC202020), Gravity.TOP, 0, false);
    }

    public final void hideTip() {
        tipView = remove(tipView);
    }
}
