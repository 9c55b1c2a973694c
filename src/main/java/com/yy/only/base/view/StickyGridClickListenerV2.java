/*
 * Turns a tap on a V2 grid cell into a picked bitmap. The sticker's file path comes from the
 * shared cache, the file is decoded, and the result goes to the pager's stickyAdapter together
 * with the sticker type's color flag.
 */
package com.yy.only.base.view;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

final class StickyGridClickListenerV2 implements AdapterView.OnItemClickListener {
    final StickyPagerAdapterV2 adapter;
    final int page;

    StickyGridClickListenerV2(final StickyPagerAdapterV2 adapter, final int page) {
        this.adapter = adapter;
        this.page = page;
    }

    @Override
    public final void onItemClick(final AdapterView<?> parent, final View view,
                                  final int position, final long id) {
        // Cell 3 on page 1 maps to model 13; taps beyond the loaded models do nothing.
        final int finalPosition = page * 10 + position;

        if (finalPosition < adapter.pager.stickyModels.size()) {
            final String path = StickyImageViewPagerV2.getStickerCache()
                    .getStickerPath(adapter.pager.stickyType.getType(), finalPosition);
            // No bitmap is delivered when the path is empty or the decode returns null.
            final Bitmap bitmap = !TextUtils.isEmpty(path) ? BitmapFactory
                    .decodeFile(path) : null;
            if (bitmap != null && adapter.pager.stickyAdapter != null) {
                adapter.pager.stickyAdapter.onBitmapPicked(bitmap, adapter.pager.stickyType.isCanChangeColor());
            }
        }
    }
}
