/*
 * Acts as a fallback lock screen. When LockScreenManager reports the device as not locked, a
 * finish task is posted and nothing is shown. Otherwise it may add keyguard-bypass window flags,
 * shows a layout with a report button, and registers itself with the manager. One second later it
 * posts LockScreenShowTask, and delayPending stops a second task from being queued until
 * resetDelayPending clears it. handleDismiss hides the content and posts an exit task 500 ms
 * later, and the back key is ignored.
 */
package com.yy.only.base.activity;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.yy.only.base.BaseApplication;
import com.yy.only.base.R;
import com.yy.only.base.report.EventReporter;
import com.yy.only.base.utils.LockScreenHelper;
import com.yy.only.base.utils.LockScreenManager;
import com.yy.only.base.utils.StatusBarUtils;

public class LockScreenActivity extends BasicActivity{

    private View reportView;

    View containerView;

    private Handler handler = new Handler();

    boolean delayPending = false;
    boolean isAttached = false;

    private boolean isClosed = false;

    /**
     * Static helper for the task classes in this package; it clears the pending flag and always
     * returns false.
     */
    static boolean resetDelayPending(LockScreenActivity activity) {
        activity.delayPending = false;
        return false;
    }

    static void reportFloatingWindowFail() {
        LockScreenManager.getInstance().notifyFailure("FLOATING_WINDOW_FAIL");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.v("LockScreenTag", "LockScreenActivity.onCreate");
        super.onCreate(savedInstanceState);
        if (!LockScreenManager.getInstance().isLocked()) {
            // Finishing is posted to the main-thread handler, so it runs after onCreate returns.
            handler.post(new LockScreenFinishTask(this));
        } else {
            // The window shows over the keyguard and dismisses it only when the application allows
            // this and the keyguard is not secure.
            if (BaseApplication.getInstance().isKeyguardDismissEnabled() && !LockScreenHelper.isSecure()) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                        | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
            }
            setContentView(R.layout.lock_screen_fail);

            reportView = findViewById(R.id.lock_screen_report);
            containerView = findViewById(R.id.container);
            reportView.setOnClickListener(new LockScreenFixClickListener(this));

            EventReporter.reportLaunchOnce("run_by_lockscreen");
            LockScreenManager.getInstance().setActivity(this);
            this.isAttached = true;
            // delayPending ensures that only one delayed show task is queued at a time.
            if (!this.delayPending) {
                this.delayPending = true;
                this.handler.postDelayed(new LockScreenShowTask(this), 1000);
            }
        }
    }

    public final void handleDismiss() {
        containerView.setVisibility(View.GONE);
        handler.postDelayed(new LockScreenExitTask(this), 500);
    }

    /**
     * Hides the content and removes every child of its parent, the container view itself included.
     */
    public final void release() {
    	containerView.setVisibility(View.GONE);
    	if(containerView != null && containerView.getParent() != null){
    		((ViewGroup)containerView.getParent()).removeAllViews();
    	}
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // The back key is consumed, so the lock screen cannot be left by pressing back.
        return;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.v("LockScreenTag", "LockScreenActivity.onDestroy");
    }
    
    @Override
    protected final void applyStatusBarColor() {
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.transparent));
    }
}
