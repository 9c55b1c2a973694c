/*
 * Reports the color at the clicked index of the bar's colors array to its colorSelectListener, so
 * the index must lie within that array. With no listener set, clicks are ignored.
 */
package com.yy.only.base.view;

import android.view.View;

import com.yy.only.base.view.hlistview.widget.HListItemClickListener;

final class ColorSelectorItemClickListener implements HListItemClickListener
{
    final ColorSelectorBar bar;

    ColorSelectorItemClickListener(ColorSelectorBar bar)
    {
        this.bar = bar;
    }

    @Override
    public final void onItemClick(View view, int index)
    {
        if (this.bar.colorSelectListener != null)
        {
            this.bar.colorSelectListener.onColorSelect(this.bar.colors[index]);
        }
    }

}
