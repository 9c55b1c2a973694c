/*
 * Applies a pick from the shimmer list. Position 0 clears the shimmer; any other position decodes
 * lucidShadeIds[position - 1] and sets it with that palette index, so position 3 uses index 2.
 */
package com.yy.only.base.activity.editionflow;

import android.graphics.BitmapFactory;
import android.view.View;

import com.yy.only.base.wallpaper.ColorPalettes;
import com.yy.only.base.view.hlistview.widget.HListItemClickListener;

final class ShimmerItemClickListener
    implements HListItemClickListener
{

    @Override
    public final void onItemClick(View view, int position)
    {
        if(position == 0)
            owner.owner.element.clearShimmer();
        else
            owner.owner.element.setShimmerImage(BitmapFactory.decodeResource(owner.owner.host.getActivity().getResources(), ColorPalettes.lucidShadeIds[position - 1]), position - 1);
    }

    final ThemeShimmerTabFactory owner;

    ShimmerItemClickListener(ThemeShimmerTabFactory owner)
    {
        super();
        this.owner = owner;
    }
}
