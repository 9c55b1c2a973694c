/*
 * Shows a three-tab pager of wallpaper pages with custom text labels for the recommend, category
 * and hot tabs, and returns the list fragment behind the visible tab. The view tree, adapter and
 * tabs are built once and kept in fields, so later onCreateView calls hand back the same root
 * view. getCurrentFragment reads viewPager and pagerAdapter, so it needs onCreateView to have run
 * first.
 */
package com.yy.only.base.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yy.only.base.R;

public class WallpaperFragment extends Fragment {
    View rootView;
    FragmentPagerAdapterEx pagerAdapter;
    ViewPager viewPager;

    @SuppressWarnings("deprecation")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.i("WallpaperFragment", "onCreateView");
        // The layout, pager and tab labels are built only on the first call; later calls skip this
        // block and return the cached rootView.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_wallpaper, container, false);
            TabLayout tabLayout = (TabLayout) rootView.findViewById(R.id.tabs);
            viewPager = (ViewPager) rootView.findViewById(R.id.view_pager);
            viewPager.setAdapter(pagerAdapter = new WallpaperPagerAdapter(this, getChildFragmentManager()));
            // A limit of 3 keeps up to three pages on each side alive, so with three tabs none of
            // them is torn down while switching.
            viewPager.setOffscreenPageLimit(3);
            // Tabs are created from the adapter's pages, so the getTabAt calls below need at least
            // three pages; otherwise getTabAt returns null and setCustomView throws.
            tabLayout.setupWithViewPager(viewPager);

            TextView tab1View = createTabView(R.string.tab_title_recommend);
            // The first label starts selected because the pager opens on page 0, so its colour
            // state matches the initial page.
            tab1View.setSelected(true);
            tabLayout.getTabAt(0).setCustomView(tab1View);
            tabLayout.getTabAt(1).setCustomView(createTabView(R.string.tab_title_category));
            tabLayout.getTabAt(2).setCustomView(createTabView(R.string.tab_title_hot));
        }
        return rootView;
    }

    private TextView createTabView(int resId) {
        TextView tab = new TextView(getActivity());
        // The colour state list lets the label colour change with the view's selected state.
        tab.setTextColor(getResources().getColorStateList(R.color.menu_view_tab_indicator_text_color));
        tab.setText(resId);
        // A plain float size is taken in scaled pixels (sp).
        tab.setTextSize(15);
        tab.setGravity(Gravity.CENTER);
        return tab;
    }

    /**
     * Returns null for index 1, the category page. Any other index is cast to
     * BaseWallpaperListFragment, so pages 0 and 2 must be of that type.
     */
    public final BaseWallpaperListFragment getCurrentFragment() {
        int index = viewPager.getCurrentItem();
        BaseWallpaperListFragment fragment = null;
        switch (index) {
            // the category tab holds no wallpaper list
            case 1:
                break;
            default:
                fragment = (BaseWallpaperListFragment) pagerAdapter.getFragmentAt(index);
                break;
        }
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.i("WallpaperFragment", "onCreate");
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        Log.i("WallpaperFragment", "onDestroy");
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        Log.i("WallpaperFragment", "onDestroyView");
        super.onDestroyView();
    }
}
