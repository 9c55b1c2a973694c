/*
 * Hosts a two-page pager with a tab strip: page 0 lists themes and page 1 lists wallpapers, and
 * each tab gets a custom icon-and-label view. Other code reaches the pages through selectThemeById
 * and the two getters, which cast pagerAdapter.getFragmentAt to the type expected for that page.
 * On resume the current theme ID picks the tab: an ID containing "wallpaper-" selects tab 1 and
 * any other ID selects tab 0.
 */
package com.yy.only.base.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.yy.only.base.R;
import com.yy.only.base.manager.ThemeManager;

public class MyFragment extends BaseFragment {
    private FragmentPagerAdapterEx pagerAdapter;
    private TabLayout tabLayout;
    private ViewPager viewPager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my, container, false);

        tabLayout = (TabLayout) view.findViewById(R.id.tabs);
        viewPager = (ViewPager) view.findViewById(R.id.my_view_pager);

        // The child fragment manager makes the pages nested fragments of this one.
        pagerAdapter = new MyFragmentPagerAdapter(this, getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);

        // setupWithViewPager creates the tabs from the adapter, so custom views can only be
        // attached after this call. Indices 0 and 1 require the adapter to supply at least two
        // pages.
        tabLayout.setupWithViewPager(viewPager);

        View theme = createTabView(R.drawable.my_collection_tab_icon_selector, R.string.theme);
        // The first tab's view starts selected so that its selector drawable matches the page
        // shown first.
        theme.setSelected(true);
        tabLayout.getTabAt(0).setCustomView(theme);
        View wallpaper = createTabView(R.drawable.my_wallpaper_tab_icon_selector, R.string.wallpaper);
        tabLayout.getTabAt(1).setCustomView(wallpaper);

        return view;
    }

    private View createTabView(int resIcon, int resText) {
        // Inflated with no parent, because TabLayout adopts the view once setCustomView is called.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.my_fragment_tab_indicator, null);
        TextView tv = (TextView) view.findViewById(R.id.tab_label);
        ImageView img = (ImageView) view.findViewById(R.id.tab_logo);
        // TextView.setTextSize(float) takes the size in scaled pixels.
        tv.setTextSize(15);
        tv.setText(resText);
        img.setImageResource(resIcon);
        return view;
    }

    /**
     * Switches to page 0 and hands the ID to that page, cast to MyOriginalThemesFragment.
     * viewPager and pagerAdapter exist only after onCreateView, so this must not be called before
     * it.
     */
    public final void selectThemeById(String themeId) {
        int page = 0;
        viewPager.setCurrentItem(page);
        MyOriginalThemesFragment fragment = (MyOriginalThemesFragment) pagerAdapter.getFragmentAt(page);

        fragment.selectThemeById(themeId);
    }

    /**
     * Returns the page-0 fragment only while page 0 is showing and returns null otherwise, so
     * callers must check the result.
     */
    public final BaseThemeListFragment getThemeListFragment() {
        int page = viewPager.getCurrentItem();
        BaseThemeListFragment fragment = null;
        if (page == 0) {
            fragment = (BaseThemeListFragment) pagerAdapter.getFragmentAt(page);
        }
        return fragment;
    }

    /**
     * Mirrors getThemeListFragment for page 1, returning null unless the wallpaper page is
     * showing.
     */
    public final BaseWallpaperListFragment getWallpaperListFragment() {
        int page = viewPager.getCurrentItem();
        BaseWallpaperListFragment fragment = null;
        if (page == 1) {
            fragment = (BaseWallpaperListFragment) pagerAdapter.getFragmentAt(page);
        }
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // tabLayout is null until onCreateView runs, so a resume before then does nothing.
        if (tabLayout != null) {
            String id = ThemeManager.getCurrentThemeId();
            if(id.contains("wallpaper-")){
                tabLayout.getTabAt(1).select();
            } else {
                tabLayout.getTabAt(0).select();
            }

        }
    }
}
