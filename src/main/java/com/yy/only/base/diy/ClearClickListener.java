/*
 * Handles the clean button. While holding the area's lock, it fires the delete intents of type-2
 * items and empties the list, keeping only a placeholder card. It then closes swiped rows,
 * broadcasts a cancel-all and refreshes the clean button and the reported height.
 */
package com.yy.only.base.diy;

import android.view.View;

import com.yy.only.base.notification.NotificationItem;
import com.yy.only.base.utils.DebugLog;

final class ClearClickListener implements View.OnClickListener {
    final NotificationAreaView area;

    ClearClickListener(NotificationAreaView area) {
        this.area = area;
    }

    @Override
    public final void onClick(View v) {
        DebugLog.info("delete all notification");
        synchronized (area.lock) {
            NotificationItem placeholder = null;
            for (NotificationItem notification : area.notifications) {
                // The scan stops at the first placeholder, so only type-2 items ahead of it have
                // their delete intents sent.
                if (notification.getType() == 1) {
                    placeholder = notification;
                    break;
                } else if (notification.getType() == 2) {
                    try {
                        notification.getNotification().deleteIntent.send();
                    } catch (Exception pie) {
                        pie.printStackTrace();
                    }
                }
            }
            area.notifications.clear();
            // A kept placeholder ends up as the only item, which hides the clean button.
            if (placeholder != null) {
                area.notifications.add(placeholder);
            }
            area.adapter.notifyDataSetChanged();
        }
        area.adapter.mItemManger.closeAllItems();
        area.broadcastCancel(true, null);
        area.updateCleanButtonVisibility();
        area.notifyHeightChanged();
    }
}
