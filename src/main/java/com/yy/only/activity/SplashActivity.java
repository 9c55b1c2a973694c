package com.yy.only.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.yy.only.base.R;
import com.yy.only.base.activity.MyActivity;
import com.yy.only.base.config.ConfigManager;
import com.yy.only.base.download.ServerApi;

/**
 * Launcher: asks the server for a splash ad (position 1) when ads are on, and opens the main
 * screen when none comes or after three seconds.
 */
public class SplashActivity extends Activity {
    private final Handler handler = new Handler();
    /**
     * Set by the first call to openMain, since both the ad answer and the timeout call it.
     */
    private boolean mainOpened = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        if (ConfigManager.getInstance().isAdSplashEnable()) {
            ServerApi.getBannerAds(1, new SplashAdCallback(this));
        }
        // Posted whether or not ads are on, so the main screen opens within three seconds at most.
        handler.postDelayed(new SplashTimeoutTask(this), 3000L);
    }

    final void onSplashTimeout() {
        openMain();
    }

    /**
     * Runs once, whichever of the ad answer and the timeout comes first.
     */
    final void openMain() {
        if (!mainOpened && !isFinishing()) {
            mainOpened = true;
            startActivity(new Intent(this, MyActivity.class));
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the pending timeout so it cannot run after the activity is gone.
        handler.removeCallbacksAndMessages(null);
    }
}
