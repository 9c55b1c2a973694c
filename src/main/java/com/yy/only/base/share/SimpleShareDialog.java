/*
 * Shows a centered dialog for sharing a link to WeChat, either to a chat or to the timeline. The
 * constructor builds the dialog once and wires its buttons. showShareDialog stores title,
 * description and url in package fields and then shows the dialog. The button listeners read those
 * fields at click time, so each show call replaces what the next click sends.
 */
package com.yy.only.base.share;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.yy.only.base.R;
import com.yy.only.base.utils.ScreenUtils;

/**
 * 分享页面
 */
public final class SimpleShareDialog {
    String url;

    String description;

    String title;

    Context context;

    Dialog dialog;

    private String imagePath;

    public SimpleShareDialog(Context context) {
        this.context = context;
        dialog = new Dialog(this.context, R.style.appDialog);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);

        View rootView = LayoutInflater.from(context).inflate(R.layout.simple_share_dialog, null);
        dialog.setContentView(rootView);
        // The width is the smaller of the screen width less 50 px and common_popup_width. For
        // example, a 1080 px screen and a 900 px dimension give 900 px.
        dialog.getWindow().setLayout(Math.min(ScreenUtils.getScreenWidth() - 50, this.context.getResources().getDimensionPixelSize(R.dimen.common_popup_width)), ViewGroup.LayoutParams.WRAP_CONTENT);

        View mainLayout = rootView.findViewById(R.id.main_layout);
        mainLayout.findViewById(R.id.sp_wechat_btn).setOnClickListener(new SimpleWechatClickListener(this));
        mainLayout.findViewById(R.id.sp_wechat_timeline_btn).setOnClickListener(new SimpleTimelineClickListener(this));
        mainLayout.findViewById(R.id.sp_qzone_btn).setOnClickListener(new SimpleQzoneClickListener(this));

        // The Chinese share row is always shown here, whatever the app language.
        mainLayout.findViewById(R.id.share_layout_zh).setVisibility(View.VISIBLE);
        mainLayout.findViewById(R.id.share_layout_en).setVisibility(View.GONE);

        rootView.findViewById(R.id.close).setOnClickListener(new SimpleCloseClickListener(this));
    }

    public final void showShareDialog(String title, String description, String url, String imagePath) {
        this.title = title;
        this.description = description;
        this.url = url;
        this.imagePath = imagePath;
        dialog.show();
    }
}
