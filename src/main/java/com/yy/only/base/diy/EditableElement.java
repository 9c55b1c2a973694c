/*
 * Base for elements whose text can be edited. The constructor adds a top-right config button, and
 * a tap on it is forwarded to whichever TextEditionAction has been set. The enable, disable and
 * query methods all act on that same button through its stored index.
 */
package com.yy.only.base.diy;

import android.content.Context;
import android.view.Gravity;

import com.yy.only.base.R;

public abstract class EditableElement extends BaseDiyElement
{
    /**
     * Stays -1 only until the constructor stores the index returned by addConfigButton.
     */
    protected int mEditionConfigButtonIndex = -1;

    protected TextEditionAction mTextEditionAction;

    public EditableElement(Context context, int elementType)
    {
        super(context, elementType);
        mEditionConfigButtonIndex = getElementView().addConfigButton(R.drawable.text_edit_icon, Gravity.TOP | Gravity.RIGHT,
                new TextEditionRunnable(this));
    }

    public void setTextEditionAction(TextEditionAction textEditionAction)
    {
        mTextEditionAction = textEditionAction;
    }

    public void enableTextEdition()
    {
        enableConfigButton(mEditionConfigButtonIndex);
    }

    public void disableTextEdition()
    {
        disableConfigButton(mEditionConfigButtonIndex);
    }

    public boolean isTextEditionEnabled()
    {
        return isConfigButtonEnabled(mEditionConfigButtonIndex);
    }
}
