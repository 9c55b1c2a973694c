/*
 * Drives the download and install of one theme package and the fonts it needs, as a numbered state
 * machine in processState. Each step either changes state and loops, or starts asynchronous work
 * and returns. Callbacks such as FontsReadyCallback, ThemeDownloadListener, FontDownloadListener
 * and DownloadCancelListener set the next state and call processState again. Missing fonts are
 * fetched one at a time through downloadFontAt, after a confirmation dialog when their size
 * exceeds a network-dependent limit. The run ends in state 11, which runs onFontsReady if the
 * theme model was found and onFail otherwise.
 */
package com.yy.only.base.fragment;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.yy.only.base.BaseApplication;
import com.yy.only.base.R;
import com.yy.only.base.manager.ThemeManager;
import com.yy.only.base.themeinstall.ThemeInstaller;
import com.yy.only.base.utils.DebugLog;
import com.yy.only.base.utils.NetroidManager;
import com.yy.only.base.utils.StoragePaths;
import com.yy.only.base.utils.TypefaceManager;
import com.yy.only.diy.model.ThemeModel;
import com.yy.only.diy.model.ThemePackageModel;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

final class ThemeDownloadTask {
    final ThemeViewPagerFragment fragment;
    /**
     * Set by stop(). The state-changing callbacks check it and drop their results once it is true.
     */
    boolean stopped;
    /**
     * Set when the font dialog is cancelled; once it is true, font progress and completion
     * callbacks stop chaining.
     */
    boolean cancelledByUser;
    /**
     * True once prepareFonts has found the theme model; state 11 uses it to choose between
     * onFontsReady and onFail.
     */
    boolean themeModelLoaded;
    Context context;
    ThemePackageModel themePackage;
    Runnable onDone;
    Runnable onFail;
    Runnable onFontsReady;
    /**
     * Set by start() to whether Wi-Fi is connected or connecting. It selects the larger
     * 3145728-byte font limit instead of 512000 bytes.
     */
    boolean networkConnected;
    /**
     * Created only when a large font download needs confirmation; while it is null, font progress
     * goes to the fragment instead.
     */
    FontDownloadDialog progressDialog;
    /**
     * The current state machine step, 0 to 12; state 12 ends the loop in processState.
     */
    int state;
    int themeSize;
    /**
     * Font bytes estimated in state 1, or 0 when over the limit. ThemeDownloadListener adds this
     * to the package size when it computes the percent.
     */
    int fontSize;
    /**
     * When true, state 2 skips both downloading and installing the package and goes straight to
     * font preparation.
     */
    boolean skipDownload;
    TypefaceManager fontManager;
    /**
     * Handle of the running package download, kept so stop() can discard it.
     */
    com.duowan.mobile.netroid.toolbox.FileDownloader.DownloadController themeRequest;
    /**
     * Handle of the current font download; the cancel listener clears it after cancelling
     * typefaceId.
     */
    com.duowan.mobile.netroid.toolbox.FileDownloader.DownloadController fontRequest;
    /**
     * Id of the font most recently requested, which DownloadCancelListener uses to cancel that
     * download.
     */
    int typefaceId;

    public ThemeDownloadTask(ThemeViewPagerFragment fragment, Context context,
            ThemePackageModel themePackage, boolean skipDownload,
            Runnable onDone, Runnable onFail, Runnable onFontsReady) {
        this.fragment = fragment;
        stopped = false;
        cancelledByUser = false;
        themeModelLoaded = false;
        this.context = context;
        this.themePackage = themePackage;
        this.onDone = onDone;
        this.onFail = onFail;
        this.onFontsReady = onFontsReady;
        this.skipDownload = skipDownload;
        fontManager = TypefaceManager.getInstance(this.context);
    }

    /**
     * Marks the task stopped and discards both requests; callbacks that check stopped then leave
     * the state alone.
     */
    public final void stop() {
        stopped = true;
        if (themeRequest != null) {
            themeRequest.discard();
        }
        if (fontRequest != null) {
            fontRequest.discard();
        }
    }

    /**
     * Begins the run at state 0. Wi-Fi state is sampled only here, so a network change during the
     * run does not change the font limit.
     */
    public final void start() {
        NetworkInfo wifiInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        networkConnected = wifiInfo != null && wifiInfo.isConnectedOrConnecting();
        state = 0;
        processState();
    }

    // Advances the state machine until it has to wait for an asynchronous callback or reaches the end state 12.
    final void processState() {
        // waiting becomes true when a step has started asynchronous work. The method then returns,
        // and a callback later sets the state and calls it again.
        boolean waiting;
        do {
            waiting = false;
            switch (state) {
                case 0:
                    fontManager.fetchFontList(new FontsReadyCallback(
                            this));
                    waiting = true;
                    break;
                // Estimates the bytes of fonts still needed. This is the sum of file sizes of
                // unavailable fonts listed in the package's extra info, or 10% of the package size
                // when there is no extra info. For example, a 2,000,000-byte package with no extra
                // info gives 200,000.
                case 1:
                    int totalOrPercent = 0;
                    if (themePackage.getExtraInfo() != null) {
                        int[] typefaceIds = themePackage.getExtraInfo().typefaceIds;
                        if (typefaceIds != null) {
                            for (int typefaceId : typefaceIds) {
                                if (!fontManager.isAvailable(typefaceId)) {
                                    totalOrPercent += fontManager
                                            .getFileSize(typefaceId);
                                }
                            }
                        }
                    } else {
                        totalOrPercent = (int) (((float) themePackage
                                .getSize()) * 0.1f);
                    }
                    int totalBytes = themePackage.getSize();
                    // An estimate over the limit (3145728 bytes on Wi-Fi, 512000 otherwise)
                    // becomes 0, so the theme download percent then depends on the package size
                    // alone.
                    if (!networkConnected ? totalOrPercent > 512000
                            : totalOrPercent > 3145728) {
                        totalOrPercent = 0;
                    }
                    // Shows 20% before the package download starts.
                    fragment.setDownloadProgress(20);
                    themeSize = totalBytes;
                    fontSize = totalOrPercent;
                    state = 2;
                    break;
                case 2:
                    // With skipDownload the package is neither downloaded nor installed here; font
                    // preparation follows directly.
                    if (skipDownload) {
                        state = 8;
                        break;
                    }
                    String themePackagePath = StoragePaths
                            .getThemePackagePath(themePackage.getThemeID());
                    // An existing package file counts as a finished download and leads on to
                    // installation.
                    if (new File(themePackagePath).exists()) {
                        state = 3;
                        break;
                    }
                    String id = themePackage.getThemeID();
                    HashMap hashMap = new HashMap();
                    hashMap.put("theme_id", id);
                    MobclickAgent.onEvent(context, "theme_download", hashMap);
                    // Starts the package download to themePackagePath. ThemeDownloadListener later
                    // sets state 3 or 4 and calls processState.
                    themeRequest = NetroidManager
                            .loadSmallImage(
                                    themePackagePath,
                                    themePackage.getDownloadUrl(),
                                    new ThemeDownloadListener(
                                            this, context));
                    waiting = true;
                    break;
                case 3:
                    DebugLog.info("downloadsuccess");
                    // After a download, the package is installed unless skipDownload is set.
                    state = skipDownload ? 6 : 5;
                    break;
                case 4:
                    state = 11;
                    Toast.makeText(
                            context,
                            context.getString(R.string.theme_download_fail), Toast.LENGTH_LONG)
                            .show();
                    break;
                case 5:
                    // Installation runs synchronously inside the loop; failure leads to the
                    // install failure toast in state 7.
                    state = ThemeInstaller.installTheme(themePackage) ? 6 : 7;
                    break;
                case 6:
                    state = 8;
                    break;
                case 7:
                    state = 11;
                    Toast.makeText(
                            context,
                            context.getString(R.string.theme_install_fail), Toast.LENGTH_LONG)
                            .show();
                    break;
                case 8:
                    // prepareFonts sets the next state itself and returns whether the loop must
                    // wait for font downloads or for the dialog.
                    waiting = prepareFonts();
                    break;
                case 9:
                    state = 11;
                    break;
                case 10:
                    state = 11;
                    Toast.makeText(context,
                            context.getString(R.string.font_download_fail_tips),
                            Toast.LENGTH_SHORT).show();
                    break;
                // Final step: closes any font dialog and reports the outcome. A found theme model
                // counts as success even if fonts failed or were cancelled; otherwise onFail runs.
                case 11:
                    if (progressDialog != null) {
                        progressDialog.dialog.dismiss();
                    }
                    if (themeModelLoaded) {
                        fragment.setDownloadProgress(100);
                    }
                    if (themeModelLoaded) {
                        if (onFontsReady != null) {
                            onFontsReady.run();
                        }
                    } else if (onFail != null) {
                        onFail.run();
                    }
                    if (progressDialog != null) {
                        progressDialog.dialog.dismiss();
                    }
                    state = 12;
                    break;
            }
            if (waiting) {
                return;
            }
        } while (state != 12);
    }

    /**
     * Chooses the font step from the theme model. It returns false after setting state 11 (no
     * model) or 9 (no fonts, or all present), so the loop continues. It returns true once
     * downloads or the confirmation dialog have been started.
     */
    private boolean prepareFonts() {
        ThemeManager.ensureLoaded();
        ThemeModel themeModel = ThemeManager
                .getThemeModel(themePackage.getThemeID());
        if (themeModel == null) {
            state = 11;
            return false;
        }
        themeModelLoaded = true;
        Set typefaceIdsSet = themeModel.getStageModel().getTypefaceIdsSet();
        // A theme without fonts finishes as a success through state 9, because themeModelLoaded is
        // already true.
        if (typefaceIdsSet == null || typefaceIdsSet.isEmpty()) {
            state = 9;
            return false;
        }
        ArrayList typefaceIds = new ArrayList();
        ArrayList missingIds = new ArrayList();
        int missingSize = 0;
        boolean allAvailable = true;
        // Copying the set into a list gives the fonts a fixed order for the index-based download
        // chain.
        typefaceIds.addAll(typefaceIdsSet);
        for (int i = 0; i < typefaceIds.size(); i++) {
            int typefaceId = ((Integer) typefaceIds.get(i)).intValue();
            if (!fontManager.isAvailable(typefaceId)) {
                missingSize += fontManager.getFileSize(typefaceId);
                missingIds.add(Integer.valueOf(typefaceId));
                allAvailable = false;
            }
        }
        if (allAvailable) {
            state = 9;
            return false;
        }
        // Uses the same limit as state 1. For example, 4,000,000 missing bytes on Wi-Fi exceed
        // 3145728 and need confirmation, while 2,000,000 download at once.
        int limit = !networkConnected ? 512000 : 3145728;
        if (missingSize > limit) {
            // Large downloads ask the user for confirmation first.
            fragment.setDownloadProgress(100);
            // The dialog's cancel listener ends the task through DownloadCancelListener. It fires
            // from the cancel button, the close button or the Back key.
            progressDialog = new FontDownloadDialog(fragment, context);
            progressDialog.dialog
                    .setOnCancelListener(new DownloadCancelListener(
                            this));
            progressDialog.dialog.show();
            // The hint receives the missing size in megabytes; 4194304 bytes gives 4.0.
            String format = String
                    .format(context
                            .getString(R.string.download_font_tips),
                            new Object[] { Float.valueOf(((((float) missingSize) / 1024.0f) / 1024.0f)) });
            Runnable cancelDialogRunnable = new CancelDialogRunnable(this);
            Runnable showProgressRunnable = new ShowProgressRunnable(this, missingSize,
                    missingIds);
            // The dialog starts in confirm mode: the action row is visible and the progress,
            // completion and close views are hidden. ShowProgressRunnable later switches it to
            // progress mode through updateProgress(0).
            progressDialog.actionContainer.setVisibility(View.VISIBLE);
            progressDialog.progressText.setVisibility(View.INVISIBLE);
            progressDialog.completeView.setVisibility(View.INVISIBLE);
            progressDialog.closeButton.setVisibility(View.INVISIBLE);
            progressDialog.hintMessage.setText(format);
            progressDialog.cancelButton
                    .setOnClickListener(new CancelClickListener(
                            progressDialog, cancelDialogRunnable));
            progressDialog.confirmButton
                    .setOnClickListener(new ConfirmClickListener(
                            progressDialog, showProgressRunnable));
        } else {
            downloadFonts(missingSize, missingIds);
        }
        // Returning true makes processState return; the font chain or the dialog resumes it later.
        return true;
    }

    /**
     * Posts the start of the chain instead of calling it directly, so it runs later on the
     * application handler rather than inside the current processState or click call.
     */
    final void downloadFonts(int totalSize, ArrayList<Integer> fontIds) {
        BaseApplication.getInstance().getHandler().post(new RetryDownloadRunnable(this,
                totalSize, fontIds));
    }

    /**
     * Requests fonts at position index, and that font's FontDownloadListener calls back with index
     * + 1. Here themeSize holds the total missing bytes and fontSize the bytes already finished.
     */
    final void downloadFontAt(int themeSize, int fontSize, ArrayList fontIds,
            int index) {
        // Past the last font, state 9 and re-entering processState finish the task as a success.
        if (index >= fontIds.size()) {
            state = 9;
            processState();
            return;
        }
        int nextIndex = index + 1;
        int typefaceId = ((Integer) fontIds.get(index)).intValue();
        fontRequest = fontManager.requestDownload(typefaceId,
                new FontDownloadListener(this, themeSize, fontSize,
                        fontIds, nextIndex));
        // Recorded even when the request is null, so a cancel targets the last id requested.
        this.typefaceId = typefaceId;
        // A null request skips this font: the posted runnable continues with the next index
        // without adding this font's size.
        if (fontRequest == null) {
            BaseApplication.getInstance().getHandler().post(new ResumeDownloadRunnable(
                    this, themeSize, fontSize, fontIds, nextIndex));
        }
    }
}
