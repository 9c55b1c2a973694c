/*
 * Shows the share pages for one theme in a ViewPager. The theme id and two upload flags come from
 * the fragment arguments and are passed to a ShareLayoutListener that runs on global layout. The
 * host activity becomes the ShareCallback listener only if it implements that interface, and the
 * reference is cleared on detach.
 */
package com.yy.only.base.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yy.only.base.R;

public class ThemeShareFragment extends Fragment {
    ShareCallback listener;
    private ViewPager viewPager;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof ShareCallback) {
            listener = (ShareCallback) activity;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_theme_view_pager, container, false);

        viewPager = (ViewPager) v.findViewById(R.id.my_viewpager);
        // The arguments Bundle must be set before the view is created, and both upload flags
        // default to false when absent.
        String themePackageID = getArguments().getString("KEY_THEME_ID");
        boolean needToUpload = getArguments().getBoolean("KEY_ENABLE_UPLOAD", false);
        boolean showUploadPanel = getArguments().getBoolean(
                "KEY_SHOW_UPLOAD_FORM", false);

        ThemeSharePagerAdapter pagerAdapter = new ThemeSharePagerAdapter(this, themePackageID);

        viewPager.setAdapter(pagerAdapter);

        // The view tree observer calls this listener on global layout passes, after the views have
        // been measured and laid out.
        v.getViewTreeObserver().addOnGlobalLayoutListener(new ShareLayoutListener(this, v, themePackageID, needToUpload, showUploadPanel));
        return v;
    }
}
