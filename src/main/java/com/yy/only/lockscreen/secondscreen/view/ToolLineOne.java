/*
 * A row of five toggles for wifi, mobile data, ringer, bluetooth and rotation, whose selected
 * state or icon mirrors ToolStates. bindPanel must run first: it looks up each button, sets its
 * starting state and attaches its click listener. refreshStates later reads every state again.
 */
package com.yy.only.lockscreen.secondscreen.view;

import android.content.Context;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.yy.only.lockscreen.secondscreen.tools.ToolStates;
import com.yy.only.safe1.R;

public class ToolLineOne extends LinearLayout {
    ImageButton wifiButton;
    ImageButton dataButton;
    private ImageButton ringerButton;
    ImageButton bluetoothButton;
    ImageButton rotationButton;
    /**
     * Last ringer mode read from ToolStates by updateRingerIcon.
     */
    int ringerMode;
    private ToolPanelListener panel;

    public ToolLineOne(Context context) {
        super(context);
    }

    public ToolLineOne(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ToolLineOne(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    final void updateRingerIcon() {
        ringerMode = ToolStates.getRingerMode();
        // Silent and vibrate each get their own icon; normal mode and any other value fall through
        // to the normal icon.
        switch (ringerMode) {
            case AudioManager.RINGER_MODE_SILENT:
                ringerButton.setImageResource(R.drawable.ringer_silent);
                break;
            case AudioManager.RINGER_MODE_VIBRATE:
                ringerButton.setImageResource(R.drawable.ringer_vibrate);
                break;
            case AudioManager.RINGER_MODE_NORMAL:
            default:
                ringerButton.setImageResource(R.drawable.ringer_normal);
                break;
        }
    }

    public final void refreshStates() {
        updateRingerIcon();
        this.dataButton.setSelected(ToolStates.isDataEnabled());
        this.wifiButton.setSelected(ToolStates.isWifiEnabled());
        this.bluetoothButton.setSelected(ToolStates.isBluetoothEnabled());
        this.rotationButton.setSelected(ToolStates.isRotationEnabled());
    }

    public final void bindPanel(ToolPanelListener panel) {
        this.panel = panel;
        // The buttons are looked up by id inside this row, so bindPanel only works once the row's
        // layout children exist.
        this.wifiButton = (ImageButton) this.findViewById(R.id.wifi_btn);
        this.wifiButton.setSelected(ToolStates.isWifiEnabled());
        this.wifiButton.setOnClickListener(new WifiClickListener(this));

        this.dataButton = (ImageButton) this.findViewById(R.id.data_btn);
        this.dataButton.setSelected(ToolStates.isDataEnabled());
        this.dataButton.setOnClickListener(new DataClickListener(this));

        this.ringerButton = (ImageButton) this.findViewById(R.id.ringer_btn);
        updateRingerIcon();
        this.ringerButton.setOnClickListener(new RingerClickListener(this));

        this.bluetoothButton = (ImageButton) this
                .findViewById(R.id.bluetooth_btn);
        this.bluetoothButton.setSelected(ToolStates.isBluetoothEnabled());
        this.bluetoothButton.setOnClickListener(new BluetoothClickListener(
                this));

        this.rotationButton = (ImageButton) this
                .findViewById(R.id.lockscrren_rotation_btn);
        this.rotationButton.setSelected(ToolStates.isRotationEnabled());
        this.rotationButton.setOnClickListener(new RotationClickListener(this)
        );
    }
}
