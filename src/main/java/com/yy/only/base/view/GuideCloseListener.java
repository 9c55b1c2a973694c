/*
 * Callback run by GuideCloseClickListener when the guide's close button is tapped.
 */
package com.yy.only.base.view;

public interface GuideCloseListener
{

    public abstract void onClose();
}
