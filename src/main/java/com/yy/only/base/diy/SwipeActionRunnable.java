/*
 * Carries out a row's action once its swipe has fully opened. A left-edge swipe acts on the item
 * according to its type, and a right-edge swipe dismisses it. Both branches remove the item from
 * the area's list, refresh the adapter, close open rows, send a single-item cancel broadcast and
 * update the clean button.
 */
package com.yy.only.base.diy;

import android.content.Intent;
import android.app.Notification;
import android.app.PendingIntent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.SwipeLayout.DragEdge;
import com.yy.only.base.BaseApplication;
import com.yy.only.base.R;
import com.yy.only.base.notification.LockScreenAdModel;
import com.yy.only.base.notification.NotificationItem;
import com.yy.only.base.storage.PreferenceUtils;
import com.yy.only.base.utils.AppUtil;
import com.yy.only.base.utils.LockScreenManager;

final class SwipeActionRunnable implements Runnable {
    final SwipeListener listener;
    final SwipeLayout swipeLayout;

    SwipeActionRunnable(SwipeListener listener, SwipeLayout swipeLayout) {
        this.listener = listener;
        this.swipeLayout = swipeLayout;
    }

    @Override
    public final void run() {
        DragEdge dragEdge = swipeLayout.getDragEdge();
        // The position is read now, not when the swipe began, so it matches the current list; a
        // stale or out-of-range row ends here.
        int pos = listener.holder.getLayoutPosition();
        if (pos == RecyclerView.NO_POSITION
            || listener.holder.area.notifications.size() <= pos) {
            return;
        }

        NotificationAreaView view = listener.holder.area;

        NotificationItem notification = listener.holder.area.notifications.get(pos);
        if (dragEdge == DragEdge.Left) {
            if (notification.getType() == 0) {
                String pkg = notification.getPackageName();
                // The app's launch intent opens the app after unlocking. The notification's own
                // content intent is also sent when it has one.
                Intent launchIntent = BaseApplication.getInstance().getPackageManager().getLaunchIntentForPackage(pkg);
                if (launchIntent != null) {
                    LockScreenManager.getInstance().unlockAndLaunch(launchIntent);
                }
                try {
                    Notification n = notification.getNotification();
                    if (n != null && n.contentIntent != null) {
                        n.contentIntent.send();
                    }
                } catch (PendingIntent.CanceledException pie) {
                    pie.printStackTrace();
                }
            } else if (notification.getType() == 1) {
                // Flag 2 stops the NotificationAreaView constructor from showing the placeholder
                // again.
                PreferenceUtils.putInt("PREFS_KEY_ALARM_FLAG", 2);
                String tag; // 跳转到指定界面
                // API 18 and later open the notification listener settings, and older versions
                // open the accessibility settings. The title and text passed along guide the user
                // there.
                if (Build.VERSION.SDK_INT >= 18) {
                    tag = "android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS";
                } else {
                    tag = "android.settings.ACCESSIBILITY_SETTINGS";
                }
                Bundle bundle = new Bundle();
                bundle.putString("EXTRA_KEY_TARGET_CLASS_ACTION", tag);
                bundle.putString("EXTRA_KEY_MARKACTIVITY_TITILE", view.getContext().getString(R.string.open_notifycation_permission));
                bundle.putString("EXTRA_KEY_MARKACTIVITY_CONTENT", AppUtil.getStringWithAppName(view.getContext(),
                    R.string.find_out_the_locker_and_check_the_service));
                LockScreenManager.getInstance().unlockForSettingPermission(bundle);
            } else if (notification.getType() == 2 || notification.getType() == 3) {
                try {
                    Notification n = notification.getNotification();
                    if (n != null && n.contentIntent != null) {
                        n.contentIntent.send();
                    }
                } catch (PendingIntent.CanceledException pie) {
                    pie.printStackTrace();
                }
            }
            else if (notification.getType() == 4) {
                if (notification.getPushModel() instanceof LockScreenAdModel) {
                    LockScreenAdModel model = (LockScreenAdModel) notification.getPushModel();
                    // The lock screen is paused first, then the click is reported on the view
                    // stored when the ad was bound.
                    LockScreenManager.getInstance().pauseLockScreen(); // 先暂停锁屏
                    if (model != null) { // 上报点击事件
                        if (model != null && model.getINativeAd() != null && model.getAdView() != null) {
                            model.getINativeAd().handleClick(model.getAdView());
                        }
                    }
                }
            }

            // The item is removed after the action, whatever its type.
            view.notifications.remove(notification);
            view.adapter.notifyDataSetChanged();
            view.broadcastCancel(false, notification);
            view.adapter.mItemManger.closeAllItems();
            view.updateCleanButtonVisibility();
        } else if (dragEdge == DragEdge.Right) {
            // Dismissing the placeholder also stops it for good.
            if (notification.getType() == 1) {
                PreferenceUtils.putInt("PREFS_KEY_ALARM_FLAG", 2);
            }
            view.notifications.remove(notification);
            // News types tell their source about the dismissal through the delete intent; a
            // failure is only printed.
            if (notification.getType() == 2 || notification.getType() == 3) {
                try {
                    notification.getNotification().deleteIntent.send();
                } catch (Exception pie) {
                    pie.printStackTrace();
                }
            }
            view.adapter.notifyDataSetChanged();
            view.adapter.mItemManger.closeAllItems();
            view.broadcastCancel(false, notification);
            view.updateCleanButtonVisibility();
            // Only this branch reports the new height.
            view.notifyHeightChanged();
        }
    }
}
