/*
 * Hosts a three-tab pager of theme pages. On the first onCreateView it inflates the layout and
 * binds a ThemeTabPagerAdapter, built from this fragment and the child fragment manager, to the
 * ViewPager. It then links the TabLayout to the pager and gives each tab a custom text view whose
 * color comes from a color state list. The root view is kept in a field, so later onCreateView
 * calls return the same tree without rebuilding the pager, adapter or tabs. getCurrentListFragment
 * maps the pager's current position to the adapter's page.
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

public class ThemeFragment extends Fragment {
    FragmentPagerAdapterEx pagerAdapter;
    ViewPager viewPager;
    View rootView;

    public ThemeFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.i("ThemeFragment", "onCreate");
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        Log.i("ThemeFragment", "onCreateView");
        // When rootView already exists it is returned unchanged, so the tab setup and child pages
        // survive view recreation.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_theme_main, container, false);
            TabLayout tabLayout = (TabLayout) rootView.findViewById(R.id.tabs);
            viewPager = (ViewPager) rootView.findViewById(R.id.view_pager);
            pagerAdapter = new ThemeTabPagerAdapter(this, getChildFragmentManager());
            viewPager.setAdapter(pagerAdapter);
            // This keeps up to three pages on each side of the current one alive, so with three
            // tabs no page is destroyed while swiping.
            viewPager.setOffscreenPageLimit(3);
            // setupWithViewPager creates the tabs from the adapter, so it must run before the
            // getTabAt calls below, and the adapter must report at least three pages.
            tabLayout.setupWithViewPager(viewPager);

            TextView recommend = createTabView(R.string.tab_title_recommend);
            // Marking the first tab view selected up front lets its color state list show the
            // selected color before any tab change occurs.
            recommend.setSelected(true);
            tabLayout.getTabAt(0).setCustomView(recommend);
            tabLayout.getTabAt(1).setCustomView(createTabView(R.string.tab_title_category));
            tabLayout.getTabAt(2).setCustomView(createTabView(R.string.tab_title_hot));
        }
        return rootView;
    }

    private TextView createTabView(int tabTitle) {
        TextView tab = new TextView(getActivity());
        tab.setTextColor(getResources().getColorStateList(R.color.menu_view_tab_indicator_text_color));
        tab.setText(tabTitle);
        tab.setTextSize(15);
        tab.setGravity(Gravity.CENTER);
        return tab;
    }

    @Override
    public void onDestroy() {
        Log.i("ThemeFragment", "onDestroy");
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        Log.i("ThemeFragment", "onDestroyView");
        super.onDestroyView();
    }

    /**
     * viewPager and pagerAdapter are set only in onCreateView, so this needs the view to exist.
     * Position 1 returns null, and any other position is cast to BaseThemeListFragment.
     */
    public final BaseThemeListFragment getCurrentListFragment() {
        int i = viewPager.getCurrentItem();
        // The category tab is not a theme list
        if (i == 1)
            return null;
        else
            return (BaseThemeListFragment) pagerAdapter.getFragmentAt(i);
    }
}
