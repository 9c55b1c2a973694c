package com.yy.only.base.fragment;

import android.view.View;

import com.yy.only.base.R;
import com.yy.only.base.utils.MessageDialog;

/**
 * Opens a confirmation dialog before deleting the theme at the captured position.
 */
final class RemoveClickListener implements View.OnClickListener
{
    final int position;
    final ThemeViewPagerFragment fragment;

    RemoveClickListener(ThemeViewPagerFragment paramThemeViewPagerFragment, int paramInt)
    {
        fragment = paramThemeViewPagerFragment;
        position = paramInt;
    }

    @Override
    public final void onClick(View paramView)
    {
    	MessageDialog localMessageDialog = new MessageDialog(fragment.getActivity());
        localMessageDialog.setMessage(fragment.getString(R.string.delete_theme_tips));
        localMessageDialog.setPositiveButton(fragment.getString(R.string.delete), new ConfirmDeleteListener(this));
        // Cancel is highlighted so it is the prominent choice over delete.
        localMessageDialog.setNegativeButton(fragment.getString(R.string.cancel), new CancelDeleteListener(this)).highlightNegativeButton();
        localMessageDialog.getDialog().show();
    }
}
