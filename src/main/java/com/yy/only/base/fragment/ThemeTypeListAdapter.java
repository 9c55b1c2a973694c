package com.yy.only.base.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.yy.only.base.R;
import com.yy.only.base.utils.StoragePaths;
import com.yy.only.base.view.FitScaleFrameLayout;
import com.yy.only.diy.model.ThemeTypeModel;

/**
 * Grid adapter of theme types, each a square cell with icon and title.
 */
final class ThemeTypeListAdapter extends BaseAdapter
{
    final ThemeTypeListFragment fragment;

    ThemeTypeListAdapter(ThemeTypeListFragment paramThemeTypeListFragment)
    {
        fragment = paramThemeTypeListFragment;
    }

    @Override
    public final int getCount()
    {
        return fragment.themeTypes.size();
    }

    @Override
    public final Object getItem(int paramInt)
    {
        // The item is just its position; callers read the model from fragment.themeTypes.
        return paramInt;
    }

    @Override
    public final long getItemId(int paramInt)
    {
        return paramInt;
    }

    @Override
    public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
    {
    	if (paramView == null)
        {
			FitScaleFrameLayout themeLayoutItem = (FitScaleFrameLayout)LayoutInflater.from(fragment.getActivity()).inflate(R.layout.theme_type_list_item, null);
			themeLayoutItem.enableFitScale();
            // A 1:1 ratio keeps every cell square whatever its width.
            themeLayoutItem.setAspectRatio(1, 1);
            // Full width of the cell, height wrapping the content.
            themeLayoutItem.setLayoutParams(new AbsListView.LayoutParams(-1, -2));
			paramView = themeLayoutItem;
            ThemeTypeViewHolder localThemeTypeViewHolder = new ThemeTypeViewHolder();
            localThemeTypeViewHolder.logoView = ((ImageView)themeLayoutItem.findViewById(R.id.theme_type_logo));
            localThemeTypeViewHolder.titleView = ((TextView)themeLayoutItem.findViewById(R.id.theme_type_title));
            paramView.setTag(localThemeTypeViewHolder);
        }
    	 ThemeTypeViewHolder localThemeTypeViewHolder = (ThemeTypeViewHolder)paramView.getTag();
         ThemeTypeModel localThemeTypeModel = (ThemeTypeModel)fragment.themeTypes.get(paramInt);
         String str1 = localThemeTypeModel.getTypeIconUrl();
         // The cache file name is the URL's hashCode, so two URLs with the same hash share one
         // file; a null icon URL throws here.
         String str2 = StoragePaths.getThemeTypeIconDir() + str1.hashCode();
         
         fragment.cache.displayImage(localThemeTypeViewHolder.logoView, str1, str2);
         localThemeTypeViewHolder.titleView.setText(localThemeTypeModel.getTypeName());

        return paramView;
    }
}
