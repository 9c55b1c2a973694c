package com.yy.only.activity;

import android.os.Bundle;

import com.netease.youliao.newsfeeds.model.NNFNewsInfo;
import com.netease.youliao.newsfeeds.ui.core.NNewsFeedsUI;
import com.yy.only.base.activity.BasicActivity;

/**
 * A photo set ("newsInfo") in the news SDK's gallery.
 */
public class NewsPicSetActivity extends BasicActivity {

    boolean fromLockScreen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults to false when the caller does not set the flag.
        fromLockScreen = getIntent().getBooleanExtra("from_lock_screen", false);
        NNFNewsInfo info = (NNFNewsInfo) getIntent().getSerializableExtra("newsInfo");
        // No layout is set, so the gallery fragment fills the window's content view directly.
        getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, NNewsFeedsUI.createPicSetGalleryFragment(info, new NewsPicSetCallback(this)))
                .commit();
    }
}
