/*
 * Abstract base for edition controllers that holds the saved state given at construction and the
 * activity, context and container set by bindActivity. bindActivity must run before showApplyToast
 * or any use of context or container, because those fields stay null until then. Subclasses supply
 * the show, refresh, hide and apply hooks.
 */
package com.yy.only.base.editor;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.yy.only.base.R;
import com.yy.only.base.manager.ToastManager;

public abstract class BaseEditionController {
    boolean ready;
    Context context;
    Activity activity;
    Bundle savedState;
    LinearLayout container;
    
    public final boolean isReady() {
        return this.ready;
    }
    
    public BaseEditionController(final Bundle savedState) {
        this.savedState = savedState;
    }
    
    public final void bindActivity(final Activity activity) {
        this.activity = activity;
        this.context = activity;
        // The cast requires R.id.container to be a LinearLayout in the bound activity's layout.
        this.container = (LinearLayout)this.activity.findViewById(R.id.container);
    }
    
    protected final void showApplyToast() {
        ToastManager.getInstance().showToast(this.context, this.context.getString(R.string.apply_toast_tips));
    }
    
    public abstract void onShow();
    
    public abstract void onRefresh();
    
    public abstract void onHide();
    
    public abstract void onApply();
}
