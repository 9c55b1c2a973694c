/*
 * A network success listener that replaces the fragment's theme types with only the visible types
 * parsed from the JSON response. It then saves the list through saveThemeTypeHistory and refreshes
 * the adapter if one exists.
 */
package com.yy.only.base.fragment;

import com.duowan.mobile.netroid.Listener;
import com.yy.only.base.download.ServerApi;
import com.yy.only.diy.model.ThemeTypeModel;

import org.json.JSONObject;

final class ThemeTypeListCallback extends Listener
{
    
    final ThemeTypeListFragment fragment;

    ThemeTypeListCallback(ThemeTypeListFragment fragment)
    {
    	
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(Object response)
    {
    	JSONObject json = (JSONObject)response;
        // The list is cleared first, so a response with no visible types leaves it empty rather
        // than stale.
        fragment.themeTypes.clear();
        for (ThemeTypeModel themeType : ServerApi.parseThemeTypes(json))
        {
        	if (themeType.isVisible())
        		fragment.themeTypes.add(themeType);
        }
        ThemeTypeListFragment.saveThemeTypeHistory(fragment);
        // The adapter may not exist yet; the list is still filled and saved for later use.
        if (fragment.adapter != null)
        	fragment.adapter.notifyDataSetChanged();
    }
}
