/*
 * Builds a share dialog for a theme package with four panels: share buttons, upload form, progress
 * and completion. It switches between them through showUploadLayout, startUpload and
 * showCompleteLayout, each of which leaves one panel visible. The constructor caches panels, form
 * fields and buttons, and binds listeners from this package that call back into these methods.
 * Form fields and request are package-visible because PackageShareDismissListener cancels request
 * and clears the three fields on dismissal. startUpload hands the form text to ThemeUploadTask.
 */
package com.yy.only.base.share;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.duowan.mobile.netroid.Request;
import com.yy.only.base.R;
import com.yy.only.base.report.ThemeEventReporter;
import com.yy.only.base.utils.LanguageUtil;
import com.yy.only.base.utils.ScreenUtils;
import com.yy.only.diy.model.ThemePackageModel;

/**
 * Package share dialog with the same four panels as DiyShareDialog, but its panel switches live
 * in methods here.
 */
public final class PackageShareDialog extends ShareDialogBase {

	View completeLayout;
	EditText contactQqEdit;
	EditText titleEdit;
	EditText authorEdit;
	View uploadLayout;
	View mainLayout;
	View progressLayout;
	/**
	 * Kept as a field so getShareText and showUploadButton can toggle it after construction.
	 */
	private View uploadButton;
	/**
	 * Kept as a field so showSendButton can reveal it later.
	 */
	private View sendThemeButton;
    private View closeButton;
    /**
     * Percent shown on the progress panel; startUpload sets it back to 0.
     */
    int progress = 0;
    Handler handler = new Handler();

    /**
     * In-flight upload; PackageShareDismissListener cancels it and sets it to null on dismissal.
     */
    Request<?> request;

    public PackageShareDialog(Context context) {
        super();
        this.context = context;
        dialog = new Dialog(this.context, R.style.appDialog);
        dialog.getWindow().setGravity(Gravity.CENTER);
        // Must precede setContentView, because Android rejects window features requested after
        // content is added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        // Cancels a running upload, clears the form and forwards the dismissal to dismissListener.
        dialog.setOnDismissListener(new PackageShareDismissListener(this));

        View container = LayoutInflater.from(context).inflate(R.layout.share_dialog, null);
        container.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        dialog.setContentView(container);
        // Width is the screen width minus 50 (e.g. 1080 → 1030) and height wraps the content.
        dialog.getWindow().setLayout(ScreenUtils.getScreenWidth() - 50, WindowManager.LayoutParams.WRAP_CONTENT);

        mainLayout = container.findViewById(R.id.main_layout);
        uploadLayout = container.findViewById(R.id.upload_layout);
        progressLayout = container.findViewById(R.id.upload_progressing_layout);
        completeLayout = container.findViewById(R.id.upload_complete_layout);

        // screen shot funcation
        View screenShotButton = mainLayout.findViewById(R.id.sp_snapshot_btn);
        screenShotButton.setOnClickListener(new SnapshotClickListener(this));

        uploadButton = container.findViewById(R.id.sp_upload_btn);
        // Unlike DiyShareDialog, this button does not depend on a local flag; its listener
        // decides what happens.
        uploadButton.setOnClickListener(new SaveClickListener(this));

        sendThemeButton =container.findViewById(R.id.sp_send_theme_btn);
        sendThemeButton.setOnClickListener(new PromptInstallClickListener(this));

        // mainLayout and completeLayout each hold their own share buttons under the same ids, so
        // both are bound.
        bindShareButtons(mainLayout);
        bindShareButtons(completeLayout);
        ((TextView) completeLayout.findViewById(R.id.title)).setText(R.string.diy_upload_theme_complete_title_to_friend);
        closeButton = container.findViewById(R.id.close);
        closeButton.setOnClickListener(new DismissClickListener(this));
        
        authorEdit = (EditText) uploadLayout.findViewById(R.id.author);
        contactQqEdit = (EditText) uploadLayout.findViewById(R.id.contact_qq);
        titleEdit = (EditText) uploadLayout.findViewById(R.id.title);
        
        int red = context.getResources().getColor(R.color.highlight);
        int grey = Color.rgb(205, 209, 212);
        // One drawable per field, since a drawable holds the drawing state of the view it is
        // attached to.
        authorEdit.setBackgroundDrawable(new FocusUnderlineDrawable(red, grey));
        contactQqEdit.setBackgroundDrawable(new FocusUnderlineDrawable(red, grey));
        titleEdit.setBackgroundDrawable(new FocusUnderlineDrawable(red, grey));

        // Registered last, once every view the show listener might touch is cached.
        dialog.setOnShowListener(new DialogShowListener(this));
    }

    // Shows the input form for uploading and focuses the author field.
    void showUploadLayout() {
        uploadLayout.setVisibility(View.VISIBLE);
        mainLayout.setVisibility(View.GONE);
        progressLayout.setVisibility(View.GONE);
        completeLayout.setVisibility(View.GONE);
        // Focus is requested first so that showSoftInput opens the keyboard for authorEdit.
        authorEdit.requestFocus();
        InputMethodManager imm = (InputMethodManager) dialog.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(authorEdit, 0);
        ((TextView) uploadLayout.findViewById(R.id.upload)).setOnClickListener(new RetryClickListener(this));
    }

    /**
     * Shows only the completion panel and closes the keyboard; the window token comes from
     * uploadLayout, which is hidden but still attached to the same window.
     */
    void showCompleteLayout() {
        mainLayout.setVisibility(View.GONE);
        uploadLayout.setVisibility(View.GONE);
        progressLayout.setVisibility(View.GONE);
        completeLayout.setVisibility(View.VISIBLE);
        InputMethodManager imm = (InputMethodManager) dialog.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(uploadLayout.getWindowToken(), 0);
    }

    // Switches to the progress view and starts uploading with the entered data.
    void startUpload() {
        mainLayout.setVisibility(View.GONE);
        uploadLayout.setVisibility(View.GONE);
        progressLayout.setVisibility(View.VISIBLE);
        completeLayout.setVisibility(View.GONE);
        ((TextView) progressLayout.findViewById(R.id.sp_title)).setText(R.string.uploading_theme);
        TextView progressView = (TextView) progressLayout.findViewById(R.id.progress);
        progressView.setVisibility(View.VISIBLE);
        // Reset so that a previous attempt's percentage isn't carried into this one.
        progress = 0;
        progressView.setText("0%");
        // INVISIBLE rather than GONE keeps the panel's height while the action buttons are hidden.
        progressLayout.findViewById(R.id.action_container).setVisibility(View.INVISIBLE);
        InputMethodManager imm = (InputMethodManager) dialog.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(uploadLayout.getWindowToken(), 0);
        // Text is read once here, so edits made after this point don't reach the upload.
        String author = authorEdit.getText().toString();
        String contactQq = contactQqEdit.getText().toString();
        String title = titleEdit.getText().toString();
        ThemeEventReporter.getInstance().shareTheme(context, themeId, context.getString(R.string.share_upload));
        // Arguments go in author, title, contactQq order, which differs from the order the fields
        // were read in.
        new ThemeUploadTask(this, author, title, contactQq).execute();
    }

    /**
     * Wires the six share buttons under view to listeners and shows the Chinese or English button
     * row depending on the app language; view must contain every id used here.
     */
    private void bindShareButtons(View view) {
        View friendTimeline = view.findViewById(R.id.sp_wechat_timeline_btn);
        friendTimeline.setOnClickListener(new WechatTimelineClickListener(this));
        View friend = view.findViewById(R.id.sp_wechat_btn);
        friend.setOnClickListener(new WechatShareClickListener(this));
        View qzone = view.findViewById(R.id.sp_qzone_btn);
        qzone.setOnClickListener(new ShareLinkClickListener(this));
        View friend2 = view.findViewById(R.id.sp_wechat2_btn);
        friend2.setOnClickListener(new WechatFriendClickListener(this));
        View facebook = view.findViewById(R.id.sp_facebook_btn);
        facebook.setOnClickListener(new FacebookClickListener(this));
        View twitter = view.findViewById(R.id.sp_twitter_btn);
        twitter.setOnClickListener(new TwitterClickListener(this));

        if (!LanguageUtil.isAppChinese()) {
            view.findViewById(R.id.share_layout_zh).setVisibility(View.GONE);
            view.findViewById(R.id.share_layout_en).setVisibility(View.VISIBLE);
        } else {
            view.findViewById(R.id.share_layout_zh).setVisibility(View.VISIBLE);
            view.findViewById(R.id.share_layout_en).setVisibility(View.GONE);
        }
    }

    @Override
    public final void setThemePackage(ThemePackageModel model) {
        super.setThemePackage(model);
        TextView titleView = (TextView) mainLayout.findViewById(R.id.share_title);
        titleView.setText(context.getString(R.string.share_title));
    }
    
    /**
     * Only hides the upload button; INVISIBLE keeps its space, so the rest of the row doesn't
     * shift.
     */
    public final void getShareText() {
    	uploadButton.setVisibility(View.INVISIBLE);
    }
    
    /**
     * Reverses getShareText.
     */
    public final void showUploadButton() {
    	uploadButton.setVisibility(View.VISIBLE);
    }

	/**
	 * The send button's starting visibility comes from the layout; this method only reveals it.
	 */
	public final void showSendButton() {
		sendThemeButton.setVisibility(View.VISIBLE);
	}
}
