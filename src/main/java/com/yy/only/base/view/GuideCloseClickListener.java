/*
 * Click handler for the guide's close button. It reads the builder's closeListener at tap time,
 * calls it, and does nothing when that field is null.
 */
package com.yy.only.base.view;

import android.view.View;

final class GuideCloseClickListener
    implements android.view.View.OnClickListener
{

    final GuideBuilder guide;

    GuideCloseClickListener(GuideBuilder guide)
    {
        super();
        this.guide = guide;
    }

    public final void onClick(View view)
    {
        if (guide.closeListener != null)
        {
            guide.closeListener.onClose();
        }
    }
}
