/*
 * Dialog confirm handler that has ShearImageViewPager reload its images and show them as a grid,
 * then closes the dialog it was created with.
 */
package com.yy.only.base.view;

import android.app.Dialog;
import android.view.View;

final class ShearConfirmListener
    implements android.view.View.OnClickListener
{

    final ShearImageViewPager pager;
    final Dialog dialog;

    ShearConfirmListener(ShearImageViewPager pager, Dialog dialog)
    {
        super();
        this.pager = pager;
        this.dialog = dialog;
    }

    public final void onClick(View view)
    {
        // The images are loaded and shown before the dismiss.
        pager.showImageGrid(pager.loadImages());
        dialog.dismiss();
    }
}
