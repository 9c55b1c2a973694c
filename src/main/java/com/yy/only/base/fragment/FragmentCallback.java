/*
 * Contract for a host that receives the ready pager fragment and incoming intents.
 */
package com.yy.only.base.fragment;

import android.content.Intent;

public abstract interface FragmentCallback {
	public abstract void onFragmentReady(final WallpaperViewPagerFragment fragment);

	public abstract void onIntent(Intent intent);
}
