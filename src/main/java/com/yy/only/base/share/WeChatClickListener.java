/*
 * WeChat button of DiyShareDialog; the click shares using WeChatShareHelper's session scene.
 */
package com.yy.only.base.share;

import android.view.View;

final class WeChatClickListener implements View.OnClickListener {
    final DiyShareDialog owner;

    WeChatClickListener(DiyShareDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        owner.shareToWechat(WeChatShareHelper.SCENE_SESSION);
    }
}
