/*
 * Shows one of two tabbed menus under a text password lock element, chosen by mode. With mode 144
 * it shows a keyboard/sentence TabHost that is built once and cached; any other mode gets a
 * freshly built color, font, shimmer and border menu. The tab factories reach the element, the
 * host and the shared sentenceList through this object. For mode 144 the panel height comes from a
 * stored keyboard height, which is measured by polling the input method when none is stored.
 */
package com.yy.only.base.activity.editionflow;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TabHost.TabSpec;

import com.yy.only.base.R;
import com.yy.only.base.storage.PreferenceUtils;
import com.yy.only.base.utils.ScreenUtils;
import com.yy.only.base.view.TabIndicatorFactory;

import java.lang.reflect.Method;

public final class EditionTabFlow extends EditionFlowBase {
	private static final int fontTabTitle = R.string.font;
	private static final int colorTabTitle = R.string.color;
	private static final int shimmerTabTitle = R.string.shimmer;
	private static final int borderTabTitle = R.string.border;

	// 144 shows the keyboard / sentence tabs, any other mode the text style tabs
	protected int mode = 144;

	public EditionTabFlow(EditionFlowHost host, int defaultMode) {
		super(host);
		mode = defaultMode;
	}

	@Override
	public final void onPause() {
		// Other modes skip the base onPause, so no key is selected and no keyboard height is
		// captured; only the lock view is reset before the panel is shown.
		if (mode == 144) {
			super.onPause();
		} else {
			element.getLayout().getLockView().reset();
			host.showPanel(createContent(), getContentHeight(), 3);
		}
	}

	private TabHost tabHost;

	@Override
	public final View createContent() {
		// The keyboard/sentence host is cached in tabHost, so later calls return the same view
		// with its current tab.
		if (mode == 144) {
			if (tabHost != null)
				return tabHost;
			Activity activity = host.getActivity();
			// The layout's root is itself the TabHost, and setup must run before tabs are added
			// because the host is not provided by a TabActivity.
			View resultLayout = View.inflate(activity, R.layout.menu_text_pass_word_editting, null);
			tabHost = (TabHost) resultLayout;
			tabHost.setup();
			// setup tab
			TabSpec tabKeyboard = tabHost.newTabSpec(activity
					.getString(R.string.text_password_pro_tab_keybord));
			tabKeyboard.setIndicator(TabIndicatorFactory.createIndicator(
					host.getActivity(),
					activity.getString(R.string.text_password_pro_tab_keybord)));
			tabKeyboard.setContent(new KeyboardTabFactory(this));
			TabSpec tabText = tabHost.newTabSpec(activity
					.getString(R.string.text_password_pro_tab_text));
			tabText.setIndicator(TabIndicatorFactory.createIndicator(
					host.getActivity(),
					activity.getString(R.string.text_password_pro_tab_text)));
			tabText.setContent(new TextTabFactory(this));
			tabHost.addTab(tabKeyboard);
			tabHost.addTab(tabText);
			// The listener is attached after both tabs are added, so selecting the first tab
			// during addTab does not fire it.
			tabHost.setOnTabChangedListener(new TabChangeListener(this,
					activity));
		} else {
			// The style menu is rebuilt on every call with no caching, so its tabs read the
			// element's current values.
			TabHost menuHost = (TabHost) View.inflate(host.getActivity(),
					R.layout.menu_view_tab_layout, null);
			menuHost.setup();

			// setup tab
			TabSpec tabColor = menuHost.newTabSpec(host.getActivity()
					.getString(colorTabTitle));
			tabColor.setIndicator(TabIndicatorFactory.createIndicator(
					host.getActivity(),
					host.getActivity().getString(colorTabTitle)));
			tabColor.setContent(new LockTextColorTabFactory(this));
			TabSpec tabFont = menuHost.newTabSpec(host.getActivity().getString(
					fontTabTitle));
			tabFont.setIndicator(TabIndicatorFactory.createIndicator(
					host.getActivity(),
					host.getActivity().getString(fontTabTitle)));
			tabFont.setContent(new LockTextTypefaceTabFactory(this));
			TabSpec tabShimmer = menuHost.newTabSpec(host.getActivity()
					.getString(shimmerTabTitle));
			tabShimmer.setIndicator(TabIndicatorFactory.createIndicator(
					host.getActivity(),
					host.getActivity().getString(shimmerTabTitle)));
			tabShimmer.setContent(new ShimmerTabFactory(this));
			TabSpec tabBorder = menuHost.newTabSpec(host.getActivity()
					.getString(borderTabTitle));
			tabBorder.setIndicator(TabIndicatorFactory.createIndicator(
					host.getActivity(),
					host.getActivity().getString(borderTabTitle)));
			tabBorder.setContent(new BorderTabFactory(this));
			menuHost.addTab(tabColor);
			menuHost.addTab(tabFont);
			menuHost.addTab(tabShimmer);
			menuHost.addTab(tabBorder);
			return menuHost;
		}
		return tabHost;
	}

	@Override
	public final void onDigitInput(int newMode) {
		super.onDigitInput(newMode);
		if (tabHost != null) {
			// If the sentence tab was showing, switching back to tab 0 fires TabChangeListener,
			// which reselects the key for the current mode.
			tabHost.setCurrentTab(0);
			tabHost.invalidate();
		}
	}

	/**
	 * Shared by KeyboardTabFactory and TextTabFactory: whichever runs first creates and fills it,
	 * and the other returns the same list.
	 */
	ListView sentenceList;

	@Override
	public final int getContentHeight() {
		Activity activity = host.getActivity();
		// The default height, kept for other modes and whenever the measurement throws.
		int height = activity.getResources().getDimensionPixelSize(
				R.dimen.default_menu_view_height);
		if (mode == 144) {
			try {
				// Written by KeyboardHeightSaver on the first onPause; 0 means no height has been
				// stored yet.
				int keyboardH = PreferenceUtils.getInt(
						"PREFS_KEYBROAD_HEIGHT", 0);
				if (keyboardH == 0) {
					long st = System.currentTimeMillis();
					InputMethodManager imm = (InputMethodManager) activity
							.getSystemService(Context.INPUT_METHOD_SERVICE);
					// The method is looked up reflectively on the manager's runtime class; a
					// failed lookup or invoke lands in the catch, and the default height is
					// returned.
					Method method = imm.getClass().getDeclaredMethod(
							"getInputMethodWindowVisibleHeight");
					// Polls every 100 ms for about half a second, on the calling thread, and stops
					// at the first positive height; if none arrives, keyboardH holds the last
					// reading, which may be 0.
					while (System.currentTimeMillis() - st <= 500) {
						Thread.sleep(100);
						int h = (Integer) method.invoke(imm);
						keyboardH = h;
						if (h > 0) {
							break;
						}
					}
				}
				// A fixed 37 dp is added to the keyboard height, whether stored or just measured,
				// even when that height is 0.
				height = keyboardH + ScreenUtils.dpToPx(37);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return height;
	}
}
