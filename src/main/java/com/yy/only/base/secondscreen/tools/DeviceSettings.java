/*
 * Reads device state for the second-screen tools through the application context: Wi-Fi,
 * Bluetooth, screen brightness and its mode, auto-rotate, ringer mode and airplane mode. It can
 * also change the brightness mode. Every method except isAirplaneModeOn catches any exception,
 * prints it and returns a default value.
 */
package com.yy.only.base.secondscreen.tools;

import android.bluetooth.BluetoothAdapter;
import android.content.ContentResolver;
import android.content.Context;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.provider.Settings;

import com.yy.only.base.BaseApplication;

public final class DeviceSettings {

    /**
     * Returns false when the Wi-Fi service cannot be obtained or the query throws.
     */
    public static boolean isWifiEnabled() {
        boolean enabled = false;
        try {
            WifiManager wifiManager = (WifiManager) BaseApplication.getAppContext().getSystemService(Context.WIFI_SERVICE);
            enabled = wifiManager.isWifiEnabled();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return enabled;
    }

    /**
     * 获取当前屏幕亮度
     * 
     * @return 0--255
     */
    public static int getScreenBrightness() {
        // 255 is returned when the setting cannot be read, because getInt without a default value
        // throws in that case.
        int nowBrightnessValue = 255;
        try {
            ContentResolver resolver = BaseApplication.getAppContext().getContentResolver();
            nowBrightnessValue = android.provider.Settings.System.getInt(resolver,
                    Settings.System.SCREEN_BRIGHTNESS);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return nowBrightnessValue;
    }

    /**
     * 获取亮度模式
     * 
     * @return 0为手动调节，1为自动调节
     */
    public static int getBrightnessMode() {
        // Defaults to 0, manual adjustment, when the mode cannot be read.
        int brightnessMode = 0;
        try {
            ContentResolver resolver = BaseApplication.getAppContext().getContentResolver();
            brightnessMode = Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return brightnessMode;
    }

    /**
     * 设置当前亮度模式
     * 
     * @param mode 0为手动调节，1为自动调节
     */
    public static void setBrightnessMode(int mode) {
        // Writing a system setting can throw, for example without permission to change system
        // settings. The failure is only printed, so callers get no sign that the mode stayed the
        // same.
        try {
            ContentResolver resolver = BaseApplication.getAppContext().getContentResolver();
            Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE, mode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isBluetoothEnabled() {
        boolean enabled = false;
        try {
            // getDefaultAdapter returns null on devices without Bluetooth. The resulting exception
            // is caught and false is returned.
            BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            enabled = mBluetoothAdapter.isEnabled();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return enabled;
    }

    public static boolean isAutoRotateOff() {
        boolean off = false;
        try {
            ContentResolver resolver = BaseApplication.getAppContext().getContentResolver();
            int res = Settings.System.getInt(resolver, Settings.System.ACCELEROMETER_ROTATION);
            // A stored value of 0 means rotation is locked. An unreadable setting reports false,
            // the same as rotation being on.
            off = (res == 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return off;
    }

    public static int getRingerMode() {
        // Falls back to the normal ringer mode when the audio service cannot be queried.
        int mode = AudioManager.RINGER_MODE_NORMAL;
        try {
            AudioManager audioManager = (AudioManager) BaseApplication.getAppContext().getSystemService(
                    Context.AUDIO_SERVICE);
            mode = audioManager.getRingerMode();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mode;
    }

    public static boolean isAirplaneModeOn() {
        // Uses the getInt overload with a default, so a missing setting reads as 0, which means
        // off. Unlike the other methods, this one catches nothing.
        return Settings.System.getInt(BaseApplication.getAppContext().getContentResolver(),
                Settings.System.AIRPLANE_MODE_ON, 0) != 0;
    }

}
