/*
 * Feeds a ColorSelectorBar's colors array to a horizontal list, one square cell per entry, each
 * drawing its color as a circle. The count comes straight from the array length and positions
 * index the array directly.
 */
package com.yy.only.base.view;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.yy.only.base.R;
import com.yy.only.base.utils.ScreenUtils;
import com.yy.only.base.view.hlistview.widget.AbsHListView;

final class ColorSelectorAdapter extends BaseAdapter
{
    final ColorSelectorBar bar;

    ColorSelectorAdapter(ColorSelectorBar bar)
    {
        this.bar = bar;
    }

    @Override
    public final int getCount()
    {
        return this.bar.colors.length;
    }

    @Override
    public final Object getItem(int position)
    {
        // Items are identified only by position; a click is turned into a color through bar.colors
        // by index, not through getItem.
        return null;
    }

    @Override
    public final long getItemId(int position)
    {
        return 0;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent)
    {
        FitScaleImageView v = (FitScaleImageView) convertView;
        // A recycled cell keeps its earlier setup. Only a new cell is configured: 5dp padding, a
        // 1:1 aspect fitted to the row height, and FIT_XY so the oval fills the padded square.
        if (v == null)
        {
            v = new FitScaleImageView(this.bar.getContext());
            v.setBackgroundResource(R.drawable.activatable_item_bg);
            v.setFitHeight(true);
            v.setAspectRatio(1, 1);
            v.setScaleType(ImageView.ScaleType.FIT_XY);
            int padding = ScreenUtils.dpToPx(5.0f);
            v.setPadding(padding, padding, padding, padding);
            v.setLayoutParams(new AbsHListView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            v.setAdjustViewBounds(true);
        }
        ShapeDrawable dr = new ShapeDrawable(new OvalShape());
        dr.getPaint().setStyle(Paint.Style.FILL);
        dr.getPaint().setColor(this.bar.colors[position]);
        // Pure white gets a stroke in tab_menu_line_color in place of a white fill, so only its
        // outline is drawn.
        if (this.bar.colors[position] == Color.parseColor("#ffffff"))
        {
            dr.getPaint().setStyle(Paint.Style.STROKE);
            dr.getPaint().setColor(this.bar.getResources().getColor(R.color.tab_menu_line_color));
        }
        // A 1x1 intrinsic size gives the oval no real size of its own; FIT_XY then stretches it to
        // whatever the cell measures.
        dr.setIntrinsicWidth(1);
        dr.setIntrinsicHeight(1);
        v.setImageDrawable(dr);
        return v;
    }
}
