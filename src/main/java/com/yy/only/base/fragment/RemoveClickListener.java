/*
 * Asks for confirmation before deleting the theme at the captured position. A dialog shows the
 * delete tip with delete and cancel buttons. Both button listeners receive this object, which
 * gives them the fragment and the position.
 */
package com.yy.only.base.fragment;

import android.view.View;

import com.yy.only.base.R;
import com.yy.only.base.utils.MessageDialog;

final class RemoveClickListener implements View.OnClickListener
{
    final int position;
    final ThemeViewPagerFragment fragment;

    RemoveClickListener(ThemeViewPagerFragment fragment, int position)
    {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public final void onClick(View view)
    {
    	MessageDialog dialog = new MessageDialog(fragment.getActivity());
        dialog.setMessage(fragment.getString(R.string.delete_theme_tips));
        dialog.setPositiveButton(fragment.getString(R.string.delete), new ConfirmDeleteListener(this));
        // Highlighting cancel makes keeping the theme the emphasised choice.
        dialog.setNegativeButton(fragment.getString(R.string.cancel), new CancelDeleteListener(this)).highlightNegativeButton();
        dialog.getDialog().show();
    }
}
