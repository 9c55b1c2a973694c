/*
 * Shows a failure fallback page during the lock screen flow, with buttons that open the feedback
 * form at category 1 or 3. Launched outside the lock flow, it finishes at once. A one-second check
 * treats the activity as stuck if onResume has not run by then: it marks FLOATING_WINDOW_FAIL,
 * hides the content and finishes 100 ms later. A finish broadcast also ends it and detaches it
 * from LockController, and onDestroy unregisters that receiver.
 */
package com.yy.only.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;

import com.yy.only.common.OnlyApplication;
import com.yy.only.report.EventReporter;
import com.yy.only.safe1.R;
import com.yy.only.utils.LockController;

public class LockScreenActivity extends BasicActivity {
    boolean paused = false;
    boolean flagSet;
    /**
     * Set in onCreate and cleared by the first onResume. If it is still true when the delayed
     * check runs, the activity never resumed.
     */
    private boolean launched;
    private Handler handler = new Handler();
    /**
     * Prevents posting the one-second check twice.
     */
    boolean finishPending = false;
    private BroadcastReceiver finishReceiver;

    View failTips;
    View reportButton;
    View feedbackButton;
    private View container;

    private static void reportFloatingWindowFail() {
        LockController.getInstance().markFailure("FLOATING_WINDOW_FAIL");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.v("com.yy.only.LockScreen", "LockScreenActivity.onCreate");
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.no_animation, R.anim.no_animation);

        if (!LockController.getInstance().isLocking()) {
            Log.v("com.yy.only.LockScreen", "LockScreenActivity.onCreate out of lock screen flow");
            finish();
        } else {
            // The keyguard flags are added only when the app is set to disable the system lock.
            // They let this window show over the keyguard and dismiss it.
            if (OnlyApplication.getInstance().shouldDisableSystemLock()) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                        | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
            }

            setContentView(R.layout.lock_screen_fail);
            failTips = findViewById(R.id.lock_screen_fail_tips);
            reportButton = findViewById(R.id.lock_screen_report);
            feedbackButton = findViewById(R.id.lock_screen_feedback);
            container = findViewById(R.id.container);

            feedbackButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(LockScreenActivity.this, FeedbackActivity.class);
                    // Category 3 also makes FeedbackActivity hide its option rows and open the
                    // keyboard for the problem field.
                    intent.putExtra("KEY_OF_SPINNER_INDEX", 3);

                    startActivity(intent);
                }
            });
            reportButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(LockScreenActivity.this, FeedbackActivity.class);
                    intent.putExtra("KEY_OF_SPINNER_INDEX", 1);

                    startActivity(intent);
                }
            });

            launched = true;
            flagSet = true;

            if (!finishPending) {
                finishPending = true;
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finishPending = false;
                        handler.removeCallbacks(this);

                        // still not resumed after the delay
                        if (launched) {
                            reportFloatingWindowFail();
                            hideContent();
                        }
                    }
                }, 1000L);
            }

            EventReporter.report("run_by_lockscreen");

            finishReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if ("com.yy.only.ACTION_REUQEST_FINISH_LOCK_SCREEN_ACTIVITY".equals(intent.getAction())) {
                        LockScreenActivity.this.finish();
                        LockController.getInstance().detach(LockScreenActivity.this);
                    }
                }
            };
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.yy.only.ACTION_REUQEST_FINISH_LOCK_SCREEN_ACTIVITY");
            // Registered only on the locking path. onDestroy unregisters it only when it was set,
            // so the early-finish path needs no special case.
            registerReceiver(finishReceiver, filter);

            // Both finish paths, hideContent and the broadcast, call detach to pair with this
            // attach.
            LockController.getInstance().attach(this);
        }
    }

    public final void hideContent() {
        // The content disappears first; finish and detach follow 100 ms later.
        container.setVisibility(View.INVISIBLE);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
                LockController.getInstance().detach(LockScreenActivity.this);
            }
        }, 100L);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Back presses are swallowed. This activity finishes itself through hideContent or the finish
     * broadcast.
     */
    @Override
    public void onBackPressed() {
        // do nothing
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing launched tells the pending one-second check that the activity resumed, so no
        // failure is recorded.
        if (launched) {
            launched = false;
        }
        paused = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (finishReceiver != null) {
            unregisterReceiver(finishReceiver);
            finishReceiver = null;
        }

        Log.v("com.yy.only.LockScreen", "LockScreenActivity.onDestroy");
    }
}
