/*
 * Adds 2.5dp above and below every row, so neighbouring rows sit 5dp apart.
 */
package com.yy.only.base.diy;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.yy.only.base.utils.ScreenUtils;

final class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    final NotificationAreaView area;

    SpaceItemDecoration(NotificationAreaView area) {
        this.area = area;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // set replaces whatever the super call wrote.
        outRect.set(0, ScreenUtils.dpToPx(2.5f), 0, ScreenUtils.dpToPx(2.5f));
    }
}
