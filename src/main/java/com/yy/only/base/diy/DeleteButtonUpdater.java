/*
 * Sets the paged element's action button text on each page change: any page below 4 shows the
 * delete text, and page 4 or higher shows the cancel text.
 */
package com.yy.only.base.diy;

import com.yy.only.base.R;
import com.yy.only.base.diy.element.lock.PageChangeListener;

final class DeleteButtonUpdater implements PageChangeListener
{

    final PagedElement element;

    DeleteButtonUpdater(PagedElement element)
    {
        super();
        this.element = element;
    }


    @Override
    public final void onPageChanged(int page)
    {
        if (page < 4)
        {
            element.actionButton.setText(element.getResources().getString(R.string.delete_btn_text));
        }
        else
        {
            element.actionButton.setText(element.getResources().getString(R.string.cancel));
        }
    }
}
