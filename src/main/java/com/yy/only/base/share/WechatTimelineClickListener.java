/*
 * Click handler that shares the theme to the WeChat timeline by calling the owner's shareToWechat
 * with SCENE_TIMELINE.
 */
package com.yy.only.base.share;

import android.view.View;

final class WechatTimelineClickListener implements View.OnClickListener {
    final PackageShareDialog owner;

    WechatTimelineClickListener(PackageShareDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        owner.shareToWechat(WeChatShareHelper.SCENE_TIMELINE);
    }
}
