/*
 * Keeps one app-wide instance that shows a single news item as a notification, both in the app's
 * lock-screen notification center and in the system notification bar. The constructor builds one
 * Notification with a custom RemoteViews layout. Each sendNotification call stores the item,
 * rewrites that layout's text and image, and posts again under the same id, so a newer item
 * replaces the one shown. Tapping or clearing the notification fires a broadcast that
 * NNewsNotificationReceiver turns into openNotification or deleteNotification. openNotification
 * reads the stored item, so it does nothing unless sendNotification ran first.
 */
package com.yy.only.news;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.netease.youliao.newsfeeds.model.NNFNewsInfo;
import com.squareup.picasso.Picasso;
import com.yy.only.activity.NewsDetailActivity;
import com.yy.only.activity.NewsVideoDetailActivity;
import com.yy.only.base.BaseApplication;
import com.yy.only.base.manager.NewsProvider;
import com.yy.only.base.notification.NotificationItem;
import com.yy.only.base.notification.NotificationCenter;
import com.yy.only.base.notification.PushModel;
import com.yy.only.base.utils.LockScreenManager;
import com.yy.only.safe1.R;

import org.apache.http.util.TextUtils;

public class NNewsNotificationManager {

    /**
     * Created eagerly when the class loads. The constructor calls methods on
     * BaseApplication.getInstance(), so the application object must already exist by then.
     */
    private static NNewsNotificationManager sInstance = new NNewsNotificationManager();

    /**
     * Never changes. The same id is used for notify, cancel, the lock-screen item, the Picasso
     * target and both PendingIntent request codes, so every post overwrites the previous one.
     */
    private int mNotificationId = 1;
    private Notification mNotification;
    private Context mContext;
    private NNFNewsInfo mNewsInfo;
    /**
     * Mutated on each send and again by Picasso when the thumbnail arrives. The code re-posts
     * mNotification rather than rebuilding it, so it relies on that notification showing these
     * views.
     */
    protected RemoteViews mRemoteViews;

    public static NNewsNotificationManager getInstance() {
        return sInstance;
    }

    private NNewsNotificationManager() {
        mContext = BaseApplication.getInstance();
        mRemoteViews = new RemoteViews(mContext.getPackageName(), R.layout.news_notification_layout);
        mNotification = createNotification();
    }

    /**
     * newsInfo must be non-null, because its title is read directly. It is kept in mNewsInfo so a
     * later tap can open it.
     */
    public void sendNotification(PushModel pushModel, NNFNewsInfo newsInfo) {
        mNewsInfo = newsInfo;
        sendToLockScreen(pushModel);
        sendToNotificationBar(newsInfo);
    }

    private void sendToLockScreen(PushModel pushModel) {
        Context context = BaseApplication.getInstance().getApplicationContext();
        NotificationItem params = new NotificationItem(null);
        params.setNotificationId(mNotificationId);
        params.setPackageName(context.getPackageName());
        params.setNotification(mNotification);
        params.setPushModel(pushModel);
        params.setType(3);
        NotificationCenter.getInstance().postNotification(params);
    }

    private Notification createNotification() {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext.getApplicationContext());
        // 设置ContentIntent,点击Notification时发送打开广播
        Intent openIntent = new Intent();
        openIntent.setAction(NNewsNotificationReceiver.ACTION_OPEN_NOTIFICATION);
        // Both broadcasts share request code 1 but carry different actions, so they stay two
        // separate PendingIntents. FLAG_UPDATE_CURRENT lets a rebuild reuse each one.
        PendingIntent pintent = PendingIntent.getBroadcast(mContext, mNotificationId, openIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        // 设置DeleteIntent,当用户手动删除Notification时接收该回调 To listen for notification
        // dismissal events, you can specify a PendingIntent to be sent when the
        // notification is cleared,and then set it using setDeleteIntent().
        Intent deleteUnreadIntent = new Intent();
        deleteUnreadIntent.setAction(NNewsNotificationReceiver.ACTION_CANCEL_NOTIFICATION);
        PendingIntent deletePintent = PendingIntent.getBroadcast(mContext, mNotificationId, deleteUnreadIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        Bitmap largeIconBitmap =
                BitmapFactory.decodeResource(mContext.getResources(), R.drawable.appicon_48);
        // With auto-cancel, a tap removes the bar entry before the open broadcast is handled.
        builder.setCustomContentView(mRemoteViews).setSmallIcon(R.drawable.appicon_48)
                .setLargeIcon(largeIconBitmap).setAutoCancel(true).setContentIntent(pintent)
                .setDeleteIntent(deletePintent);

        return builder.build();
    }

    private void sendToNotificationBar(NNFNewsInfo newsInfo) {
        NotificationManager mNotificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        // The old image is cleared and the notification is shown at once, so the previous item's
        // picture never sits beside the new title while the download runs.
        mRemoteViews.setTextViewText(R.id.tv_notification, newsInfo.title);
        mRemoteViews.setImageViewBitmap(R.id.iv_notification, null);
        mNotificationManager.notify(mNotificationId, mNotification);
        // Picks the first thumbnail, otherwise the first video's cover. For example, with no
        // thumbnails and one video, the video's cover is used. With neither, url stays null and no
        // image is loaded.
        String url = null;
        if (newsInfo.thumbnails != null && newsInfo.thumbnails.length > 0) {
            url = newsInfo.thumbnails[0].url;
        }else if(newsInfo.videos != null && newsInfo.videos.length>0){
            url = newsInfo.videos[0].cover;
        }
        if (!TextUtils.isEmpty(url)) {
            // Picasso loads asynchronously, then sets the bitmap on the shared views and
            // re-notifies with the same id and Notification.
            Picasso.with(mContext).load(url).into(mRemoteViews, R.id.iv_notification, mNotificationId, mNotification);
        }
    }

    public void deleteNotification() {
        NotificationManager mNotificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        // cancelAll removes every notification this app has in the bar, not just id 1. The next
        // call removes the matching lock-screen item.
        mNotificationManager.cancelAll();
        NotificationCenter.getInstance().cancelNotification(mContext.getPackageName(),
                mNotificationId);
    }

    /**
     * The "video" type gets NewsVideoDetailActivity with a bundle holding the item and
     * loadDetails=true. The "ad" type leaves openIntent null, so nothing launches. Any other type,
     * including null, gets NewsDetailActivity. Nothing happens if no item was stored or
     * provider.init returns false.
     */
    public void openNotification() {
        if (mNewsInfo != null) {
            // 确保新闻SDK已初始化
            BaseApplication baseApp = BaseApplication.getInstance();
            NewsProvider provider =baseApp.getNewsProvider();
            if( provider.init(baseApp)){
                Intent openIntent = null;
                if ("video".equals(mNewsInfo.infoType)) {
                    openIntent = new Intent();
                    openIntent.setClass(baseApp, NewsVideoDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("NNFNEWSINFO", mNewsInfo);
                    bundle.putBoolean("loadDetails", true);
                    openIntent.putExtra("NNFNEWSINFO", bundle);
                }else if ("ad".equals(mNewsInfo.infoType)) {

                }else {
                    openIntent = new Intent(mContext, NewsDetailActivity.class);
                    openIntent.putExtra("news_info", mNewsInfo);
                }

                if (openIntent != null) {
                    openIntent.putExtra("from_lock_screen", false);
                    // While the device is locked, LockScreenManager unlocks it and launches the
                    // intent. Otherwise the launch starts from the application context, which
                    // needs FLAG_ACTIVITY_NEW_TASK.
                    if (LockScreenManager.getInstance().isLocked()) {
                        LockScreenManager.getInstance().unlockAndLaunch(openIntent);
                    } else {
                        openIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(openIntent);
                    }
                }
            }
        }


    }
}
