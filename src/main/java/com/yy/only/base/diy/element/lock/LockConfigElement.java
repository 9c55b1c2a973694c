/*
 * Base lock element that adds a top-right config button in its constructor; a click runs
 * ConfigClickRunnable, which forwards to the callback given to setCallback. The button id returned
 * is kept so disableConfig2 can disable that button later.
 */
package com.yy.only.base.diy.element.lock;

import android.content.Context;
import android.view.Gravity;

import com.yy.only.base.R;
import com.yy.only.base.diy.TextEditionAction;

public abstract class LockConfigElement extends LockBaseElement {

    protected int configButtonId = -1;

    public LockConfigElement(Context context, int type, int patternType) {
        super(context, type, patternType);
        configButtonId = getElementView().addConfigButton(R.drawable.text_edit_icon, Gravity.RIGHT | Gravity.TOP, new ConfigClickRunnable(this));
    }

    protected TextEditionAction callback;

    public final void setCallback(TextEditionAction callback) {
        this.callback = callback;
    }

    public final void disableConfig2() {
        disableConfigButton(configButtonId);
    }
}
