/*
 * Base fragment for the app's screens. It reports page start on resume and page end on pause to
 * MobclickAgent, named by the fragment's simple class name. It also sends activity-for-result
 * launches through the parent fragment when it is nested.
 */
package com.yy.only.base.fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.umeng.analytics.MobclickAgent;

public class BaseFragment extends Fragment
{
	@Override
	public void onResume()
	{
		super.onResume();
		String cn = this.getClass().getName();
		// Text after the last dot: "com.yy.only.base.fragment.BannerThemeListFragment" becomes
		// "BannerThemeListFragment"; with no dot, lastIndexOf gives -1 and the whole name is kept.
		String pageName = cn.substring(cn.lastIndexOf('.') + 1);
		MobclickAgent.onPageStart(pageName);
	}

	@Override
	public void onPause()
	{
		super.onPause();
		String cn = this.getClass().getName();
		String pageName = cn.substring(cn.lastIndexOf('.') + 1);
		MobclickAgent.onPageEnd(pageName);
	}

	@Override
	public void startActivityForResult(Intent intent, int requestCode)
	{
		// When this fragment sits inside another, the launch is made by the parent fragment and
		// not by this child.
		if (getParentFragment() != null)
		{
			getParentFragment().startActivityForResult(intent, requestCode);
		}
		else
		{
			super.startActivityForResult(intent, requestCode);
		}
	};
}
