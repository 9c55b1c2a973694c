/*
 * A brightness row with up and down buttons that repeat while held, plus a 0–255 seek bar.
 * setBrightness turns off automatic mode if needed, applies the value to the host window's layout
 * params, then writes the system setting and notifies observers. refreshState reads the current
 * mode and value; in automatic mode it clears the window override so the system decides.
 * handleButtonTouch marks which button is held and schedules repeatRunnable 150 ms after a press.
 */
package com.yy.only.lockscreen.secondscreen.view;

import android.content.Context;
import android.net.Uri;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.yy.only.common.OnlyApplication;
import com.yy.only.lockscreen.secondscreen.tools.ToolStates;
import com.yy.only.safe1.R;

public class ToolLineThree extends RelativeLayout {
    private ToolPanelListener panel;
    private ImageButton lightUpButton;
    private ImageButton lightDownButton;
    SeekBar brightnessBar;
    /**
     * Current brightness on a 0–255 scale, shared by the step helpers, the seek bar and
     * refreshState.
     */
    int brightness;
    private int brightnessMode;
    Runnable repeatRunnable;
    /**
     * Flags set while the up or down button is pressed and cleared on release or cancel.
     */
    boolean upHeld = false;
    boolean downHeld = false;

    // Raises the brightness by one step, capped at 255.
    static void increaseBrightness(ToolLineThree three) {
        // Steps up by 25 and caps at 255, e.g. 240 + 25 = 265, which is stored as 255.
        int value = three.brightness + 25;
        three.brightness = value <= 255 ? value : 255;
        three.setBrightness(three.brightness);
    }

    // Lowers the brightness by one step, not below 0.
    static void decreaseBrightness(ToolLineThree three) {
        // Steps down by 10 and floors at 0, e.g. 5 - 10 = -5, which is stored as 0.
        int value = three.brightness - 10;
        three.brightness = value < 0 ? 0 : value;
        three.setBrightness(three.brightness);
    }

    public ToolLineThree(Context context) {
        super(context);
    }

    public ToolLineThree(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ToolLineThree(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Acts only when the panel has a host view. Values below 10 are raised to 10, so the window
     * gets at least 10/255 ≈ 0.04; any exception while updating the layout is printed and ignored.
     */
    private void applyWindowBrightness(int brightness) {
        boolean canChangeBrightness = false;
        if (this.panel != null && this.panel.getHostView() != null) {
            canChangeBrightness = true;
        }
        if (canChangeBrightness) {
            try {
                int brightnessReal = (brightness < 10) ? 10 : brightness;
                WindowManager windowManager = (WindowManager) OnlyApplication
                        .getInstance().getSystemService(Context.WINDOW_SERVICE);
                View hostView = panel.getHostView();
                WindowManager.LayoutParams lp = (WindowManager.LayoutParams) hostView.getLayoutParams();
                lp.screenBrightness = brightnessReal / 255.0f;
                windowManager.updateViewLayout(hostView, lp);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    final void setBrightness(int brightness) {
        // In automatic mode the system ignores SCREEN_BRIGHTNESS, so the mode is switched to
        // manual first. The mode is then read back so later calls skip this step; if the write
        // failed, it is tried again on the next call.
        if (brightnessMode == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC) {
            try {
                Settings.System.putInt(OnlyApplication.getInstance()
                                .getContentResolver(),
                        Settings.System.SCREEN_BRIGHTNESS_MODE,
                        Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
            } catch (Exception e) {
                e.printStackTrace();
            }
            brightnessMode = ToolStates.getBrightnessMode();
        }
        // First apply to window, then apply to system
        applyWindowBrightness(brightness);

        // Notifying the setting's URI lets registered content observers see the new value.
        try {
            Context context = OnlyApplication.getInstance();
            android.provider.Settings.System.putInt(context.getContentResolver(),
                    android.provider.Settings.System.SCREEN_BRIGHTNESS,
                    brightness);
            Uri uri = android.provider.Settings.System
                    .getUriFor(android.provider.Settings.System.SCREEN_BRIGHTNESS);
            context.getContentResolver().notifyChange(uri, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void bindPanel(ToolPanelListener panel) {
        this.panel = panel;
        this.lightUpButton = (ImageButton) this.findViewById(R.id.lightup);
        this.lightUpButton.setOnTouchListener(new LightUpTouchListener(this)
        );

        this.lightDownButton = (ImageButton) this.findViewById(R.id.lightdown);
        this.lightDownButton.setOnTouchListener(new LightDownTouchListener(
                this));

        this.brightnessBar = (SeekBar) this.findViewById(R.id.seekbar);
        // 0xff is 255, matching the system brightness range, so progress maps straight to
        // brightness.
        this.brightnessBar.setMax(0xff);
        this.brightnessBar
                .setOnSeekBarChangeListener(new BrightnessSeekListener(this));
        this.repeatRunnable = new BrightnessRepeatRunnable(this);
    }

    public final void refreshState() {
        brightnessMode = ToolStates.getBrightnessMode();
        brightness = ToolStates.getBrightness();

        if (brightnessMode == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC) {
            WindowManager windowManager = (WindowManager) OnlyApplication
                    .getInstance().getSystemService(Context.WINDOW_SERVICE);
            try {
                View hostView = panel.getHostView();
                WindowManager.LayoutParams lp = (WindowManager.LayoutParams) hostView.getLayoutParams();
                // -1 lets the window follow the system brightness instead of a fixed override.
                lp.screenBrightness = -1.0f;
                windowManager.updateViewLayout(hostView, lp);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            applyWindowBrightness(brightness);
        }

        // Setting progress may call the seek bar listener, which is not shown, so what that
        // triggers depends on it.
        this.brightnessBar.setProgress(brightness);
    }

    // Starts the repeat callback on press and stops it on release or cancel.
    static void handleButtonTouch(ToolLineThree three, boolean up, int action) {
        // ACTION_DOWN sets the flag and schedules the repeat after 150 ms; ACTION_UP and
        // ACTION_CANCEL clear the flag and remove pending callbacks. Other actions such as moves
        // are ignored. Both buttons share one runnable.
        if (action == MotionEvent.ACTION_DOWN) {
            if (up) {
                three.upHeld = true;
            } else {
                three.downHeld = true;
            }
            three.postDelayed(three.repeatRunnable, 150L);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (up) {
                three.upHeld = false;
            } else {
                three.downHeld = false;
            }
            three.removeCallbacks(three.repeatRunnable);
        }
    }
}
