/*
 * Switches fragments in the container given to setup as the selected tab changes: doTabChanged
 * detaches the last tab's fragment and adds or reattaches the new one in one transaction. setup
 * must run before addTab, since addTab and the switch use its context and fragment manager. While
 * the view is off the window, tab changes only reach the caller's listener. onAttachedToWindow
 * finds the fragments the manager already holds by their tags, detaches all but the current tab's,
 * and brings the current one in.
 */
package com.yy.only.base.view;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TabHost;

import java.util.ArrayList;

/**
 * TabHost whose tabs show fragments in the container: the current tab's fragment is attached and
 * the others detached.
 */
public class FragmentTabHostV4 extends TabHost implements TabHost.OnTabChangeListener {
	/**
	 * One entry per added tab, in add order, holding its tag, fragment class, arguments and, once
	 * known, its fragment.
	 */
	final ArrayList<FragmentTabInfo> tabs = new ArrayList<FragmentTabInfo>();
	Context context;
	FragmentManager manager;
	int containerId;
	TabHost.OnTabChangeListener onTabChangeListener;
	/**
	 * The tab whose fragment is attached now, or null.
	 */
	FragmentTabInfo lastTab;
	boolean attached;

	public FragmentTabHostV4(Context context) {
		this(context, null);
	}

	public FragmentTabHostV4(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The host listens to itself. The override below keeps the caller's listener separately,
		// and that listener is called after each switch.
		super.setOnTabChangedListener(this);
	}

	public void setup(Context context, FragmentManager manager, int containerId) {
		setup();
		this.context = context;
		this.manager = manager;
		this.containerId = containerId;
	}

	@Override
	public void setOnTabChangedListener(TabHost.OnTabChangeListener listener) {
		onTabChangeListener = listener;
	}

	public void addTab(TabHost.TabSpec spec, Class<?> clazz, Bundle args) {
		spec.setContent(new EmptyTabContentFactory(context));
		FragmentTabInfo info = new FragmentTabInfo();
		info.tag = spec.getTag();
		info.clazz = clazz;
		info.args = args;
		if (attached) {
			// A fragment the manager already holds under this tag is kept but detached, so it does
			// not show beside the current tab.
			info.fragment = manager.findFragmentByTag(info.tag);
			if (info.fragment != null && !info.fragment.isDetached()) {
				commitTransaction(manager.beginTransaction().detach(info.fragment));
			}
		}
		tabs.add(info);
		addTab(spec);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		String tag = getCurrentTabTag();
		FragmentTransaction ft = null;
		for (FragmentTabInfo info : tabs) {
			info.fragment = manager.findFragmentByTag(info.tag);
			if (info.fragment != null && !info.fragment.isDetached()) {
				if (info.tag.equals(tag)) {
					lastTab = info;
				} else {
					ft = ft == null ? manager.beginTransaction() : ft;
					ft.detach(info.fragment);
				}
			}
		}
		attached = true;
		ft = doTabChanged(tag, ft);
		if (ft != null) {
			commitTransaction(ft);
			// Runs the transaction at once so the current fragment is in place right after attach.
			manager.executePendingTransactions();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		attached = false;
	}

	@Override
	public void onTabChanged(String tag) {
		if (attached) {
			FragmentTransaction ft = doTabChanged(tag, null);
			if (ft != null) {
				commitTransaction(ft);
			}
		}
		if (onTabChangeListener != null) {
			onTabChangeListener.onTabChanged(tag);
		}
	}

	final FragmentTransaction doTabChanged(String tag, FragmentTransaction ft) {
		FragmentTabInfo newTab = null;
		for (FragmentTabInfo info : tabs) {
			// If tags repeat, the last matching tab wins.
			if (info.tag.equals(tag)) {
				newTab = info;
			}
		}
		if (lastTab != newTab) {
			ft = ft == null ? manager.beginTransaction() : ft;
			if (lastTab != null && lastTab.fragment != null) {
				ft.detach(lastTab.fragment);
			}
			if (newTab != null) {
				if (newTab.fragment == null) {
					// On the first visit the fragment is made from its class and arguments and
					// added under the tab's tag, so findFragmentByTag finds it after a restore.
					newTab.fragment = Fragment.instantiate(context, newTab.clazz.getName(), newTab.args);
					ft.add(containerId, newTab.fragment, newTab.tag);
				} else {
					ft.attach(newTab.fragment);
				}
			}
			lastTab = newTab;
		}
		return ft;
	}

	void commitTransaction(FragmentTransaction ft) {
		ft.commit();
	}

	@Override
	protected Parcelable onSaveInstanceState() {
		SavedState state = new SavedState(super.onSaveInstanceState());
		state.curTab = getCurrentTabTag();
		return state;
	}

	@Override
	protected void onRestoreInstanceState(Parcelable state) {
		if (!(state instanceof SavedState)) {
			super.onRestoreInstanceState(state);
			return;
		}
		super.onRestoreInstanceState(((SavedState) state).getSuperState());
		// Setting the tab by tag runs onTabChanged, which switches fragments if the host is
		// attached.
		setCurrentTabByTag(((SavedState) state).curTab);
	}

	public static class SavedState extends View.BaseSavedState {
		public static final Parcelable.Creator<SavedState> CREATOR = new FragmentTabHostV4SavedStateCreator();
		String curTab;

		SavedState(Parcelable superState) {
			super(superState);
		}

		SavedState(Parcel in) {
			super(in);
			curTab = in.readString();
		}

		@Override
		public void writeToParcel(Parcel out, int flags) {
			super.writeToParcel(out, flags);
			out.writeString(curTab);
		}
	}
}
