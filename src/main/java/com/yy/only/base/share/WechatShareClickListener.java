/*
 * Click handler that, like the friend handler, calls the owner's shareToWechat with SCENE_SESSION
 * on each tap.
 */
package com.yy.only.base.share;

import android.view.View;

final class WechatShareClickListener implements View.OnClickListener {
    final PackageShareDialog owner;

    WechatShareClickListener(PackageShareDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        owner.shareToWechat(WeChatShareHelper.SCENE_SESSION);
    }
}
