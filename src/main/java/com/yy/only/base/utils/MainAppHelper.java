/*
 * Helpers built around a companion main app and the app's dialogs. They show an upgrade prompt and
 * find the main app by trying three package names in order. The main app is offered through an
 * in-app list or a store page depending on language. A rating dialog records when it was shown,
 * and a share dialog is opened for a theme. dismissDialogSafely closes a dialog only while its
 * activity is still alive.
 */
package com.yy.only.base.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.TextView;

import com.yy.only.base.R;
import com.yy.only.base.activity.AppListActivity;
import com.yy.only.base.share.DiyShareDialog;
import com.yy.only.base.storage.PreferenceUtils;
import com.yy.only.diy.model.ThemePackageModel;

public final class MainAppHelper {

    /**
     * message is a string resource ID. The dialog cannot be closed by an outside touch, and the
     * try button is hidden. Upgrade runs the caller's listener and then dismisses, close cancels,
     * and the dialog is returned already showing.
     */
    public static Dialog showUpgradeDialog(Context context, final View.OnClickListener onClickListener, int message) {
        final Dialog dialog = new Dialog(context, R.style.appDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(R.layout.dialog_upgrade_main_package_1);
        ((TextView) dialog.findViewById(R.id.dialog_message)).setText(message);
        dialog.findViewById(R.id.btn_try).setVisibility(View.GONE);
        dialog.findViewById(R.id.btn_upgrade).setOnClickListener(new DismissOnClickListener(onClickListener, dialog));
        dialog.findViewById(R.id.btn_close).setOnClickListener(new CancelOnClickListener(dialog));
        dialog.show();
        return dialog;
    }

    /**
     * Tries com.only.main, then com.only.main1, then com.only.main2, and returns the first launch
     * intent found, or null when none of them is installed.
     */
    private static Intent getMainAppLaunchIntent(Context context) {
        String defaultApp = "com.only.main";
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(defaultApp);
        if (launchIntent == null) {
            defaultApp = "com.only.main1";
            launchIntent = context.getPackageManager().getLaunchIntentForPackage(defaultApp);
            if (launchIntent == null) {
                defaultApp = "com.only.main2";
                launchIntent = context.getPackageManager().getLaunchIntentForPackage(defaultApp);
                if (launchIntent == null) {
                    launchIntent = null;
                }
            }
        }
        return launchIntent;
    }

    public static boolean isMainAppInstalled(Context context) {
        return getMainAppLaunchIntent(context) != null;
    }

    /**
     * Call this only after isMainAppInstalled returns true; otherwise the intent passed to
     * startActivity is null.
     */
    public static void launchMainApp(Context context) {
        context.startActivity(getMainAppLaunchIntent(context));
    }

    public static void openMainAppStore(Context context) {
        // With a Chinese app language, the in-app AppListActivity is opened with the package to
        // install. Otherwise a market URI is tried, and the Play Store web page is used when no
        // app handles that scheme.
        if (LanguageUtil.isAppChinese()) {
            Intent intent = new Intent(context, AppListActivity.class);
            intent.putExtra("KEY_INSTALL_APP", "com.only.main");
            context.startActivity(intent);
        } else {
            try {
                context.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=com.only.main")));
            } catch (ActivityNotFoundException e) {
                context.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=com.only.main")));
            }

        }
    }

    public static void showScoreDialog(final Context context) {
        final Dialog dialog = new Dialog(context, R.style.appDialog);
        dialog.getWindow().setGravity(Gravity.CENTER);
        // requestWindowFeature has to run before setContentView; Android throws if it is called
        // after content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        View view = LayoutInflater.from(context).inflate(
                R.layout.googlplay_score_dialog, null);
        dialog.setContentView(view);
        // Width is the screen width minus 50 px, capped at common_popup_width. With a 720 px
        // screen and a 900 px dimen the width is 670; with a 1440 px screen it is 900.
        int dialogWidth = Math.min(ScreenUtils.getScreenWidth() - 50,
                context.getResources().getDimensionPixelSize(R.dimen.common_popup_width));
        dialog.getWindow()
                .setLayout(dialogWidth, LayoutParams.WRAP_CONTENT);
        view.findViewById(R.id.support_button).setOnClickListener(new ScoreClickListener(dialog, context));
        view.findViewById(R.id.feedback_button).setOnClickListener(new FeedbackClickListener(context, dialog));
        dialog.show();
        // The show time is written as soon as the dialog appears, whether or not either button is
        // pressed.
        PreferenceUtils.putLong("PREFERENCE_KEY_SHOW_SCORE_DIALOG_TIME",
                System.currentTimeMillis());

    }

    public static void shareTheme(Context context, String themeId, boolean isNewVersionDiy) {
        // The third argument is the negation of isNewVersionDiy. The dialog gets a new model that
        // carries only the theme ID.
        DiyShareDialog shareDialog = new DiyShareDialog(context, themeId, !isNewVersionDiy);
        ThemePackageModel themePackageModel = new ThemePackageModel();
        themePackageModel.setThemeID(themeId);
        shareDialog.setThemePackage(themePackageModel);
        shareDialog.setOnDismissListener(new DialogDismissListener());
        shareDialog.showDialog();
    }

    /**
     * A Dialog's context wraps the one it was created with, so getBaseContext reaches the
     * activity. Dismissal is skipped once that activity is finishing, or on API 17 and above once
     * it is destroyed, because isDestroyed exists only from 17. A non-activity base context is
     * dismissed directly. A context that is not a ContextWrapper, or a null dialog, throws an
     * exception that is caught and printed.
     */
    public static void dismissDialogSafely(Dialog dialog) {
        try {
            Context context = ((ContextWrapper) dialog.getContext()).getBaseContext();
            if (context instanceof Activity) {
                if (Build.VERSION.SDK_INT >= 17) {
                    if (!((Activity) context).isFinishing()
                            && !((Activity) context).isDestroyed()) {
                        dialog.dismiss();
                    }
                } else {
                    if (!((Activity) context).isFinishing()) {
                        dialog.dismiss();
                    }
                }
            } else {
                dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
