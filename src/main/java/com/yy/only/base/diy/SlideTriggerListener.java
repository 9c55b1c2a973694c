package com.yy.only.base.diy;

/**
 * Told by the paged lock element how far a swipe towards the unlock page got.
 */
public interface SlideTriggerListener {
    /**
     * The interface fixes no range; implementers take whatever value the element reports.
     */
    void setProgress(float progress);
}
