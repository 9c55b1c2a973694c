/*
 * Builds a share dialog for one theme whose window holds four panels: share buttons, upload form,
 * progress and completion. The listener classes in this package switch between them, each leaving
 * one panel visible. The constructor inflates the layout, caches the panels and form fields these
 * listeners read, and binds one listener per button; DiyShareShowListener picks the first panel on
 * every show. An upload runs form → UploadClickListener → UploadThemeTask → ServerApi. The live
 * request is kept in request so ThemeShareDismissListener can cancel it, and the percentage is
 * kept in progress, which is updated through handler.
 */
package com.yy.only.base.share;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.duowan.mobile.netroid.Request;
import com.yy.only.base.R;
import com.yy.only.base.utils.LanguageUtil;
import com.yy.only.base.utils.ScreenUtils;

public final class DiyShareDialog extends ShareDialogBase {
    TextView titleView;
    EditText titleEdit;
    EditText contactQqEdit;
    View completeLayout;
    EditText authorEdit;
    View progressLayout;
    View mainLayout;
    View uploadLayout;
    /**
     * The upload in flight, set by UploadThemeTask.onPostExecute; UploadListener.onFinish and
     * ThemeShareDismissListener set it back to null.
     */
    Request<?> request;
    /**
     * Highest percentage shown so far; it is reset to 0 before each attempt and only raised by
     * DiyUploadProgressRunnable.
     */
    int progress = 0;
    /**
     * Created on the constructing thread, so progress updates posted to it run on that thread's
     * Looper.
     */
    Handler handler = new Handler();
    /**
     * Read by DiyShareShowListener on every show: when true, the upload form opens instead of the
     * main panel.
     */
    boolean uploadRequested = false;

    public DiyShareDialog(Context context, String themeId, boolean isLocal) {
        this.context = context;
        this.themeId = themeId;

        dialog = new Dialog(context, R.style.appDialog);
        // Must come before setContentView, because Android rejects window features requested after
        // content is added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        // On dismissal, any upload is cancelled, the form is cleared and dismissListener is
        // notified.
        dialog.setOnDismissListener(new ThemeShareDismissListener(this));
        Window diyShareWindow = dialog.getWindow();

        View container = LayoutInflater.from(context).inflate(R.layout.diy_share_dialog, null);
        container.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        View uploadButton = container.findViewById(R.id.sp_upload_btn);
        // When isLocal is true, the first sp_upload_btn found in the container is hidden.
        if (isLocal) {
            uploadButton.setVisibility(View.GONE);
        }
        dialog.setContentView(container);
        // Width is the screen width minus 50 (e.g. 1080 → 1030) and height wraps the content; this
        // is applied after setContentView.
        diyShareWindow.setLayout(ScreenUtils.getScreenWidth() - 50, WindowManager.LayoutParams.WRAP_CONTENT);

        mainLayout = container.findViewById(R.id.main_layout);
        uploadLayout = container.findViewById(R.id.upload_layout);
        progressLayout = container.findViewById(R.id.upload_progressing_layout);
        completeLayout = container.findViewById(R.id.upload_complete_layout);

        // 分享结果界面
        titleView = (TextView) completeLayout.findViewById(R.id.title);

        // 上传输入数据的界面
        authorEdit = (EditText) uploadLayout.findViewById(R.id.author);
        contactQqEdit = (EditText) uploadLayout.findViewById(R.id.contact_qq);
        titleEdit = (EditText) uploadLayout.findViewById(R.id.title);

    	// 拍照分享按钮处理
        View screenShotButton = mainLayout.findViewById(R.id.sp_snapshot_btn);
        screenShotButton.setOnClickListener(new DiyShareSnapshotClickListener(this));

        View uploadThemeButton = mainLayout.findViewById(R.id.sp_upload_btn);
        // Opens the upload form and binds its submit button.
        uploadThemeButton.setOnClickListener(new UploadButtonClickListener(this));

        View sendTheme = container.findViewById(R.id.sp_send_theme_btn);
        sendTheme.setOnClickListener(new SendThemeClickListener(this));

        // Both panels carry their own copy of the share buttons under the same ids, so each parent
        // is bound separately.
        bindShareButtons(mainLayout);
        bindShareButtons(completeLayout);
        View closeButton = container.findViewById(R.id.close);
        closeButton.setOnClickListener(new CloseClickListener(this));

        int red = context.getResources().getColor(R.color.highlight);
        int grey = Color.rgb(205, 209, 212);
        // Each field gets its own instance, because UnderlineDrawable stores the focus state of
        // the view it belongs to.
        authorEdit.setBackgroundDrawable(new UnderlineDrawable(red, grey));
        contactQqEdit.setBackgroundDrawable(new UnderlineDrawable(red, grey));
        titleEdit.setBackgroundDrawable(new UnderlineDrawable(red, grey));

        // Registered last, after every field the show listener reads has been assigned.
        dialog.setOnShowListener(new DiyShareShowListener(this));
    }

    /**
     * Attaches listeners to the six share buttons under parent and shows the Chinese or English
     * button row depending on the app language; parent must contain all six ids and both rows, or
     * findViewById returns null and the call throws.
     */
    private void bindShareButtons(View parent) {
        View friendTimeline = parent.findViewById(R.id.sp_wechat_timeline_btn);
        friendTimeline.setOnClickListener(new TimelineClickListener(this));
        View friend = parent.findViewById(R.id.sp_wechat_btn);
        friend.setOnClickListener(new WeChatClickListener(this));
        View qzone = parent.findViewById(R.id.sp_qzone_btn);
        qzone.setOnClickListener(new QzoneClickListener(this));
        View friend2 = parent.findViewById(R.id.sp_wechat2_btn);
        friend2.setOnClickListener(new WeChat2ClickListener(this));
        View facebook = parent.findViewById(R.id.sp_facebook_btn);
        facebook.setOnClickListener(new DiyShareFacebookClickListener(this));
        View twitter = parent.findViewById(R.id.sp_twitter_btn);
        twitter.setOnClickListener(new DiyShareTwitterClickListener(this));

        if (!LanguageUtil.isAppChinese()) {
            parent.findViewById(R.id.share_layout_zh).setVisibility(View.GONE);
            parent.findViewById(R.id.share_layout_en).setVisibility(View.VISIBLE);
        } else {
            parent.findViewById(R.id.share_layout_zh).setVisibility(View.VISIBLE);
            parent.findViewById(R.id.share_layout_en).setVisibility(View.GONE);
        }
    }

    /**
     * Only sets uploadRequested, which takes effect at the next show, so it must be called before
     * the dialog is shown.
     */
    public final void getShareText() {
        uploadRequested = true;
    }
}
