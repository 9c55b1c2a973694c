/*
 * Second WeChat button of DiyShareDialog; it shares using WeChatShareHelper's session scene.
 */
package com.yy.only.base.share;

import android.view.View;

final class WeChat2ClickListener implements View.OnClickListener {
    final DiyShareDialog owner;

    WeChat2ClickListener(DiyShareDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        owner.shareToWechat(WeChatShareHelper.SCENE_SESSION);
    }
}
