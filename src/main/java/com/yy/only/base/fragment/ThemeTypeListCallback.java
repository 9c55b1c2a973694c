package com.yy.only.base.fragment;

import com.duowan.mobile.netroid.Listener;
import com.yy.only.base.download.ServerApi;
import com.yy.only.diy.model.ThemeTypeModel;

import org.json.JSONObject;

/**
 * Handles the theme type list response from the server.
 */
final class ThemeTypeListCallback extends Listener
{
    
    final ThemeTypeListFragment fragment;

    ThemeTypeListCallback(ThemeTypeListFragment paramThemeTypeListFragment)
    {
    	
        fragment =paramThemeTypeListFragment;
    }

    @Override
    public final void onSuccess(Object paramObject)
    {
    	JSONObject localJSONObject = (JSONObject)paramObject;
        // The list is cleared before filling, so every response replaces rather than appends.
        fragment.themeTypes.clear();
        for (ThemeTypeModel localThemeTypeModel : ServerApi.parseThemeTypes(localJSONObject))
        {
        	// Types not marked visible are dropped.
        	if (localThemeTypeModel.isVisible())
        		fragment.themeTypes.add(localThemeTypeModel);
        }
        ThemeTypeListFragment.saveThemeTypeHistory(fragment);
        // The adapter may not exist yet if the response arrives before the view is built.
        if (fragment.adapter != null)
        	fragment.adapter.notifyDataSetChanged();
    }
}
