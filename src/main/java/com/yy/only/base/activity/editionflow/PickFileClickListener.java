/*
 * Click listener that opens the photo picker from the host activity of its BackgroundEditionFlow
 * owner; the owner is kept only to reach that host at click time.
 */
package com.yy.only.base.activity.editionflow;

import android.view.View;

import com.yy.only.base.utils.DiyNavigator;

/**
 * 点击后打开图片选择
 *
 */
final class PickFileClickListener implements View.OnClickListener {

    final BackgroundEditionFlow owner;

    PickFileClickListener(BackgroundEditionFlow owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        DiyNavigator.pickPhoto(owner.host.getActivity());
    }

}
