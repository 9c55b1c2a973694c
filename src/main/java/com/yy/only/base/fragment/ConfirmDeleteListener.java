package com.yy.only.base.fragment;

import android.content.DialogInterface;

import com.yy.only.base.account.AccountManager;
import com.yy.only.diy.model.ThemePackageModel;

/**
 * Deletes the theme once the user confirms.
 */
final class ConfirmDeleteListener
  implements DialogInterface.OnClickListener
{
    final RemoveClickListener clickListener;

    ConfirmDeleteListener(RemoveClickListener paramDeleteThemeClickListener)
    {
        clickListener = paramDeleteThemeClickListener;
    }

    @Override
    public final void onClick(DialogInterface paramDialogInterface, int paramInt)
    {
    	 // Uses the position captured at click time; if themePackages changed since, a different
    	 // package or an exception can result.
    	 ThemePackageModel localThemePackageModel = (ThemePackageModel)clickListener.fragment.themePackages.get(clickListener.position);
         // Original themes are removed from sync, others from the collection.
         if (localThemePackageModel.isOriginalTheme())
         {
             AccountManager.getInstance().getThemeSync().removeTheme(localThemePackageModel.getThemeID());
         } else
         {
             AccountManager.getInstance().getThemeCollection().remove(localThemePackageModel);
         }
         paramDialogInterface.dismiss();
         // The pager is reloaded after removal.
         clickListener.fragment.finishApply();
    }
}
