/*
 * Runs an editable element's text edition action when its config button is tapped, and does
 * nothing while no action is set.
 */
package com.yy.only.base.diy;

final class TextEditionRunnable implements Runnable
{
    final EditableElement element;
    TextEditionRunnable(EditableElement element)
    {
        this.element = element;
    }
    @Override
    public final void run()
    {
        if (element.mTextEditionAction != null)
        {
            element.mTextEditionAction.onEditRequested();
        }
    }
}
