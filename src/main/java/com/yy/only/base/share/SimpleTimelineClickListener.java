/*
 * Timeline button handler for SimpleShareDialog. It sends the title, description and url last
 * stored by showShareDialog to WeChatShareHelper with SCENE_TIMELINE, then dismisses the dialog
 * even if the helper skipped the share because of a null field.
 */
package com.yy.only.base.share;

import android.view.View;

final class SimpleTimelineClickListener implements View.OnClickListener {
    final SimpleShareDialog owner;

    SimpleTimelineClickListener(SimpleShareDialog simpleShareDialog) {
        owner = simpleShareDialog;
    }

    @Override
    public final void onClick(View v) {
        WeChatShareHelper.shareLinkToWechat(owner.context, WeChatShareHelper.SCENE_TIMELINE, owner.title, owner.description, owner.url);
        owner.dialog.dismiss();
    }
}
