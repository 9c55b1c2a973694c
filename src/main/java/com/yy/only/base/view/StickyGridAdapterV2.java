/*
 * Grid page adapter for the V2 sticker pager. Each page has ten cells, and each cell shows one
 * sticker model of the pager's stickyType, with images fetched from the shared sticker cache.
 */
package com.yy.only.base.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;


final class StickyGridAdapterV2 extends BaseAdapter {
    final StickyPagerAdapterV2 adapter;
    final int page;

    StickyGridAdapterV2(final StickyPagerAdapterV2 adapter, final int page) {
        super();
        this.adapter = adapter;
        this.page = page;
    }

    @Override
    public final int getCount() {
        int size = 10;
        // Only a final partial page is shortened: 23 models give page 2 three cells.
        if ((page + 1) * size > adapter.pager.stickyModels.size()) {
            size = adapter.pager.stickyModels.size() % size;
        }
        return size;
    }

    @Override
    public final Object getItem(final int position) {
        return null;
    }

    @Override
    public final long getItemId(final int position) {
        return 0;
    }

    @Override
    public final View getView(final int position, final View convertView,
                              final ViewGroup parent) {
        ImageView v = null;
        // Index over all models, so cell 4 on page 2 becomes 24.
        final int index = position + page * 10;

        // A convertView that is not an ImageView is ignored and a fresh item view is built.
        if (convertView instanceof ImageView) {
            v = (ImageView) convertView;
        }
        if (v == null) {
            v = StickyImageViewPagerV2.createItemView(adapter.pager);
        }

        if (index >= adapter.pager.stickyModels.size()) {
            v.setImageBitmap(null);
        } else {
            final int id = adapter.pager.stickyModels.get(index).getId();
            ShearViewTag tag = (ShearViewTag) v.getTag();
            // The tag's id check skips a cache load when a recycled view already shows this
            // sticker.
            if (tag == null || tag.id != id) {
                StickyImageViewPagerV2.getStickerCache().loadImage(
                        adapter.pager.stickyType, index, v);
            }
            if (tag == null) {
                tag = new ShearViewTag();
                v.setTag(tag);
            }
            // The tag fields are refreshed on every bind, so they match the current index and id.
            tag.position = index;
            tag.id = id;
        }

        return v;
    }
}
