/*
 * ViewPager adapter for the V2 sticker pager. Each page inflates a GridView that shows up to ten
 * sticker models of the pager's stickyType, with a click listener for the same page.
 */
package com.yy.only.base.view;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.yy.only.base.R;

final class StickyPagerAdapterV2 extends PagerAdapter {
    final StickyImageViewPagerV2 pager;

    StickyPagerAdapterV2(final StickyImageViewPagerV2 pager) {
        super();
        this.pager = pager;
    }

    public final int getCount() {
        // Only loaded models count toward the page total.
        final int finalPage = this.pager.stickyModels.size();
        return StickyImageViewPagerV2.getPageCount(finalPage);
    }

    @Override
    public final int getItemPosition(final Object object) {
        // Returning POSITION_NONE makes ViewPager destroy and rebuild every page when the data set
        // changes.
        return POSITION_NONE;
    }

    @Override
    public final boolean isViewFromObject(final View view, final Object object) {
        return view == object;
    }

    @Override
    public final Object instantiateItem(final ViewGroup container,
                                        final int position) {
        final LayoutInflater inflater = LayoutInflater.from(container
                .getContext());
        final View v = inflater.inflate(R.layout.sticky_gridview, null);
        final GridView view = (GridView) v.findViewById(R.id.sticky_grid_view);
        view.setAdapter(new StickyGridAdapterV2(this, position));
        view.setOnItemClickListener(new StickyGridClickListenerV2(this, position));
        // The page's root view is both added to the container and returned as the key that
        // isViewFromObject compares.
        container.addView(v);
        return v;
    }

    @Override
    public final void destroyItem(final ViewGroup container, final int position,
                                  final Object object) {
        if (object != null) {
            // Removes the page that instantiateItem added; a null object is ignored.
            container.removeView((View) object);
        }
    }
}
