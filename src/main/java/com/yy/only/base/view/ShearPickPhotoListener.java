/*
 * Dialog button handler that sends "pick_photo_tag" instead of image data to the pager's
 * pickListener when one is set. It then closes the dialog either way.
 */
package com.yy.only.base.view;

import android.app.Dialog;
import android.view.View;

final class ShearPickPhotoListener
    implements android.view.View.OnClickListener
{

    final ShearImageViewPager pager;
    final Dialog dialog;

    ShearPickPhotoListener(ShearImageViewPager pager, Dialog dialog)
    {
        super();
        this.pager = pager;
        this.dialog = dialog;
    }

    public final void onClick(View view)
    {
        if (pager.pickListener != null)
        {
            pager.pickListener.onPick("pick_photo_tag");
        }
        dialog.dismiss();
    }
}
