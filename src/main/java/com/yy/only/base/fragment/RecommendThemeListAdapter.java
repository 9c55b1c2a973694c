/*
 * Wraps another theme list adapter and can add one footer row that offers more themes. The footer
 * exists only when the fragment is not in ad mode and has reached the end. It gets the view type
 * one past the wrapped adapter's types, and every other position is passed to the wrapped adapter.
 */
package com.yy.only.base.fragment;

import android.view.View;
import android.view.ViewGroup;

import com.yy.only.base.config.ConfigManager;

final class RecommendThemeListAdapter extends ThemeListBaseAdapter {
    final RecommendThemeListFragment fragment;
    final ThemeListBaseAdapter baseAdapter;

    RecommendThemeListAdapter(RecommendThemeListFragment fragment, ThemeListBaseAdapter baseAdapter) {
        this.fragment = fragment;
        this.baseAdapter = baseAdapter;
    }

    @Override
    public final int getViewTypeCount() {
        return baseAdapter.getViewTypeCount() + 1;
    }

    @Override
    public final int getItemViewType(int position) {
        if (!this.fragment.isAdMode && this.fragment.endReached && position == this.getCount() - 1) {
            return this.getViewTypeCount() - 1;
        } else {
            return this.baseAdapter.getItemViewType(position);
        }
    }

    @Override
    public final int getCount() {
        int count = baseAdapter.getCount();
        // With the examine switch on, at most 54 wrapped items are shown, e.g. 60 items become 54,
        // or 55 with the footer.
        if (ConfigManager.getInstance().getExamineSwitch() && count > 54) {
            count = 54;
        }
        return !this.fragment.isAdMode && this.fragment.endReached ? count + 1 : count;
    }

    @Override
    public final Object getItem(int position) {
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return 0;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (this.getItemViewType(position) == this.getViewTypeCount() - 1) {
            if (convertView == null) {
                // The footer view is built only when there is no view to reuse; a recycled footer
                // is returned unchanged.
                convertView = RecommendThemeListFragment.createMoreThemeView(this.fragment);
            }
        } else {
            convertView = this.baseAdapter.getView(position, convertView, parent);
        }
        return convertView;
    }
}
