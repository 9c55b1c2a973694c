/*
 * Click handler bound to one cell of ShearImageViewPager. With action 1, the cell at position 0
 * opens the pick dialog. Every other case passes the cell's image data string to the pager's
 * pickListener, or does nothing when that listener is null.
 */
package com.yy.only.base.view;

import android.view.View;

import com.yy.only.base.utils.DecodedImage;

final class ShearPageClickListener
    implements android.view.View.OnClickListener
{

    final ShearImageViewPager pager;
    final int action;
    final int position;
    final DecodedImage item;

    ShearPageClickListener(ShearImageViewPager pager, int action, int position, DecodedImage item)
    {
        super();
        this.pager = pager;
        this.action = action;
        this.position = position;
        this.item = item;
    }

    public final void onClick(View view)
    {
        if (action == 1 && position == 0)
        {
            pager.showPickDialog();
            return;
        }
        if (pager.pickListener != null)
        {
            pager.pickListener.onPick(item.getData());
            return;
        } else
        {
            return;
        }
    }
}
