/*
 * Theme grid list that inflates its GridView once and binds it through the base class. It reports
 * ads as enabled.
 */
package com.yy.only.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.yy.only.base.R;

public class DefaultThemeGridListFragment extends BaseThemeGridListFragment {

    private GridView gridView2;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The GridView is inflated and bound only on the first call and returned again later, so
        // the binding is done once per fragment instance.
        if (gridView2 == null) {
            gridView2 = (GridView) inflater.inflate(R.layout.default_theme_list_grid_view, container, false);
            bindGridView(gridView2);
        }
        return gridView2;
    }

    @Override
    protected final boolean hasAdsEnabled() {
        return true;
    }
}
