package com.yy.only.base.notification;

/**
 * Payload of a message shown on the lock screen; the flags are "true" or "false".
 */
public class PushModel {
    /**
     * Flags are strings, so callers compare text rather than test booleans.
     */
    public String play_sound;
    public String play_vibrate;
    public String play_lights;
}
