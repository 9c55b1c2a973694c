/*
 * Callback run when an editable element's edit button is tapped.
 */
package com.yy.only.base.diy;

public interface TextEditionAction
{
    void onEditRequested();
}
