/*
 * Hosts a three-tab pager whose pages come from CategoryPagerAdapter. onCreateView inflates the
 * layout, attaches the adapter to the ViewPager and links the TabLayout to it. It then replaces
 * each generated tab with a centred TextView whose colour follows the tab's selected state. The
 * other lifecycle overrides only log before calling super.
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

public class CategoryFragment extends Fragment {

    ViewPager viewPager;
    FragmentPagerAdapterEx pagerAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.i("CategoryFragment", "onCreateView");
        View root = inflater.inflate(R.layout.fragment_category, container, false);
        TabLayout tabLayout = (TabLayout) root.findViewById(R.id.tabs);
        viewPager = (ViewPager) root.findViewById(R.id.view_pager);
        pagerAdapter = new CategoryPagerAdapter(this, getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // Keeps up to three pages on each side of the current one alive, so switching among the
        // three tabs does not destroy and rebuild page fragments.
        viewPager.setOffscreenPageLimit(3);
        // setupWithViewPager builds one tab per adapter page, so the custom views can only be set
        // after this call; getTabAt(1) and getTabAt(2) return null unless the adapter reports at
        // least three pages.
        tabLayout.setupWithViewPager(viewPager);
        View tabView1 = createTabView(R.string.tab_title_category);
        // The first tab starts selected, so it is marked selected up front and its colour state
        // list shows the selected colour right away.
        tabView1.setSelected(true);
        tabLayout.getTabAt(0).setCustomView(tabView1);
        tabLayout.getTabAt(1).setCustomView(createTabView(R.string.tab_title_top));
        tabLayout.getTabAt(2).setCustomView(createTabView(R.string.tab_title_hot));
        return root;
    }

    private TextView createTabView(int titleId) {
        TextView tabView = new TextView(getActivity());
        // A ColorStateList rather than a single colour, so the text colour changes with the view's
        // selected state.
        tabView.setTextColor(getResources().getColorStateList(R.color.menu_view_tab_indicator_text_color));
        tabView.setText(titleId);
        tabView.setGravity(Gravity.CENTER);
        return tabView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.i("CategoryFragment", "onCreate");
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        Log.i("CategoryFragment", "onDestroy");
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        Log.i("CategoryFragment", "onDestroyView");
        super.onDestroyView();
    }

}
