/*
 * Shows the fragment's theme types as square tiles, each with an icon and a name. Icons are passed
 * to the fragment's image cache along with a local file path derived from the icon URL. The count
 * and contents always come straight from fragment.themeTypes.
 */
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

final class ThemeTypeListAdapter extends BaseAdapter
{
    final ThemeTypeListFragment fragment;

    ThemeTypeListAdapter(ThemeTypeListFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final int getCount()
    {
        return fragment.themeTypes.size();
    }

    @Override
    public final Object getItem(int position)
    {
        // getItem returns the position itself, not a ThemeTypeModel.
        return position;
    }

    @Override
    public final long getItemId(int position)
    {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent)
    {
    	if (convertView == null)
        {
			// New rows use fit scaling at 1:1 with full width and wrapped height, so each tile's
			// height follows its width.
			FitScaleFrameLayout themeLayoutItem = (FitScaleFrameLayout)LayoutInflater.from(fragment.getActivity()).inflate(R.layout.theme_type_list_item, null);
			themeLayoutItem.enableFitScale();
            themeLayoutItem.setAspectRatio(1, 1);
            // The layout params are AbsListView.LayoutParams because the row is placed in an
            // AbsListView.
            themeLayoutItem.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			convertView = themeLayoutItem;
            // The holder keeps the icon and title lookups, so recycled rows reuse them through
            // getTag.
            ThemeTypeViewHolder holder = new ThemeTypeViewHolder();
            holder.logoView = ((ImageView)themeLayoutItem.findViewById(R.id.theme_type_logo));
            holder.titleView = ((TextView)themeLayoutItem.findViewById(R.id.theme_type_title));
            convertView.setTag(holder);
        }
    	 ThemeTypeViewHolder holder = (ThemeTypeViewHolder)convertView.getTag();
         ThemeTypeModel themeType = fragment.themeTypes.get(position);
         String iconUrl = themeType.getTypeIconUrl();
         // The file name is the URL's hashCode appended to the icon directory, so a hash of -12345
         // gives the directory plus "-12345". URLs with equal hash codes share a file, and a null
         // URL throws.
         String iconPath = StoragePaths.getThemeTypeIconDir() + iconUrl.hashCode();
         
         fragment.cache.displayImage(holder.logoView, iconUrl, iconPath);
         holder.titleView.setText(themeType.getTypeName());

        return convertView;
    }
}
