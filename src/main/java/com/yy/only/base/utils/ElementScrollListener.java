/*
 * Keeps one child of the lock element clear of the notification area as that area grows or
 * shrinks. On the first height report it records the child's original Y position. A height of zero
 * restores that position, and a non-zero height moves the child above the area when the two
 * overlap, using the window's stage height to convert between coordinates.
 */
package com.yy.only.base.utils;

import com.yy.only.base.diy.BaseDiyElement;
import com.yy.only.base.diy.ElementView;
import com.yy.only.base.diy.NotificationAreaListener;
import com.yy.only.base.diy.PagedElement;

final class ElementScrollListener implements NotificationAreaListener {
    final LockScreenWindow owner;
    final PagedElement element;

    ElementScrollListener(LockScreenWindow owner, PagedElement element) {
        this.owner = owner;
        this.element = element;
    }

    /**
     * Every lookup is null-checked, so a missing element, child, view or stage (for example after
     * dismiss() clears the stage) makes this a no-op.
     */
    @Override
    public final void onHeightChanged(int notificationTop, int notificationHeight) {
        if (this.element != null) {
            BaseDiyElement list = this.element.findChildByType(133);
            if (list != null) {
                ElementView elementView = list.getElementView();
                if (elementView != null && this.owner.stage != null) {
                    // The original position is saved only once per window, so later calls restore
                    // the first position seen, not the latest.
                    if (this.owner.firstScroll) {
                        this.owner.savedScrollY = elementView.getPositionY();
                        this.owner.firstScroll = false;
                    }
                    if (notificationHeight == 0) {
                        elementView.setPositionY(this.owner.savedScrollY);
                    } else {
                        // move the element above the notification area when they overlap
                        int y = elementView.getPositionY() + this.owner.stage.getHeight() / 2 - elementView.getOffsetY();
                        // Overlap test: with top 1060 and measured height 300 the child spans 1060
                        // to 1360, which overlaps an area at top 1200 with height 400, so it is
                        // moved to 1200 - 960 - 150 = 90 (for height 300).
                        if (elementView.getMeasuredHeight() + y > notificationTop && y < notificationTop + notificationHeight) {
                            elementView.setPositionY(notificationTop - this.owner.stage.getHeight() / 2 - elementView.getHeight() / 2);
                        }
                    }
                }
            }
        }
    }

}
