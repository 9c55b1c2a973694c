/*
 * Binds the area's shared notification list to swipeable rows and picks a layout and fill routine
 * by item type. Type 0 is a system notification, 1 a permission placeholder, 2 a news push model
 * with a title and image, 3 a model that supplies its own view, and 4 a native ad. getItemViewType
 * returns the item type, so onCreateViewHolder and onBindViewHolder agree through the same number.
 * Count and type reads hold the area's lock. Every bound row is registered with the swipe item
 * manager so its open state follows its position.
 */
package com.yy.only.base.diy;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.squareup.picasso.Picasso;
import com.yy.only.base.R;
import com.yy.only.base.manager.AdItem;
import com.yy.only.base.notification.LockScreenAdModel;
import com.yy.only.base.notification.NNewsModel;
import com.yy.only.base.notification.NewsPushModel;
import com.yy.only.base.notification.NotificationItem;
import com.yy.only.base.notification.PushModel;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

final class NotificationAdapter extends RecyclerSwipeAdapter {
    final NotificationAreaView area;

    NotificationAdapter(NotificationAreaView area) {
        this.area = area;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NotificationViewHolder viewHolder = (NotificationViewHolder) holder;
        NotificationItem item = area.notifications.get(position);

        if (item.getType() == 0) { // 通知
            viewHolder.swipeLayout.setAlpha(1);
            viewHolder.title.setText(item.getTitle());
            viewHolder.content.setText(item.getContent());

            long time = item.getPostTime();
            Date date = new Date(time);
            String patten = "HH:mm";
            // 86,400,000 ms is one day. A notification posted at least that long ago gets a date
            // prefix, e.g. "03.7 14:05" instead of "14:05".
            if (System.currentTimeMillis() - time >= 60/*s1m*/ * 60/*s1h*/ * 24/*d1d*/ * 1000/*ms*/) {
                patten = "MM.d " + patten;
            }
            SimpleDateFormat format = new SimpleDateFormat(patten, Locale.getDefault());
            String sd = format.format(date);
            viewHolder.time.setText(sd);
            if (item.getIcon() != null) {
                viewHolder.icon.setImageBitmap(item.getIcon());
            }
        } else if (item.getType() == 1) { // 用来展示权限占位卡片
            viewHolder.swipeLayout.setAlpha(1);
            // A placeholder has no post time, so its card shows the time at which it is bound.
            long now = System.currentTimeMillis();
            Date date = new Date(now);
            String patten = "HH:mm";
            if (now - now >= 60/*s1m*/ * 60/*s1h*/ * 24/*d1d*/ * 1000/*ms*/) {
                patten = "MM.d " + patten;
            }
            SimpleDateFormat format = new SimpleDateFormat(patten, Locale.getDefault());
            String sd = format.format(date);
            viewHolder.time.setText(sd);
        } else if (item.getType() == 2) {
            viewHolder.swipeLayout.setAlpha(1);
            PushModel model = item.getPushModel();
            // Only a NewsPushModel fills the row: its title goes in the text view and Picasso
            // loads img_url into the image view asynchronously.
            if (model != null && model instanceof NewsPushModel) {
                NewsPushModel newsModel = (NewsPushModel) model;
                View convertView = viewHolder.swipeLayout.findViewById(R.id.ll_notification_container);
                TextView textView = (TextView) convertView.findViewById(R.id.tv_notification);
                ImageView imageView = (ImageView) convertView.findViewById(R.id.iv_notification);
                textView.setText(newsModel.title);
                Picasso.with(area.getContext()).load(newsModel.img_url).into(imageView);
            }
        } else if (item.getType() == 3) {
            viewHolder.swipeLayout.setAlpha(1);
            PushModel model = item.getPushModel();
            if (model != null && model instanceof NNewsModel) {
                NNewsModel newsModel = (NNewsModel) model;
                // The model supplies a ready view, which replaces whatever the container held from
                // an earlier bind.
                View nNewsView = newsModel.getView();
                if (nNewsView != null) {
                    LinearLayout linearLayout = (LinearLayout) viewHolder.swipeLayout.findViewById(R.id.ll_notification_container);
                    linearLayout.removeAllViews();
                    linearLayout.addView(nNewsView);
                }
            }
        } else if (item.getType() == 4) {
            viewHolder.swipeLayout.setAlpha(1);
            PushModel model = item.getPushModel();
            if (model != null && model instanceof LockScreenAdModel) {
                LockScreenAdModel adModel = (LockScreenAdModel) model;
                AdItem nativeAd = adModel.getINativeAd();

                // The ad fills the container, and the container is stored on the model so that
                // SwipeActionRunnable can report a click against it. An impression is recorded on
                // each bind.
                if (nativeAd != null) {
                    LinearLayout linearLayout = (LinearLayout) viewHolder.swipeLayout.findViewById(R.id.ll_notification_container);
                    linearLayout.removeAllViews();
                    nativeAd.fillAdView(linearLayout);
                    adModel.setAdView(linearLayout);
                    nativeAd.recordImpression((View) linearLayout);
                }
            }
        }

        // Registering the row with the swipe manager keeps Single-mode open state tied to this
        // position.
        mItemManger.bind(viewHolder.swipeLayout, position);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        // viewType is the item type returned by getItemViewType; types 3 and 4 share one layout.
        if (viewType == 0) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_notification_list_item, parent, false);
        } else if (viewType == 1) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_notification_permission_list_item, parent, false);
        } else if (viewType == 2) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_news_notification_list_item, parent, false);
        } else if (viewType == 3) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_nnfnews_notification_list_item, parent, false);
        } else if (viewType == 4) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_nnfnews_notification_list_item, parent, false);
        }

        // The holder takes the area so that its swipe listener can reach the list and the adapter.
        return new NotificationViewHolder(area, view);
    }

    @Override
    public final int getItemViewType(int position) {
        // Reads under the area's lock, like getItemCount, because posts and removals change the
        // list under that lock.
        synchronized (area.lock) {
            return area.notifications.get(position).getType();
        }
    }

    @Override
    public final int getItemCount() {
        // Returns 0 when no lock object is set.
        if (area.lock != null) {
            synchronized (area.lock) {
                return area.notifications.size();
            }
        }
        return 0;
    }

    @Override
    public final int getSwipeLayoutResourceId(int position) {
        // Every row uses the same swipe layout id, which NotificationViewHolder also looks up.
        return R.id.swipe;
    }
}
