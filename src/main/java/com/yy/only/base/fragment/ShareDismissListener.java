/*
 * A dismiss listener for the share dialog. It reaches the fragment through the layout listener
 * that created it and reports the close to the fragment's ShareCallback.
 */
package com.yy.only.base.fragment;

import android.content.DialogInterface;

final class ShareDismissListener implements DialogInterface.OnDismissListener
{
    final ShareLayoutListener layoutListener;

    ShareDismissListener(ShareLayoutListener layoutListener)
    {
        this.layoutListener = layoutListener;
    }

    @Override
    public final void onDismiss(DialogInterface dialog)
    {
        // When no callback is set on the fragment, the dismissal notifies no one.
        if (layoutListener.fragment.listener != null)
        	layoutListener.fragment.listener.onShareFinished(layoutListener.fragment);
    }
}
