/*
 * Walks the user through two MIUI permission steps, floating window and then auto launch, followed
 * by a start row. The flags floatingWindowAllowed and autoLaunchAllowed, both false at creation,
 * decide which row highlightNextStep blinks and which backgrounds updateStepBackgrounds swaps.
 * Each of the three rows sends its click to its own listener.
 */
package com.yy.only.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.yy.only.safe1.R;
import com.yy.only.storage.PreferenceStorage;
import com.yy.only.utils.RomUtils;
import com.yy.only.view.TitleBar;

public class MiuiSettingActivity extends BasicActivity {
    View startView;
    View floatingWindowView;
    View autoLaunchView;
    Handler handler;
    boolean floatingWindowAllowed = false;
    boolean autoLaunchAllowed = false;
    int checkCount = 0;

    // Points at the next step that is still open, unless both are done.
    void highlightNextStep() {
        // While floating window is still off, its row is the target even if auto launch is already
        // on. The blink runs 50 ms later on the target view.
        if (!autoLaunchAllowed || !floatingWindowAllowed) {
            View target;
            if (floatingWindowAllowed) {
                target = autoLaunchView;
            } else {
                target = floatingWindowView;
            }
            if (target != null) {
                target.postDelayed(new StepBlinkRunnable(this, target), 50L);
            }
        }
    }

    void updateStepBackgrounds() {
        // Auto launch is checked first, so when both flags are true only the auto-launch and start
        // rows change.
        if (autoLaunchAllowed) {
            autoLaunchView.setBackgroundResource(R.drawable.miui_setting_bg);
            startView.setBackgroundResource(R.drawable.miui_setting_bg_p);
        } else if (floatingWindowAllowed) {
            floatingWindowView.setBackgroundResource(R.drawable.miui_setting_bg);
            autoLaunchView.setBackgroundResource(R.drawable.miui_setting_bg_p);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handler = new Handler();
        // The flag is stored as false as soon as the screen is created, before any step is done.
        PreferenceStorage.putBoolean("PREFERENCE_SHOW_MIUI_SETTING", false);
        setContentView(R.layout.miui_setting_activity);
        TitleBar.setTitle(this, getString(R.string.miui_setting_title));
        floatingWindowView = findViewById(R.id.ms_allow_floating_window);
        floatingWindowView.setOnClickListener(new MiuiFloatWindowClickListener(this));
        TextView stepTwo = (TextView) findViewById(R.id.ms_step_two_title);
        // The step-two title is replaced only on MIUI; elsewhere the layout's own text stays.
        if (RomUtils.isMiui()) {
            stepTwo.setText(R.string.miui_allow_auto_launch_v6);
        }

        autoLaunchView = findViewById(R.id.ms_allow_auto_launch);
        autoLaunchView.setOnClickListener(new MiuiAutoLaunchClickListener(this));
        startView = findViewById(R.id.ms_start);
        startView.setOnClickListener(new MiuiStartClickListener(this));
    }

    /**
     * Empty, so the back key does not leave this screen.
     */
    @Override
    public void onBackPressed() {
    }
}
