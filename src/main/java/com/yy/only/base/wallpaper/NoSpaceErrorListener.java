/*
 * Reacts to Netroid errors: a NoSpaceLeftError logs an analytics event and shows one no-space
 * dialog, shared through static fields by all instances. Other errors and successes do nothing
 * beyond the superclass call. The dialog is built once on an Activity context. It is reused until
 * a button press, a dismiss, or its host activity finishing drops the static reference.
 */
package com.yy.only.base.wallpaper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;

import com.duowan.mobile.netroid.Listener;
import com.duowan.mobile.netroid.NetroidError;
import com.duowan.mobile.netroid.toolbox.NoSpaceLeftError;
import com.umeng.analytics.MobclickAgent;
import com.yy.only.base.BaseApplication;
import com.yy.only.base.R;
import com.yy.only.base.utils.MessageDialog;

import java.util.HashMap;
import java.util.Map;

public class NoSpaceErrorListener<T> extends Listener<T> {

    private Context context;
    /**
     * Package-visible so the click and dismiss listeners can null it; null means the next no-space
     * error must build a new dialog.
     */
    static Dialog dialog = null;
    private static Activity dialogActivity = null;

    public NoSpaceErrorListener(Context context) {
        this.context = context;
    }

    @Override
    public void onSuccess(T response) {
    }

    @Override
    public void onError(NetroidError error) {
        super.onError(error);
        if (error instanceof NoSpaceLeftError) {
            Map<String, Object> umengMap = new HashMap<>();
            MobclickAgent.onEvent(BaseApplication.getAppContext(), "sdcard_no_space_left");
            // A dialog tied to a finishing or destroyed activity is discarded rather than shown;
            // isDestroyed exists only from API 17, so older devices check isFinishing alone.
            if (dialog != null && dialogActivity != null
                    && (dialogActivity.isFinishing()
                    || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && dialogActivity.isDestroyed()))) {
                dialog = null;
                dialogActivity = null;
            }
            if (dialog == null) {
                // A dialog needs a live Activity; with a null, non-Activity or finishing context
                // the error is only counted, not shown.
                if (context == null ||
                        !(context instanceof Activity) ||
                        ((Activity) context).isFinishing()) {
                    return;
                }
                MessageDialog builder = new MessageDialog(context);
                // The dialog is taken before the message and button are set; MessageDialog applies
                // them to the dialog it already built.
                dialog = builder.getDialog();
                dialogActivity = (Activity) context;
                builder.setMessage(context.getString(R.string.sdcard_no_space_left));
                builder.setPositiveButton(context.getString(R.string.text_of_nospace_left_button), new NoSpaceDialogClickListener(this));
                dialog.setOnDismissListener(new NoSpaceDismissListener(this));
            }
            // Runs for both a new and a reused dialog, so repeated errors show the one dialog
            // again instead of stacking new ones.
            dialog.show();
        }
    }
}
