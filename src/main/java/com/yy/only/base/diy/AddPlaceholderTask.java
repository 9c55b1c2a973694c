/*
 * Inserts a type-1 placeholder card at the top of the area's list while holding the area's lock.
 * It then tells the adapter about the insert and refreshes the clean button.
 */
package com.yy.only.base.diy;

import com.yy.only.base.notification.NotificationItem;

final class AddPlaceholderTask implements Runnable {
    final NotificationAreaView area;

    AddPlaceholderTask(NotificationAreaView area) {
        this.area = area;
    }

    @Override
    public final void run() {
        synchronized (area.lock) {
            NotificationItem placeholder = new NotificationItem(null);
            placeholder.setType(1);
            area.notifications.add(0, placeholder);
            area.adapter.notifyItemInserted(0);
            area.updateCleanButtonVisibility();
        }
    }
}
