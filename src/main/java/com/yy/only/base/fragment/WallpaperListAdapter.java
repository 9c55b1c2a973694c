/*
 * Lays out a mixed list of wallpaper thumbnails, ad views and a footer from two lists owned by
 * BaseWallpaperListFragment, wallpaperList and adItems. AdProviderHelper decides everything
 * positional: the number of view types, the total row count from both list sizes, each position's
 * type, and which wallpaper or ad index a position maps to. getView picks the row type first and
 * creates a view for it only when none is recycled. It then binds wallpapers through
 * BaseWallpaperListFragment.bindWallpaperView, and ads through the activity's AdViewBinder.
 */
package com.yy.only.base.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yy.only.base.R;
import com.yy.only.base.ad.provider.AdProviderHelper;
import com.yy.only.base.ad.provider.AdViewBinder;
import com.yy.only.base.view.FitScaleFrameLayout;
import com.yy.only.base.view.ListItemView;
import com.yy.only.diy.model.WallpaperModel;

import java.util.ArrayList;

public final class WallpaperListAdapter extends BaseListAdapter {
    final BaseWallpaperListFragment fragment;

    public WallpaperListAdapter(BaseWallpaperListFragment baseWallpaperListFragment) {
        this.fragment = baseWallpaperListFragment;
    }

    @Override // android.widget.BaseAdapter, android.widget.ListAdapter
    public final int getViewTypeCount() {
        // ListView needs this count to be greater than every value getItemViewType returns;
        // getView here handles types 0, 1 and 2.
        return AdProviderHelper.getAdVersion();
    }

    @Override // android.widget.BaseAdapter, android.widget.ListAdapter
    public final int getItemViewType(int position) {
        this.fragment.wallpaperList.size();
        // The type depends on the position and the number of loaded ads; getView treats 0 as a
        // wallpaper, 1 as an ad and 2 as the footer.
        return AdProviderHelper.getAdStyleByType(position, this.fragment.adItems.size());
    }

    @Override // android.widget.Adapter
    public final int getCount() {
        // The total comes from both list sizes together, so a change to either list followed by
        // notifyDataSetChanged changes the row count.
        return AdProviderHelper.getAdCountByType(this.fragment.wallpaperList.size(), this.fragment.adItems.size());
    }

    @Override // android.widget.Adapter
    public final Object getItem(int position) {
        // Rows are resolved by position inside getView, not through getItem or getItemId, which
        // return null and 0.
        return null;
    }

    @Override // android.widget.Adapter
    public final long getItemId(int position) {
        return 0L;
    }

    @Override // android.widget.Adapter
    public final View getView(int position, View view, ViewGroup parent) {
        int itemViewType = getItemViewType(position);
        // The binder is fetched on every call, including for wallpaper and footer rows that never
        // use it.
        AdViewBinder adViewBinder = AdProviderHelper.getAdViewBinder(this.fragment.getActivity());
        // ListView passes back only a recycled view of the same type, so a view is created per
        // type only when view is null. A type outside 0 to 2 would leave view null here.
        if (view == null) {
            if (itemViewType == 0) {
                LayoutInflater inflater = LayoutInflater.from(this.fragment.getActivity());
                FitScaleFrameLayout fitScaleFrameLayout = (FitScaleFrameLayout) inflater.inflate(R.layout.theme_list_item_layout, parent, false);
                fitScaleFrameLayout.enableFitScale();
                fitScaleFrameLayout.setAspectRatio(9, 16);
                ListItemHolder listItemHolder = new ListItemHolder();
                listItemHolder.thumbnail = (ListItemView) fitScaleFrameLayout.findViewById(R.id.image);
                fitScaleFrameLayout.setTag(listItemHolder);
                view = fitScaleFrameLayout;
            } else if (itemViewType == 1) {
                view = adViewBinder.createView(parent);
            } else if (itemViewType == 1) {
                view = adViewBinder.createView(parent);
            } else if (itemViewType == 2) {
                // The footer view is built by the fragment and gets no binding step below.
                view = BaseWallpaperListFragment.createFooterView(this.fragment);
            }
        }
        if (itemViewType == 0) {
            ArrayList wallpapers = this.fragment.wallpaperList;
            this.fragment.wallpaperList.size();
            // List positions also count ad rows, so getAdLimit turns the position and the ad count
            // into the index inside wallpaperList.
            BaseWallpaperListFragment.bindWallpaperView(view, (WallpaperModel) wallpapers.get(AdProviderHelper.getAdLimit(position, this.fragment.adItems.size())));
        } else if (itemViewType == 1) {
            this.fragment.wallpaperList.size();
            this.fragment.adItems.size();
            // getAdStyle turns the list position into the index inside adItems.
            adViewBinder.bindView(view, this.fragment.adItems.get(AdProviderHelper.getAdStyle(position)));
        } else if (itemViewType == 1) {
            this.fragment.wallpaperList.size();
            this.fragment.adItems.size();
            adViewBinder.bindView(view, this.fragment.adItems.get(AdProviderHelper.getAdStyle(position)));
        }
        return view;
    }
}
