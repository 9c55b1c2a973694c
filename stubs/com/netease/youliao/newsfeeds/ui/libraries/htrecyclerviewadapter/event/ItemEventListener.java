// Stand-in for the NetEase YouLiao news SDK's list event listener.
package com.netease.youliao.newsfeeds.ui.libraries.htrecyclerviewadapter.event;

import android.view.View;

public interface ItemEventListener {
    boolean onEventNotify(String eventName, View child, int position, Object... root);
}
