/*
 * Runnable that opens MaskActivity with a title and content passed as extras, using no animation.
 */
package com.yy.only.base.activity;

import android.content.Context;
import android.content.Intent;
import android.util.AndroidRuntimeException;

final class MaskStartActivityTask implements Runnable {
    final String title;
    final String content;
    final Context context;

    MaskStartActivityTask(String title, String content, Context context) {
        this.title = title;
        this.content = content;
        this.context = context;
    }

    @Override
    public final void run() {
        Intent closeDialogIntent = new Intent();
        closeDialogIntent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        closeDialogIntent.putExtra("KEY_OF_TITLE", title);
        closeDialogIntent.putExtra("KEY_OF_CONTENT", content);
        closeDialogIntent.setClass(context, MaskActivity.class);
        try {
            context.startActivity(closeDialogIntent);
        } catch (AndroidRuntimeException e) {
            // Starting an activity from a context that is not an Activity without
            // FLAG_ACTIVITY_NEW_TASK throws AndroidRuntimeException, so the retry adds that flag.
            e.printStackTrace();
            // setFlags replaces the earlier flags, so the retry runs without
            // FLAG_ACTIVITY_NO_ANIMATION.
            closeDialogIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(closeDialogIntent);
        }
    }
}
