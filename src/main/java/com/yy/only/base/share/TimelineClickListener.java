/*
 * Timeline button of DiyShareDialog; it shares to WeChat using WeChatShareHelper's timeline scene.
 */
package com.yy.only.base.share;

import android.view.View;

final class TimelineClickListener implements View.OnClickListener {
    final DiyShareDialog owner;

    TimelineClickListener(DiyShareDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        owner.shareToWechat(WeChatShareHelper.SCENE_TIMELINE);
    }
}
