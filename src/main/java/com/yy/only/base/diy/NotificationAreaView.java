/*
 * Lock-screen element that keeps a list of notification items and shows them in a swipeable
 * RecyclerView. NotificationCenter calls onPosted, onNotificationRemoved and onCancelled, which
 * filter, dedupe and order items and then notify the adapter. The list, the adapter and the helper
 * classes in this package share the lock object. After changing the list, the helpers call back
 * into updateCleanButtonVisibility, notifyHeightChanged and broadcastCancel. The constructor
 * registers with NotificationCenter and a local broadcast receiver, and onDestroy must run to
 * remove both.
 */
package com.yy.only.base.diy;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.PowerManager;
import android.os.PowerManager.WakeLock;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.daimajia.swipe.util.Attributes.Mode;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.yy.only.base.BaseApplication;
import com.yy.only.base.R;
import com.yy.only.base.config.ConfigManager;
import com.yy.only.base.manager.AdManager;
import com.yy.only.base.manager.NativeAdLoader;
import com.yy.only.base.manager.AppScanner;
import com.yy.only.base.notification.LockScreenAdListener;
import com.yy.only.base.notification.NotificationCenter;
import com.yy.only.base.notification.NotificationItem;
import com.yy.only.base.notification.NotificationListener;
import com.yy.only.base.storage.PreferenceUtils;
import com.yy.only.base.utils.DebugLog;
import com.yy.only.base.utils.PermissionUtils;
import com.yy.only.base.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

public final class NotificationAreaView extends BaseDiyElement implements
    NotificationListener {
    /**
     * 3,600,000 ms, one hour: how long after the first recorded time the permission placeholder
     * may appear.
     */
    private final long alarmInterval = 60/*s1m*/ *
            60/*s1h*/ *
            1000/*ms*/;

    /**
     * Shared with the adapter and the helper classes. Changes made here and in ClearClickListener
     * and AddPlaceholderTask hold lock, so the list and the adapter stay in step.
     */
    List<NotificationItem> notifications = Collections.synchronizedList(new ArrayList<NotificationItem>());
    Object lock = new Object();
    RecyclerSwipeAdapter adapter = new NotificationAdapter(this);
    private NotificationAreaListener listener;
    private BroadcastReceiver receiver = new NotificationReceiver(this);
    private LinearLayout container;
    private ImageView cleanButton;
    private RecyclerView recyclerView;
    /**
     * Packages whose type-0 notifications may be shown. It is loaded from saved JSON or a default
     * list, and NotificationReceiver replaces it.
     */
    HashSet<String> appPackages = new HashSet<>();

    @SuppressWarnings("ResourceType")
    public NotificationAreaView(final Context context) {
        super(context, 256);
        // Inflating with no parent drops the root's layout params, so match-parent params are set
        // by hand.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_notification_area, null);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(lp);
        setContentView(view);

        container = (LinearLayout) view.findViewById(R.id.ll_notification_container);
        cleanButton = (ImageView) view.findViewById(R.id.iv_notification_clean);
        cleanButton.setOnClickListener(new ClearClickListener(this));
        recyclerView = (RecyclerView) view.findViewById(R.id.notification_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new SpaceItemDecoration(this));
        // Single mode lets at most one row stay swiped open.
        adapter.mItemManger.setMode(Mode.Single);
        recyclerView.setAdapter(adapter);

        // Flag 0 means first run: record the start time and set flag 1. With flag 1, the
        // placeholder appears after an hour if listener access is off. Flag 2, set when the
        // placeholder is swiped, stops it for good. The local flag is not reread, so the first run
        // never shows the placeholder.
        int flag = PreferenceUtils.getInt("PREFS_KEY_ALARM_FLAG", 0);
        if (flag == 0) {
            PreferenceUtils.putLong("PREFS_KEY_ALARM_TIME_INTERVAL", System.currentTimeMillis());
            PreferenceUtils.putInt("PREFS_KEY_ALARM_FLAG", 1);
        }

        if (flag == 1) {
            long lastAlarmTime = PreferenceUtils.getLong("PREFS_KEY_ALARM_TIME_INTERVAL", System.currentTimeMillis());
            if (System.currentTimeMillis() - lastAlarmTime >= alarmInterval) {
                if (!PermissionUtils.isNotificationListenerEnabled(getContext())) { // 没有打开权限
                    // Posted so the insert runs later on the view's thread instead of inside the
                    // constructor.
                    recyclerView.post(new AddPlaceholderTask(this));
                }
            }
        }

        NotificationCenter.getInstance().addListener(this);
        String json = PreferenceUtils.getString("PREFS_KEY_NOTIFICATION_APP_LIST_JSON", "");
        if (!TextUtils.isEmpty(json)) {
            Gson gson = new Gson();
            ArrayList<String> list = gson.fromJson(json, new AppListTypeToken(this).getType());
            appPackages.clear();
            appPackages.addAll(list);
        } else {
            appPackages.addAll(AppScanner.getCommonAppPackages());
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction("ACTION_NOTIFICATION_APP_LIST_CHANGED");
        // Registered here and unregistered in onDestroy.
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, filter);
    }

    public final void setListener(NotificationAreaListener listener) {
        this.listener = listener;
    }

    /**
     * Estimates list height from fixed per-type row heights: 75dp per notification, 90dp per
     * placeholder and nothing for types 2 to 4. For example, two notifications and a placeholder
     * give about 240dp in pixels.
     */
    private int getTotalHeight() {
        synchronized (lock) {
            int height = 0;
            for (NotificationItem notification : notifications) {
                if (notification.getType() == 0) { // 通知
                    height += ScreenUtils.dpToPx(75.0f);
                } else if (notification.getType() == 1) { // 占位
                    height += ScreenUtils.dpToPx(90.0f);
                }
            }
            return height;
        }
    }

    void notifyHeightChanged() {
        if (listener != null) {
            // The container's parent must be a FrameLayout for this cast. Its top margin is passed
            // as the first argument.
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) container.getLayoutParams();
            listener.onHeightChanged(lp.topMargin, getTotalHeight());
        }
    }

    /**
     * Clamps alpha to the range 0..1, so -0.5 becomes 0 and 1.2 becomes 1.
     */
    public final void setAreaAlpha(float alpha) {
        alpha = alpha < 0 ? 0 : alpha;
        alpha = alpha > 1 ? 1 : alpha;
        recyclerView.setAlpha(alpha);
    }

    @Override
    public final void onDestroy() {
        // Undoes both registrations made in the constructor; without this, the center and the
        // broadcast manager keep referring to this view.
        NotificationCenter.getInstance().removeListener(this);
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(receiver);
    }

    @Override
    public final void onPosted(NotificationItem notification) {
        DebugLog.info("add  notification");
        // A false preference drops every incoming item.
        if (!PreferenceUtils.getBoolean("PREFS_KEY_SHOW_NOTIFICATION_AREA", true)) {
            return;
        }
        // Types 2, 3 and 4 skip the text and package filters.
        if (notification.getType() != 2 && notification.getType() != 3 && notification.getType() != 4) {
            // Drops items that have an empty title or content, content containing all three fixed
            // markers, or a title containing the fixed phrase.
            boolean needFilter = notification.getContent().contains("\u6b63\u5728") && notification.getContent().contains("\u540e\u53f0") && notification.getContent().contains("\u8fd0\u884c");
            if (TextUtils.isEmpty(notification.getTitle())
                || TextUtils.isEmpty(notification.getContent())
                || notification.getTitle().contains("\u6b63\u5728\u8fd0\u884c")
                || needFilter) {
                return;
            }

            String pkg = notification.getPackageName();
            // Only packages in the whitelist pass.
            if (!appPackages.contains(pkg)) {
                return;
            }
        }
        if (notification.getType() == 3) {
            MobclickAgent.onEvent(BaseApplication.getInstance(), "notice_news_show");
        }
        synchronized (lock) {
            // 删除旧的通知，添加新的通知到栈顶
            for (NotificationItem e : notifications) {
                if (e.getPackageName().equals(notification.getPackageName()) && e.getId() == notification.getId()) {
                    notifications.remove(e);
                    break;
                }
            }

            // Closing open rows keeps a swiped-open state from landing on another item after
            // positions shift.
            if (adapter.mItemManger.getOpenLayouts().size() > 0) {
                adapter.mItemManger.closeAllItems();
            }
            notifications.add(0, notification);
            NotificationItem placeholder = null;
            // Keeps the first ad item in second place. For example, [A, Ad, B] plus a new C
            // becomes [C, A, Ad, B], then [C, A, B] after the removal, then [C, Ad, A, B].
            for (int i = 0, size = notifications.size(); i < size; i++) {
                NotificationItem e = notifications.get(i);
                if (e.getType() == 4) {
                    placeholder = e;
                    notifications.remove(i);
                    break;
                }
            }
            if (notifications.size() > 0 && placeholder != null) {
                notifications.add(1, placeholder);
            }
            adapter.notifyDataSetChanged();
        }

        notifyHeightChanged();
        updateCleanButtonVisibility();

        if (PreferenceUtils.getBoolean("PREFS_KEY_TURN_SCREEN_ON_WHEN_NOTIFICATION_PUSHED", true)) {
            // 收到通知时亮屏
            PowerManager powerManager = (PowerManager) getContext().getSystemService(Context.POWER_SERVICE);
            // The 3000 ms timeout releases the wake lock by itself, so no explicit release is
            // needed.
            WakeLock mWakeLock = powerManager.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, getContext()
                .getPackageName());
            try {
                mWakeLock.acquire(3000);
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }

        // Only system notifications can trigger an ad load, and only when the last shown ad is
        // older than the configured interval in hours. With an interval of 2, more than 7,200,000
        // ms must have passed.
        if (notification.getType() == 0) {
            LockScreenAdListener adListener = LockScreenAdListener.getInstance();
            ConfigManager cfgMgr = ConfigManager.getInstance();
            int interval = cfgMgr.getLockScreenInterval();
            long lastAdTime = PreferenceUtils.getLong("KEY_LAST_SHOW_SCREEN_AD_TIME", 0L);
            if (System.currentTimeMillis() - lastAdTime > 60/*s1m*/ * 60/*s1h*/ * 1000L/*ms*/ * interval) {
                Context context = BaseApplication.getInstance().getApplicationContext();
                AdManager adManager = BaseApplication.getInstance().getAdManager();
                if (adManager != null) {
                    NativeAdLoader bannerAd = adManager.getBannerAd(context);
                    bannerAd.setAdListener(adListener);
                    bannerAd.loadAd(1);
                }
            }
        }
    }

    @Override
    public final void onNotificationRemoved(NotificationItem notification) {
        DebugLog.info("remove  notification");
        // Matches on id and package and removes at most one entry.
        synchronized (lock) {
            for (NotificationItem e : notifications) {
                if (e.getId() == notification.getId() && e.getPackageName().equals(notification.getPackageName())) {
                    notifications.remove(e);
                    break;
                }
            }
            updateCleanButtonVisibility();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onCancelled(String pkg, int id) {
        DebugLog.info("remove  notification");
        synchronized (lock) {
            for (NotificationItem e : notifications) {
                if (e.getId() == id && e.getPackageName().equals(pkg)) {
                    notifications.remove(e);
                    break;
                }
            }
            updateCleanButtonVisibility();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The count includes a placeholder or ad, so one notification plus a placeholder shows the
     * button.
     */
    void updateCleanButtonVisibility() {
        synchronized (lock) {
            if (notifications.size() > 1) { // 通知多于一个才显示清除按钮
                cleanButton.setVisibility(View.VISIBLE);
            } else {
                cleanButton.setVisibility(View.GONE);
            }
        }
    }

    void broadcastCancel(boolean isAll, NotificationItem notification) {
        // Nothing is sent below API 18.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            Intent intent = new Intent();
            intent.setAction("ACTION_NOTIFICATION_MONITOR");
            // isAll sends a cancel-all command. Otherwise the item's package, tag, id and key name
            // the one to cancel, so notification must not be null.
            if (isAll) {
                intent.putExtra("EXTRA_KEY_COMMAND", "COMMAND_CANCEL_ALL");
            } else {
                intent.putExtra("EXTRA_KEY_COMMAND", "COMMAND_CANCEL_ONE");
                intent.putExtra("EXTRA_KEY_PKG", notification.getPackageName());
                intent.putExtra("EXTRA_KEY_TAG", notification.getTag());
                intent.putExtra("EXTRA_KEY_ID", notification.getId());
                intent.putExtra("EXTRA_KEY", notification.getKey());
            }
            LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
        }
    }
}
