/*
 * A callback that is told when sharing from a ThemeShareFragment ends, and receives that fragment.
 */
package com.yy.only.base.fragment;

public abstract interface ShareCallback 
{
	public abstract void onShareFinished(ThemeShareFragment fragment);
}
