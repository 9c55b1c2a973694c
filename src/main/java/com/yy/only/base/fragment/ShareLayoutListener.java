/*
 * A one-shot layout listener that opens a share dialog for a theme once the view has been laid
 * out. It builds a ThemePackageModel that carries only the theme ID. It also attaches a dismiss
 * listener, so the fragment's ShareCallback hears when the dialog closes.
 */
package com.yy.only.base.fragment;

import android.view.View;
import android.view.ViewTreeObserver;

import com.yy.only.base.share.DiyShareDialog;
import com.yy.only.diy.model.ThemePackageModel;

final class ShareLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener
{
	final boolean autoSend;
    final boolean shareFlag;
    final ThemeShareFragment fragment;
    final View view;
    final String themeId;

    ShareLayoutListener(ThemeShareFragment fragment, View view, String themeId, boolean shareFlag, boolean autoSend)
    {
    	this.fragment = fragment;
        this.view = view;
        this.themeId = themeId;
        this.shareFlag = shareFlag;
        this.autoSend = autoSend;
    }

    @Override
    public final void onGlobalLayout()
    {
        // The listener is removed first, so repeated layout passes open the dialog only once.
        view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        // If the fragment was detached before layout, no dialog is shown and the ShareCallback is
        // never called.
        if ((fragment.isAdded()) && (fragment.getActivity() != null))
        {
            // The dialog's third argument is the inverse of shareFlag.
            DiyShareDialog shareDialog = new DiyShareDialog(fragment.getActivity(), themeId, !shareFlag);
            ThemePackageModel themePackage = new ThemePackageModel();
            themePackage.setThemeID(themeId);
            shareDialog.setThemePackage(themePackage);
            // With autoSend set, getShareText is called before the dialog is shown.
            if (autoSend)
            	shareDialog.getShareText();
            shareDialog.setOnDismissListener(new ShareDismissListener(this));
            shareDialog.showDialog();
        }
    }
}
