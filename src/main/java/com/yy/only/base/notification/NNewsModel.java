package com.yy.only.base.notification;

import android.view.View;

/**
 * A news item from the news SDK, shown on the lock screen with its own laid-out view.
 */
public class NNewsModel extends PushModel {
    public String title;
    private String imgUrl;
    /**
     * Set once in the constructor and never replaced.
     */
    private final View view;

    public NNewsModel(View view) {
        this.view = view;
    }

    public final void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public final View getView() {
        return view;
    }
}
