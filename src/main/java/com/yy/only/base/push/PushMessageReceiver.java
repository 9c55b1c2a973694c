/*
 * Turns JPush custom messages into system notifications that open MyActivity. Each message's JSON
 * gives a title, a content and an optional icon URL. An intent carrying the message id, the raw
 * payload and an action code is built from them. Then either an icon download is started with a
 * callback that holds this receiver, or showNotification posts the notification at once. Parse and
 * build failures are printed and otherwise ignored.
 */
package com.yy.only.base.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.yy.only.base.BaseApplication;
import com.yy.only.base.ResourceIds;
import com.yy.only.base.activity.MyActivity;
import com.yy.only.base.utils.NetroidManager;
import com.yy.only.base.utils.StoragePaths;

import org.json.JSONObject;

public class PushMessageReceiver extends BroadcastReceiver {
    /**
     * Fetched on first use in showNotification and reused for later notifications posted through
     * this instance.
     */
    private NotificationManager notificationManager;

    @Override
    public void onReceive(Context context, Intent intent) {
        // The outer catch handles only NoSuchFieldError, which the runtime throws when a
        // referenced field such as a JPush constant cannot be resolved.
        try {
            // Only custom messages are handled; other JPush broadcasts pass through with no
            // effect.
            if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
                String pushId = intent.getExtras().getString(JPushInterface.EXTRA_MSG_ID);
                String message = intent.getStringExtra(JPushInterface.EXTRA_MESSAGE);
                Log.i("pushmessage", "received push message:" + (message == null ? "null"
                        : message));
                try {
                    // A null or non-JSON message, or one without title or content, throws here and
                    // lands in the inner catch, so no notification appears; iconUrl is optional
                    // and becomes an empty string when absent.
                    JSONObject json = new JSONObject(message);
                    String title = json.getString("title");
                    String content = json.getString("content");
                    String iconUrl = json.optString("iconUrl");

                    Intent intentMyActivity = new Intent(context, MyActivity.class);
                    intentMyActivity.putExtra(JPushInterface.EXTRA_MSG_ID, pushId);
                    intentMyActivity.putExtra("KEY_PUSH_MESSAGE", message);
                    intentMyActivity.putExtra("KEY_ACTION_CODE", 32);
                    // setFlags replaces any flags already on the intent, so the reorder flag has
                    // to be added after it.
                    intentMyActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                            | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intentMyActivity.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

                    // The cache path comes from the URL's hash, so the same icon URL always maps
                    // to the same file.
                    String dir = StoragePaths.getImageCachePath("push_" + iconUrl.hashCode());
                    if (!TextUtils.isEmpty(iconUrl)) {
                        // the notification is shown once the icon has been downloaded
                        NetroidManager.loadSmallImage(dir, iconUrl, new PushImageCallback(this,
                                intentMyActivity, title, content, dir));
                    } else {
                        showNotification(intentMyActivity, title, content, null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (NoSuchFieldError e) {
            e.printStackTrace();
        }
    }

    @SuppressWarnings("deprecation")
    final void showNotification(Intent intent, String title, String content, String iconPath) {
        try {
            Context context = BaseApplication.getInstance();
            // The request code matches the notification id, so FLAG_CANCEL_CURRENT only cancels
            // the pending intent of a notification that this one replaces.
            PendingIntent pIntent = PendingIntent.getActivity(context, content.hashCode(), intent,
                    PendingIntent.FLAG_CANCEL_CURRENT);
            Notification.Builder builder = new Notification.Builder(context);
            if (!TextUtils.isEmpty(iconPath)) {
                // Large-icon dimensions are returned in pixels as floats and truncated to int; the
                // decoded file is scaled to exactly that size without filtering.
                int h = (int) context.getResources().getDimension(
                        android.R.dimen.notification_large_icon_height);
                int w = (int) context.getResources().getDimension(
                        android.R.dimen.notification_large_icon_width);

                Bitmap largeIcon = BitmapFactory.decodeFile(iconPath);
                builder.setLargeIcon(Bitmap.createScaledBitmap(largeIcon, w, h, false));
            }
            builder.setSmallIcon(ResourceIds.smallIcon).setTicker(title)
                    .setWhen(System.currentTimeMillis()).setContentTitle(title)
                    .setContentText(content).setContentIntent(pIntent);
            if (!TextUtils.isEmpty(iconPath)) {
                builder.setLargeIcon(BitmapFactory.decodeFile(iconPath));
            }

            Notification n = builder.getNotification();
            // Assigning flags overwrites rather than adds, leaving only auto-cancel, so the
            // notification is dismissed when tapped.
            n.flags = Notification.FLAG_AUTO_CANCEL;
            n.defaults = Notification.DEFAULT_SOUND;
            // The priority field exists only from Jelly Bean on; 0 is the default priority.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                n.priority = 0;
            }

            if (notificationManager == null) {
                notificationManager = (NotificationManager) context
                        .getSystemService(Context.NOTIFICATION_SERVICE);
            }
            // With the content hash as id, a second message with identical content replaces the
            // first, while messages with different content stack unless their hashes collide.
            notificationManager.notify(content.hashCode(), n);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
