/*
 * Shows themes and native ads in one swipeable pager with a row of action buttons. The host
 * activity, as ThemeListFragmentContract, supplies the pager adapter and the action listener, and
 * onCreateView needs that host attached. Each click maps the current pager position to a theme or
 * ad index through NativeAdManager, then passes it to the host's action listener or to the ad.
 * Page changes go through refreshPageState, which switches the buttons between the theme set and
 * the ad set. Outside code drives the download progress bar and can lock paging.
 */
package com.yy.only.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.yy.only.ad.manager.NativeAdManager;
import com.yy.only.safe1.R;
import com.yy.only.view.ProgressView;
import com.yy.only.view.ScrollableViewPager;

public class ThemeViewPagerFragment extends Fragment {

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Other activities leave host null; the click handlers check for that, but onCreateView
		// does not.
		if (activity instanceof ThemeListFragmentContract) {
			host = (ThemeListFragmentContract) activity;
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
		host = null;
	}

	public final ViewPager getViewPager() {
		return viewPager;
	}

	/**
	 * The page is read only in onCreateView, so it takes effect only when set before the view is
	 * built; it defaults to 0.
	 */
	public final void setPage(int page) {
		this.page = page;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.theme_view_pager_layout, container, false);

		viewPager = (ScrollableViewPager) root.findViewById(R.id.my_viewpager);
		diyView = root.findViewById(R.id.my_diy);
		diyLeftView = root.findViewById(R.id.my_diy_left);
		diyIconView = (ImageView) root.findViewById(R.id.my_diy_icon);
		shareView = root.findViewById(R.id.my_share);
		useCenterView = root.findViewById(R.id.my_use_center);
		resetPasswordView = root.findViewById(R.id.my_reset_password);
		downloadButton = (Button) root.findViewById(R.id.btn_download);
		progressView = (ProgressView) root.findViewById(R.id.theme_download_progress);

		useCenterView.setOnClickListener(new ThemeViewPagerUseCenterClickListener(this));

		diyView.setOnClickListener(new ThemeViewPagerDiyClickListener(this));

		diyLeftView.setOnClickListener(new ThemeViewPagerDiyLeftClickListener(this));

		shareView.setOnClickListener(new ThemeViewPagerShareClickListener(this));

		resetPasswordView.setOnClickListener(new ThemeViewPagerResetPasswordClickListener(this));

		downloadButton.setOnClickListener(new ThemeViewPagerDownloadClickListener(this));

		// host is used without a null check, so attaching to an activity that lacks the contract
		// throws here.
		adapter = host.getPagerAdapter();
		viewPager.setAdapter(adapter);

		viewPager.setOnPageChangeListener(new ThemeViewPagerPageChangeListener(this));

		viewPager.setCurrentItem(page);
		// The position is read back from the pager instead of using page, because ViewPager clamps
		// an out-of-range item to the adapter's range.
		refreshPageState(viewPager.getCurrentItem());
		return root;
	}

	// Pages mix themes (type 0) and ads (type 1); the action buttons follow the page type.
	final void refreshPageState(int position) {
		if (adapter != null) {
			// Pager positions include ad slots, so a position is turned into a theme index before
			// the adapter is asked; a type other than 0 or 1 leaves the buttons as they are.
			int type = NativeAdManager.getItemType(position);
			if (type == 0) {
				int index = NativeAdManager.getThemeIndex(position);
				boolean isOwned = adapter.isOwned(index);
				adapter.prepareItem(index);

				downloadButton.setVisibility(View.INVISIBLE);
				shareView.setVisibility(View.VISIBLE);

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
			} else if (type == 1) {
				// On an ad page every theme action hides, and only the download button remains,
				// labelled with that ad's action text.
				resetPasswordView.setVisibility(View.INVISIBLE);
				diyView.setVisibility(View.INVISIBLE);
				useCenterView.setVisibility(View.INVISIBLE);
				diyLeftView.setVisibility(View.INVISIBLE);
				shareView.setVisibility(View.INVISIBLE);
				downloadButton.setVisibility(View.VISIBLE);

				int adPosition = NativeAdManager.getAdIndex(position);
				setButtonText(NativeAdManager.getActionText(NativeAdManager.getInstance().getAd(adPosition)));
			}
		}
	}

	protected final void onUseCenterClicked() {
		// Each handler does nothing without a host and action listener, and passes the theme index
		// for the current position rather than the raw pager position.
		if (host != null && host.getThemeActionListener() != null) {
			host.getThemeActionListener().openUseCenter(
					NativeAdManager.getThemeIndex(viewPager.getCurrentItem()));
		}
	}

	protected final void onShareClicked() {
		if (host != null && host.getThemeActionListener() != null) {
			host.getThemeActionListener().shareTheme(
					NativeAdManager.getThemeIndex(viewPager.getCurrentItem()));
		}
	}

	protected final void onResetPasswordClicked() {
		if (host != null && host.getThemeActionListener() != null) {
			host.getThemeActionListener().resetPassword(
					NativeAdManager.getThemeIndex(viewPager.getCurrentItem()));
		}
	}

	protected final void onDiyLeftClicked() {
		if (host != null && host.getThemeActionListener() != null) {
			host.getThemeActionListener().editTheme(
					NativeAdManager.getThemeIndex(viewPager.getCurrentItem()));
		}
	}

	protected final void onPageClicked(final View view) {
		if (host != null && host.getThemeActionListener() != null) {
			// The guard checks the theme action listener, but the click goes to the ad at the
			// current position's ad index.
			int index = NativeAdManager.getAdIndex(viewPager.getCurrentItem());
			NativeAdManager.getInstance().getAd(index).onClicked(view);
		}
	}

	public final void setDownloadProgress(int progress) {
		// The progress methods do nothing until onCreateView has found progressView.
		if (progressView != null) {
			progressView.setProgress(progress);
		}
	}

	public final void hideProgress() {
		if (progressView != null) {
			progressView.hide();
		}
	}

	public final void enablePaging() {
		if (viewPager != null) {
			// Scrollable and enabled are switched together here; disablePaging turns both off.
			viewPager.setScrollable(true);
			viewPager.setEnabled(true);
		}
	}

	public final void disablePaging() {
		if (viewPager != null) {
			viewPager.setScrollable(false);
			viewPager.setEnabled(false);
		}
	}

	public final void showProgress() {
		if (progressView != null) {
			// The bar is made visible first and then reset before new progress arrives.
			progressView.setVisibility(View.VISIBLE);
			progressView.reset();
		}
	}

	public final void resetProgress() {
		if (progressView != null) {
			progressView.reset();
		}
	}

	public final void setButtonText(String text) {
		// There is no null check, so calling this before onCreateView throws.
		downloadButton.setText(text);
	}

	ThemeListFragmentContract host;

	protected View diyView, diyLeftView, shareView, useCenterView, resetPasswordView;

	protected ImageView diyIconView;

	protected Button downloadButton;

	protected ProgressView progressView;

	private ScrollableViewPager viewPager;

	private ThemeViewPagerAdapter adapter;

	private int page;

}
