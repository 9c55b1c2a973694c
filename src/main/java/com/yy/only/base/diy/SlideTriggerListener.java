package com.yy.only.base.diy;

/**
 * Told by the paged lock element when a swipe towards the unlock page starts and how far it got.
 */
public interface SlideTriggerListener {
    void onTriggered();

    void setLabel(String label);

    void setProgress(float progress);
}
