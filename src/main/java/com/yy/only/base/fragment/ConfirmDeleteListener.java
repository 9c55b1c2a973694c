/*
 * Handles the confirm button of a delete prompt. It looks up the theme at the position saved by
 * the RemoveClickListener, removes it from the sync store or from the collection, then closes the
 * dialog and ends the fragment's apply state.
 */
package com.yy.only.base.fragment;

import android.content.DialogInterface;

import com.yy.only.base.account.AccountManager;
import com.yy.only.diy.model.ThemePackageModel;

final class ConfirmDeleteListener
  implements DialogInterface.OnClickListener
{
    final RemoveClickListener clickListener;

    ConfirmDeleteListener(RemoveClickListener clickListener)
    {
        this.clickListener = clickListener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
    	 // The package is read from the fragment's list only when the button is pressed, using the
    	 // index the click listener stored.
    	 ThemePackageModel themePackage = clickListener.fragment.themePackages.get(clickListener.position);
         // Original themes are removed by ID through the sync store; all other packages are
         // removed as objects from the collection.
         if (themePackage.isOriginalTheme())
         {
             AccountManager.getInstance().getThemeSync().removeTheme(themePackage.getThemeID());
         } else
         {
             AccountManager.getInstance().getThemeCollection().remove(themePackage);
         }
         dialog.dismiss();
         // finishApply runs only after the removal and the dismiss.
         clickListener.fragment.finishApply();
    }
}
