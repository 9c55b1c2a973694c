// Stand-in for the NetEase YouLiao news SDK's image loader (Glide there, Picasso here).
package com.netease.youliao.newsfeeds.ui.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

public class NosGlideUtil {
    public static void setImageViewTarget(Context context, ImageView view, String url, int width, int height) {
        setCoverTarget(context, view, url);
    }

    public static void setImageViewTarget(Context context, ImageView view, String url, int width, int height, boolean large) {
        setCoverTarget(context, view, url);
    }

    public static void setCoverTarget(Context context, ImageView view, String url) {
        if (TextUtils.isEmpty(url)) {
            view.setImageDrawable(null);
        } else {
            Picasso.with(context).load(url).into(view);
        }
    }
}
