/*
 * Rate button of the score dialog: records that rating was chosen and when, dismisses the dialog,
 * then opens this app's own store page through a market URI.
 */
package com.yy.only.base.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.yy.only.base.storage.PreferenceUtils;

final class ScoreClickListener implements View.OnClickListener {
    final Dialog dialog;
    final Context context;

    ScoreClickListener(Dialog dialog, Context context) {
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public final void onClick(View v) {
        // The flags are written before the try block, so they are kept even when no app handles
        // the market URI. In that case the exception is printed and nothing opens, because the
        // dialog has already been dismissed.
        PreferenceUtils.putBoolean("PREFERENCE_DID_SCORE", true);
        PreferenceUtils.putLong("PREFERENCE_DID_SCORE_TIME", System.currentTimeMillis());

        try {
            dialog.dismiss();
            Uri uri = Uri.parse(String.format("market://details?id=%s", context.getPackageName()));
            Intent goMarket = new Intent(Intent.ACTION_VIEW);
            goMarket.setData(uri);
            context.startActivity(goMarket);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
