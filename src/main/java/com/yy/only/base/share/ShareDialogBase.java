/*
 * Shared share-and-save logic for the package's share dialogs. The context and dialog fields must
 * be set before these methods run, and the setters supply the theme or wallpaper id the methods
 * read. Text shares look for an installed activity that answers a plain-text ACTION_SEND and
 * target it directly. WeChat and QQ shares go through helper classes, the save methods copy an
 * image into the gallery, and shareThemeFile packs the theme into a .only archive for a chooser.
 * Most share paths end with dismissDialog, which also reports a theme view.
 */
package com.yy.only.base.share;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.stream.JsonWriter;
import com.yy.only.base.BaseApplication;
import com.yy.only.base.R;
import com.yy.only.base.diy.DiyStage;
import com.yy.only.base.manager.ThemeManager;
import com.yy.only.base.report.ThemeEventReporter;
import com.yy.only.base.storage.PreferenceUtils;
import com.yy.only.base.utils.AppUtil;
import com.yy.only.base.utils.BitmapLoader;
import com.yy.only.base.utils.FileCopier;
import com.yy.only.base.utils.ImageUtil;
import com.yy.only.base.utils.MessageDialog;
import com.yy.only.base.utils.StoragePaths;
import com.yy.only.base.utils.ZipUtils;
import com.yy.only.base.view.LoadingDialog;
import com.yy.only.diy.ThemeExtraInfo;
import com.yy.only.diy.model.StageModel;
import com.yy.only.diy.model.ThemeModel;
import com.yy.only.diy.model.ThemePackageModel;
import com.yy.only.diy.model.WallpaperModel;

import java.io.File;
import java.io.FileWriter;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public abstract class ShareDialogBase {
    /**
     * Id read by the theme share, save and report calls; setThemePackage keeps it in step with
     * themePackage.
     */
    String themeId;
    ThemePackageModel themePackage;
    String wallpaperId;
    WallpaperModel wallpaper;

    DialogInterface.OnDismissListener dismissListener;
    Context context;
    /**
     * May stay null; dismissDialog closes it only when it exists and is showing.
     */
    LoadingDialog progressDialog;
    Dialog dialog;

    /**
     * themePackage must be non-null, since its id is read at once.
     */
    public void setThemePackage(ThemePackageModel themePackage) {
        this.themePackage = themePackage;
        this.themeId = themePackage.getThemeID();
    }

    public void setWallpaper(WallpaperModel wallpaper) {
        this.wallpaper = wallpaper;
        this.wallpaperId = wallpaper.getWallpaperId();
    }

    /**
     * Joins the localized share sentence, a space, the store link prefix and this app's package
     * name, so the link points at this app's own listing.
     */
    private String getShareText() {
        String shareContent = context.getString(R.string.share_text_for_international);
        shareContent += " " + context.getString(R.string.app_link_in_play) + BaseApplication.getInstance().getPackageName();
        return shareContent;
    }

    /**
     * Targets the first resolved plain-text ACTION_SEND activity whose package starts with the
     * Twitter prefix, so no chooser appears. With no match a not-installed toast is shown, and the
     * dialog closes in both cases.
     */
    final void shareToTwitter() {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, context.getResources().getString(R.string.app_name));
        shareIntent.putExtra(Intent.EXTRA_TEXT, getShareText());

        PackageManager pm = context.getPackageManager();

        boolean isFacebookInstalled = false;

        // MATCH_DEFAULT_ONLY keeps only activities that would answer this intent when started
        // implicitly.
        List<ResolveInfo> activities = pm.queryIntentActivities(shareIntent, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo resolveInfo : activities) {
            if (resolveInfo.activityInfo.packageName.startsWith("com.twitter.android")) {
                isFacebookInstalled = true;
                shareIntent.setClassName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name);
                break;
            }
        }

        if (isFacebookInstalled) {
            context.startActivity(shareIntent);

            ThemeEventReporter.getInstance().shareTheme(context, themeId, context.getString(R.string.facebook));
        } else {
            Toast.makeText(context, context.getString(R.string.app_not_install), Toast.LENGTH_LONG).show();
        }
        dismissDialog();
    }

    /**
     * Same lookup as shareToTwitter but with the Facebook prefix; startsWith also accepts any
     * package that merely begins with that prefix.
     */
    final void shareToFacebook() {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, context.getResources().getString(R.string.app_name));
        shareIntent.putExtra(Intent.EXTRA_TEXT, getShareText());

        PackageManager pm = context.getPackageManager();

        boolean isFacebookInstalled = false;

        List<ResolveInfo> activities = pm.queryIntentActivities(shareIntent, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo resolveInfo : activities) {
            if (resolveInfo.activityInfo.packageName.startsWith("com.facebook.katana")) {
                isFacebookInstalled = true;
                shareIntent.setClassName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name);
                break;
            }
        }

        if (isFacebookInstalled) {
            context.startActivity(shareIntent);

            ThemeEventReporter.getInstance().shareTheme(context, themeId, context.getString(R.string.facebook));
        } else {
            Toast.makeText(context, context.getString(R.string.app_not_install), Toast.LENGTH_LONG).show();
        }
        dismissDialog();
    }

    /**
     * The dialog closes before the event is sent. Any scene other than SCENE_SESSION is reported
     * with the timeline label.
     */
    final void shareToWechat(int scene) {
        WeChatShareHelper.shareThemeToWechat(context, scene, themeId);
        dismissDialog();

        String eventValue = scene == WeChatShareHelper.SCENE_SESSION ? context.getString(R.string.share_wechat_friend) : context.getString(R.string.share_wechat_timeline);
        ThemeEventReporter.getInstance().shareTheme(context, themeId, eventValue);

    }

    /**
     * Hands the theme id to QQShareLauncher, then closes the dialog.
     */
    final void shareLink() {
        QQShareLauncher.launch(context, themeId);
        dismissDialog();
    }

    /**
     * Reads wallpaperId, so setWallpaper must have been called first.
     */
    final void shareWallpaperToWechat(int scene) {
        WeChatShareHelper.shareWallpaperToWechat(context, scene, wallpaperId);
        dismissDialog();
    }


    /**
     * Reuses the cached image when its file exists. Otherwise it renders the theme's stage, with
     * images loaded from the theme folder, writes the result to that cache path and then copies it
     * to the gallery. Exceptions are caught and printed, so a failure shows no toast.
     */
    final void saveThemeImage() {
        try {
            final Context context = this.context;
            final String themeId = this.themeId;
            final String file = StoragePaths.getImageCachePath(themeId);

            if (new File(file).exists()) {
                if (AppUtil.saveImageToGallery(file, context)) {
                    Toast.makeText(context, context.getString(R.string.saved_to_album), Toast.LENGTH_SHORT).show();
                }
            } else {
                final BitmapLoader bitmapLoader = new BitmapLoader(StoragePaths.getThemeDirFor(themeId));


                ThemeManager.getInstance();
                ThemeModel theme = ThemeManager.getThemeModel(themeId);
                StageModel stageModel;
                // A theme unknown to ThemeManager is rendered with a null stage.
                if (theme == null) {
                    stageModel = null;
                } else {
                    stageModel = theme.getStageModel();
                }

                final StageModel stage = stageModel;
                Bitmap bitmap = DiyStage.renderModelBitmap(this.context, stage, bitmapLoader, false);
                // A failed cache write stops here, before the gallery copy and its toast.
                if (!ImageUtil.saveBitmap(bitmap, file, true)) {
                    return;
                }
                if (AppUtil.saveImageToGallery(file, context)) {
                    Toast.makeText(context, context.getString(R.string.saved_to_album), Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the stored wallpaper file straight into the gallery without rendering; the toast
     * appears only when that copy reports success.
     */
    final void saveWallpaperImage() {
        try {
            Context context = this.context;
            ContentResolver contentResolver = context.getContentResolver();
            String file = StoragePaths.getWallpaperPath(wallpaperId);
            if (AppUtil.saveImageToGallery(file, context)) {
                Toast.makeText(context, context.getString(R.string.saved_to_album), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Skips showing while the host activity is finishing, when adding a dialog window can fail.
     * The context must be an Activity, or the cast throws ClassCastException.
     */
    public final void showDialog() {
        if (!((Activity) context).isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Reports a theme view using the dialog's context, then closes the progress dialog before the
     * main one; a null or hidden progress dialog is left alone.
     */
    public final void dismissDialog() {
        ThemeEventReporter.getInstance().viewTheme(dialog.getContext(), themeId);
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        dialog.dismiss();
    }

    public final void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        this.dismissListener = listener;
    }

    /**
     * An undownloaded theme only gets a toast. While the PREFERENCE_PROMPT_NEED_INSTALL_FIRST flag
     * is false, the user sees a prompt whose button runs InstallPromptConfirmListener; once the
     * flag is true, the file is sent straight away.
     */
    protected final void checkAndShareTheme() {
        final String themeId = this.themeId;
        ThemeManager.getInstance();
        ThemeModel theme = ThemeManager.getThemeModel(themeId);
        if (theme == null) {
            Toast.makeText(context, R.string.share_down_first, Toast.LENGTH_SHORT).show();
        } else {
            boolean promptLaunchLol = PreferenceUtils.getBoolean(
                    "PREFERENCE_PROMPT_NEED_INSTALL_FIRST", false);
            if (!promptLaunchLol) {
                MessageDialog msgDialog = new MessageDialog(context);
                msgDialog.setMessage(context.getString(R.string.prompt_need_installapp_first))
                        .setNegativeButton(
                                context.getString(R.string.get_it),
                                new InstallPromptConfirmListener(this))
                        .highlightNegativeButton()
                        .enableCloseButton();
                msgDialog.getDialog().show();
            } else {
                shareThemeFile();
            }
        }
    }

    /**
     * Returns quietly when the theme or its stage is missing. Otherwise it stages a zip of the
     * theme subdirectory, the snapshot and a model.json in a cache folder, zips that folder into a
     * .only file and offers it through a chooser. The share is reported after the chooser starts.
     */
    protected final void shareThemeFile() {
        final String themeId = this.themeId;
        ThemeManager.getInstance();
        ThemeModel theme = ThemeManager.getThemeModel(themeId);
        final StageModel stage;
        if (theme == null) {
            return;
        }

        stage = theme.getStageModel();
        if (stage == null) {
            return;
        }

        ThemeExtraInfo extraInfo = new ThemeExtraInfo();

        // Copies the set into an int array in iteration order; a null or empty set leaves
        // typefaceIds unset.
        final Set<Integer> typefaceIdsSet = stage.getTypefaceIdsSet();
        if (typefaceIdsSet != null && !typefaceIdsSet.isEmpty()) {
            final int length = typefaceIdsSet.size();
            final int[] typefaceIds = new int[length];
            int index = 0;
            Iterator<Integer> iterator = typefaceIdsSet.iterator();
            while (iterator.hasNext()) {
                Integer next = iterator.next();
                typefaceIds[index++] = next;
            }
            extraInfo.typefaceIds = typefaceIds;
        }
        extraInfo.minVersion = stage.getMinVersion();
        extraInfo.hasLolPlugin = stage.hasType(134);

        ThemePackageModel themeModel = new ThemePackageModel();
        themeModel.setThemeID(themeId);
        themeModel.setExtraInfo(extraInfo);
        // For themeId abc, the folder is <cacheDir>/abc and holds abc.zip, snapshot.jpg and
        // model.json; the archive becomes <cacheDir>/abc.only beside it.
        final String tmpDir = StoragePaths.getCacheDir() + "/" + themeId;

        File tmpDirFile = new File(tmpDir);
        // File.delete removes the folder only when it is empty; mkdirs then makes sure it exists
        // before files are written into it.
        tmpDirFile.delete();
        tmpDirFile.mkdirs();

        final String zipFile = tmpDir + "/" + themeId + ".zip";
        ZipUtils.zip(StoragePaths.getThemeSubdir(themeId), zipFile);

        final String snapshotFile = tmpDir + "/snapshot.jpg";
        FileCopier.copyFile(StoragePaths.getSnapshotPath(themeId), snapshotFile);

        {
            try {
                // model.json carries just the id and the extra info built above; a write error is
                // printed and packaging goes on.
                String modelFile = tmpDir + "/model.json";
                Gson gson = new Gson();
                JsonWriter writer = new JsonWriter(new FileWriter(modelFile));
                gson.toJson(themeModel, ThemePackageModel.class, writer);
                writer.flush();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        final String dstFile = tmpDir + ".only";
        ZipUtils.zip(tmpDir, dstFile);
        final Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
        // setType after setData clears the data Uri, so receivers get the file through
        // EXTRA_STREAM.
        final Uri uri = Uri.fromFile(new File(dstFile));
        Log.i("ShareDialog", "send theme uri: " + uri.getPath());
        shareIntent.setData(uri);
        shareIntent.setType("application/only");
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        context.startActivity(Intent.createChooser(shareIntent, context.getResources().getString(R.string.share_send_theme_content)));
        ThemeEventReporter.getInstance().shareTheme(context, themeId, context.getString(R.string.share_send_theme_content));
    }
}
