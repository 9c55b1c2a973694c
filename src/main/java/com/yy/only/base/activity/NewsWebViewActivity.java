/*
 * Full-screen news web page whose title bar can be hidden by an extra. On pause, unless the page
 * came from a push notification, it sets a lock-screen progress value and starts the lock service
 * again.
 */
package com.yy.only.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.yy.only.base.R;
import com.yy.only.base.utils.LockScreenHelper;
import com.yy.only.base.utils.LockScreenManager;
import com.yy.only.base.utils.PasswordHelper;

public class NewsWebViewActivity extends WebViewActivity {

    private boolean fromPushNotification;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Added before super.onCreate, so the window is already full-screen before the superclass
        // sets anything up.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        if (intent != null) {
            if (!intent.getBooleanExtra("KEY_SHOW_TITLE_BAR", true)) {
                findViewById(R.id.title_bar).setVisibility(View.GONE);
            }
            // Defaults to false, so pauses restart the lock service unless the launcher marked the
            // page as a push notification.
            fromPushNotification = intent.getBooleanExtra("KEY_PUSH_NOTIFICATION", false);
        }
        findViewById(R.id.back).setOnClickListener(new NewsWebViewCloseClickListener(this));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // backPressed comes from WebViewActivity. After a back press, progress 2 is set; otherwise
        // progress 0 is set only when a password exists. With neither, the lock service is not
        // started.
        if (!fromPushNotification) {
            if (backPressed) {
                LockScreenManager.getInstance().setProgress(2);
                LockScreenHelper.startLockService(this);
            } else if (PasswordHelper.isPasswordSet()) {
                LockScreenManager.getInstance().setProgress(0);
                LockScreenHelper.startLockService(this);
            }
        }

    }
}
