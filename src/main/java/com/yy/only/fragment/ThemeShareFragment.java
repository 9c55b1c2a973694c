/*
 * Builds the action bar over a theme pager for one theme, whose id comes from the fragment
 * arguments. onAttach keeps the host activity as the listener when it implements
 * ThemeShareListener, and onDetach drops it. onCreateView compares the argument id with the
 * current theme id to choose which action views show. It then passes the id to the pager adapter,
 * and the id plus the upload flags to a global layout listener.
 */
package com.yy.only.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.yy.only.core.ThemeManager;
import com.yy.only.safe1.R;

public class ThemeShareFragment extends Fragment {

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// When the host does not implement ThemeShareListener, listener stays null, so any code
		// that uses it must check for null first.
		if (activity instanceof ThemeShareListener) {
			listener = (ThemeShareListener) activity;
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
		listener = null;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.theme_view_pager_layout, container, false);

		viewPager = (ViewPager) root.findViewById(R.id.my_viewpager);
		diyView = root.findViewById(R.id.my_diy);
		diyLeftView = root.findViewById(R.id.my_diy_left);
		diyIconView = (ImageView) root.findViewById(R.id.my_diy_icon);
		shareView = root.findViewById(R.id.my_share);
		useCenterView = root.findViewById(R.id.my_use_center);
		resetPasswordView = root.findViewById(R.id.my_reset_password);

		// getArguments() must be set before the view is built, or this line throws; the two flags
		// default to false when absent.
		String themeId = getArguments().getString("KEY_THEME_ID");
		boolean enableUpload = getArguments().getBoolean("KEY_ENABLE_UPLOAD", false);
		boolean showUploadForm = getArguments().getBoolean("KEY_SHOW_UPLOAD_FORM", false);

		// equals is called on the current theme id, so that id must not be null; a null or
		// different argument id gives the not-owned layout.
		final boolean isOwned = ThemeManager.getCurrentThemeId().equals(themeId);

		shareView.setVisibility(View.VISIBLE);

		// When owned, reset-password and DIY show while left DIY and use-center hide; otherwise
		// each of the four flips.
		if (isOwned) {
			resetPasswordView.setVisibility(View.VISIBLE);
			diyView.setVisibility(View.VISIBLE);
			diyLeftView.setVisibility(View.INVISIBLE);
			useCenterView.setVisibility(View.INVISIBLE);
		} else {
			resetPasswordView.setVisibility(View.INVISIBLE);
			diyView.setVisibility(View.INVISIBLE);
			diyLeftView.setVisibility(View.VISIBLE);
			useCenterView.setVisibility(View.VISIBLE);
		}

		viewPager.setAdapter(new ThemeSharePagerAdapter(this, themeId));
		root.getViewTreeObserver().addOnGlobalLayoutListener(new ThemeShareLayoutListener(this, root, themeId, enableUpload, showUploadForm));

		return root;
	}

	ThemeShareListener listener;

	protected View diyView, diyLeftView, shareView, useCenterView, resetPasswordView;
	protected ImageView diyIconView;

	private ViewPager viewPager;
}
