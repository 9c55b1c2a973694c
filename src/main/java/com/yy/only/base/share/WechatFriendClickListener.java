/*
 * Click handler that shares the theme to a WeChat chat by calling the owner's shareToWechat with
 * SCENE_SESSION.
 */
package com.yy.only.base.share;

import android.view.View;

final class WechatFriendClickListener implements View.OnClickListener {
    final PackageShareDialog owner;

    WechatFriendClickListener(PackageShareDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        owner.shareToWechat(WeChatShareHelper.SCENE_SESSION);
    }
}
