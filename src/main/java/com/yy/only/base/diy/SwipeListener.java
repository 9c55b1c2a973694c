/*
 * Reacts to row swipes. Starting to open closes the other rows, a full open posts
 * SwipeActionRunnable to the main thread, and dragging fades the row.
 */
package com.yy.only.base.diy;

import android.os.Handler;
import android.os.Looper;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.SwipeLayout.DragEdge;
import com.daimajia.swipe.SimpleSwipeListener;
import com.yy.only.base.utils.ScreenUtils;

final class SwipeListener extends SimpleSwipeListener {
    final NotificationViewHolder holder;
    final NotificationAreaView area;

    SwipeListener(NotificationViewHolder holder, NotificationAreaView area) {
        this.holder = holder;
        this.area = area;
    }

    @Override
    public final void onStartOpen(SwipeLayout layout) {
        holder.area.adapter.mItemManger.closeAllExcept(layout);
    }

    @Override
    public final void onOpen(SwipeLayout swipeLayout) {
        // Posting defers the action until the current open callback has returned.
        new Handler(Looper.getMainLooper()).post(new SwipeActionRunnable(this, swipeLayout));
    }

    @Override
    public final void onUpdate(SwipeLayout swipeLayout, int dragDistance, int topOffset) {
        DragEdge dragEdge = swipeLayout.getDragEdge();
        if (dragEdge == DragEdge.Left) {
            // A left drag fades the row linearly over 360dp: 180dp gives alpha 0.5 and 360dp gives
            // 0.
            swipeLayout.setAlpha(1.0f - dragDistance * 1.0f / ScreenUtils.dpToPx(360.0f));
        } else if (dragEdge == DragEdge.Right) {
            // Alpha drops below 1 only when dragDistance is negative; for example, -180dp gives
            // 0.5.
            swipeLayout.setAlpha(dragDistance * 1.0f / ScreenUtils.dpToPx(360.0f) + 1.0f);
        }
    }
}
