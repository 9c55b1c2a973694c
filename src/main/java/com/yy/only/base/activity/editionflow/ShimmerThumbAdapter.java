/*
 * Feeds the horizontal shimmer list, where position 0 is the no-shimmer cell and every other
 * position shows a palette thumbnail. The two view types keep recycled cells apart: a cell holding
 * the fixed no-selector image is reused only for position 0, and thumbnail cells only for palette
 * positions.
 */
package com.yy.only.base.activity.editionflow;

import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.yy.only.base.R;
import com.yy.only.base.wallpaper.ColorPalettes;
import com.yy.only.base.utils.ScreenUtils;
import com.yy.only.base.view.hlistview.widget.AbsHListView;

final class ShimmerThumbAdapter extends BaseAdapter
{

    @Override
    public final int getViewTypeCount()
    {
        return 2;
    }

    @Override
    public final int getItemViewType(int position)
    {
        if(position == 0)
            return 0;
        return 1;
    }

    // the first item is the "no shimmer" entry
    @Override
    public final int getCount()
    {
        // One extra slot in front of the palette, so each position maps to palette index position - 1.
        return 1 + ColorPalettes.lucidShadeIds.length;
    }

    @Override
    public final Object getItem(int position)
    {
        // There are no item objects; clicks are handled by position in ShimmerItemClickListener.
        return null;
    }

    @Override
    public final long getItemId(int position)
    {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent)
    {
        // When convertView is given, it is an ImageView of the same view type that this method
        // built earlier.
        ImageView imageView = (ImageView)convertView;
        if(imageView == null)
        {
            imageView = new ImageView(owner.owner.host.getActivity());
            imageView.setLayoutParams(new AbsHListView.LayoutParams(ScreenUtils.dpToPx(42F), ScreenUtils.dpToPx(42F)));
            int padding = ScreenUtils.dpToPx(5F);
            imageView.setPadding(padding, padding, padding, padding);
            imageView.setScaleType(android.widget.ImageView.ScaleType.FIT_XY);
            // The no-shimmer image is set only when the cell is created, since a recycled type-0
            // cell already holds it.
            if(position == 0)
                imageView.setImageResource(R.drawable.img_no_selector);
        }
        // The thumbnail is decoded on each bind because a recycled type-1 cell may still hold
        // another position's bitmap.
        if(position != 0)
            imageView.setImageBitmap(BitmapFactory.decodeResource(owner.owner.host.getActivity().getResources(), ColorPalettes.shadeIds[position - 1]));
        return imageView;
    }

    final ThemeShimmerTabFactory owner;

    ShimmerThumbAdapter(ThemeShimmerTabFactory owner)
    {
        super();
        this.owner = owner;
    }
}
