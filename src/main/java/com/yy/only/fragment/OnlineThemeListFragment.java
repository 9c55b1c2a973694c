/*
 * Handles the actions a user takes on one page of a pager of online themes: use, apply, reset,
 * share, collect and show info. Each action handler checks that the position is in range and
 * whether the theme is a VIP theme still locked in ShareManager; a locked theme gets a
 * share-to-unlock dialog instead. When a download is already running, the action is refused.
 * Otherwise the handler opens the installed theme or starts a download, and records in
 * pendingAction which click started it. Subclasses supply the list through getThemeList, and the
 * listener classes built with this call back through the static accessors. The apply path can go
 * through an LOL plugin dialog and a player chooser before it reaches password setting.
 */
package com.yy.only.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.qq.e.ads.nativ.NativeADDataRef;
import com.umeng.analytics.MobclickAgent;
import com.yy.only.account.AccountManager;
import com.yy.only.activity.DiyActivity;
import com.yy.only.activity.LolPlayerChooseActivity;
import com.yy.only.activity.PasswordSettingActivity;
import com.yy.only.ad.nativead.NativeAdManager;
import com.yy.only.diy.ThemeExtraInfo;
import com.yy.only.diy.model.ThemeModel;
import com.yy.only.diy.model.ThemePackageModel;
import com.yy.only.report.ReportManager;
import com.yy.only.safe1.R;
import com.yy.only.share.ShareDialog;
import com.yy.only.share.VipShareDialog;
import com.yy.only.storage.PreferenceStorage;
import com.yy.only.theme.ThemeManager;
import com.yy.only.utils.AppIconCache;
import com.yy.only.utils.Bootstrap;
import com.yy.only.utils.ChannelUtils;
import com.yy.only.utils.ConfigUtils;
import com.yy.only.utils.DialogBuilder;
import com.yy.only.utils.DimenUtils;
import com.yy.only.utils.FileUtils;
import com.yy.only.utils.ShareManager;
import com.yy.only.view.FitScaleImageView;
import com.yy.only.view.GestureTouchListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public abstract class OnlineThemeListFragment extends BaseThemeListFragment implements OnlineListener {

    /**
     * Created in onCreate and shared by theme pages and ad pages to load thumbnails and icons into
     * views, with a local file path as the cache target.
     */
    protected AppIconCache imageLoader;
    /**
     * Created on the first share click that reaches the dialog and reused after that;
     * isShareShowing and hideShare read it and do nothing while it is null.
     */
    protected ShareDialog shareDialog;
    /**
     * Set by startDownload just before the task starts; cleared here by cancelDownload and
     * onDestroy. While it is non-null, the share, use and apply handlers show a toast and
     * highlight the progress bar instead of acting.
     */
    DownloadTask downloadTask;
    /**
     * Records which click started the current download: onUseClick sets 1 and onApplyClick sets 2,
     * just before startDownload.
     */
    int pendingAction = 0;
    /**
     * Cleared by startDownload and by access$1600; access$2400 rebuilds it only while the fragment
     * is added.
     */
    ThemeLoader loader;
    boolean flag = false;
    int lastPosition = -1;
    /**
     * Set by each startDownload call to whether the Wi-Fi network is connected or connecting,
     * before any check of the position.
     */
    boolean networkAvailable = false;
    /**
     * Theme held while LolPlayerChooseActivity is open; onActivityResult takes it once for request
     * code 9 and then clears it.
     */
    ThemePackageModel pendingModel;

    // Accessors used by the listener classes of this fragment.
    static void access$1400(OnlineThemeListFragment fragment, ThemePackageModel model) {
        fragment.startPasswordSetting(model);
    }

    /**
     * Drops the fragment's loader and returns null, so callers get no loader back.
     */
    static ThemeLoader access$1600(OnlineThemeListFragment fragment) {
        fragment.loader = null;
        return null;
    }

    /**
     * True when a theme file for the id already exists at FileUtils.getThemeFilePath.
     */
    static boolean access$2100(String themeId) {
        return new File(FileUtils.getThemeFilePath(themeId)).exists();
    }

    static Bootstrap access$2200(OnlineThemeListFragment fragment) {
        return Bootstrap.getInstance(fragment.getActivity());
    }

    static void access$2400(OnlineThemeListFragment fragment) {
        // getActivity returns null once the fragment is detached, so a loader is built only while
        // the fragment is added.
        if (fragment.isAdded()) {
            fragment.loader = new ThemeLoader(fragment, fragment.getActivity());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imageLoader = new AppIconCache();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (downloadTask != null) {
            downloadTask.cancel();
            downloadTask = null;
        }
    }

    /**
     * Passes the value straight to the listener's progress bar; startDownload calls it with 10
     * right after showing the bar.
     */
    final void updatePagerItem(int action) {
        if (listener != null && listener.getProgressBar() != null) {
            listener.getProgressBar().setProgress(action);
        }
    }

    /**
     * Returns true only when the theme at position is already known to ThemeManager, and then
     * starts DiyActivity for it. False means the position is out of range, the id is empty, or the
     * theme is not installed, and callers such as onUseClick then download it.
     */
    final boolean openDiyTheme(int position) {
        if (position >= 0 && position < getThemeList().size()) {
            ThemePackageModel packageModel = getThemeList().get(position);
            if (packageModel != null && !TextUtils.isEmpty(packageModel.getThemeID())) {
                ThemeModel model = ThemeManager.getInstance().getTheme(packageModel.getThemeID());
                if (model != null) {
                    Intent intent = new Intent(getActivity(), DiyActivity.class);
                    intent.putExtra("KEY_THEME_PACKAGE_MODEL", packageModel);
                    // Marks whether the account lists this theme among its original themes.
                    intent.putExtra("KEY_ORIGINAL_THEME", isOriginalTheme(packageModel.getThemeID()));
                    intent.putExtra("KEY_THEME_ID", packageModel.getThemeID());
                    intent.putExtra("KEY_SIMPLE_DIY_TYPE", true);
                    intent.putExtra("KEY_SERVER_ID", packageModel.getServerID());
                    ReportManager.getInstance().reportDiy(getActivity(), packageModel.getThemeID());
                    // Started through the activity, so request code 1 comes back to the activity's
                    // onActivityResult, not to this fragment's.
                    getActivity().startActivityForResult(intent, 1);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * True when the id is among the account's original themes from AccountManager.
     */
    private static boolean isOriginalTheme(String themeId) {
        return AccountManager.getInstance().getOriginalThemes().contains(themeId);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 9 is the request code used when choosing the LOL player
        if (requestCode == 9) {
            // Only an OK result turns the plugin preference on. Whatever the result, a stashed
            // theme still goes on to password setting.
            if (resultCode == Activity.RESULT_OK) {
                PreferenceStorage.putBoolean("PREFS_KEY_ENABLE_LOL_PLUGIN", true);
            }
            if (pendingModel != null) {
                startPasswordSetting(pendingModel);
                // Cleared after use so a later result with request code 9 does not open password
                // setting for the same theme again.
                pendingModel = null;
            }
        }
    }

    /**
     * Opens PasswordSettingActivity through the activity with request code 2, passing the package
     * model, the original-theme flag and both ids.
     */
    private void startPasswordSetting(ThemePackageModel model) {
        Intent intent2 = new Intent(getActivity(), PasswordSettingActivity.class);
        intent2.putExtra("KEY_THEME_PACKAGE_MODEL", model);
        intent2.putExtra("KEY_ORIGINAL_THEME", isOriginalTheme(model.getThemeID()));
        intent2.putExtra("KEY_THEME_ID", model.getThemeID());
        intent2.putExtra("KEY_SERVER_ID", model.getServerID());
        getActivity().startActivityForResult(intent2, 2);
    }

    /**
     * Returns true when the theme at position is installed and has a stage model: it then goes to
     * password setting, or a dialog offers to turn on the LOL plugin first. False means the caller
     * must download the theme. On the "google" channel no dialog is shown. Example: a theme marked
     * LOL with no stage of type 134 and the preference off makes noLolPlugin true, so the dialog
     * appears on any other channel.
     */
    final boolean checkLolPluginAndApply(int position) {
        if (position >= 0 && position < getThemeList().size()) {
            final ThemePackageModel packageModel = getThemeList().get(position);
            if (packageModel != null) {
                ThemeModel model = ThemeManager.getInstance().getTheme(packageModel.getThemeID());
                if (model != null && model.getStageModel() != null) {
                    // 134 is the stage type of the LOL plugin
                    boolean noLolPlugin =
                            packageModel.isLol() && !model.getStageModel().hasType(134)
                                    && !PreferenceStorage.getBoolean("PREFS_KEY_ENABLE_LOL_PLUGIN", false);
                    // A theme that has the LOL stage still needs a chosen player before it can be
                    // applied directly.
                    boolean noLolStage =
                            model.getStageModel().hasType(134)
                                    && !ConfigUtils.isLolPlayerChosen();
                    if (ChannelUtils.getChannel().equals("google")
                            || (!noLolPlugin && !noLolStage)) {
                        startPasswordSetting(packageModel);
                    } else {
                        // Both buttons get the same package model: LolPluginConfirmListener for
                        // opening the plugin, BrightnessSeekListener for cancelling.
                        DialogBuilder dialogBuilder = new DialogBuilder(getActivity());
                        dialogBuilder.setMessage(getString(R.string.enable_lol_plugin))
                                .setPositiveButton(getString(R.string.lol_open_atonce),
                                        new LolPluginConfirmListener(this, packageModel))
                                .setNegativeButton(getString(R.string.cancel),
                                        new BrightnessSeekListener(this, packageModel))
                                .setStyle(0);
                        dialogBuilder.create().show();
                    }
                    return true;
                }
            }
        }
        return false;
    }

    static void access$2500(OnlineThemeListFragment fragment, ThemePackageModel packageModel) {
        // With no player chosen, the theme is stashed and the chooser opens through the fragment
        // with request code 9, so the result returns to this fragment's onActivityResult. With a
        // player already chosen, the plugin is turned on and password setting opens at once.
        if (!ConfigUtils.isLolPlayerChosen()) {
            fragment.pendingModel = packageModel;
            Intent intent =
                    new Intent(fragment.getActivity(), LolPlayerChooseActivity.class);
            intent.putExtra("KEY_OF_REQUEST_TYPE", 2);
            fragment.startActivityForResult(intent, 9);
        } else {
            PreferenceStorage.putBoolean("PREFS_KEY_ENABLE_LOL_PLUGIN", true);
            fragment.startPasswordSetting(packageModel);
        }
    }

    /**
     * Finds the first theme in the list whose id equals themeId and tries to open it for DIY.
     * Returns false when no theme matches or the matching theme is not installed.
     */
    static boolean access$2600(OnlineThemeListFragment fragment, String themeId) {
        boolean opened = false;
        for (int i = 0; i < fragment.getThemeList().size(); i++) {
            if (fragment.getThemeList().get(i).getThemeID().equals(themeId)) {
                opened = fragment.openDiyTheme(i);
                break;
            }
        }
        return opened;
    }

    /**
     * Same search as access$2600, but it runs the apply check on the first match.
     */
    static boolean access$2700(OnlineThemeListFragment fragment, String themeId) {
        boolean applied = false;
        for (int i = 0; i < fragment.getThemeList().size(); i++) {
            if (fragment.getThemeList().get(i).getThemeID().equals(themeId)) {
                applied = fragment.checkLolPluginAndApply(i);
                break;
            }
        }
        return applied;
    }

    // Total size of the typefaces that still have to be downloaded.
    static int access$2800(OnlineThemeListFragment fragment, int[] typefaceIds) {
        // Adds getTypefaceSize only for ids that Bootstrap reports as not downloaded; a null array
        // gives 0. Example: ids {1, 2}, where 1 is downloaded and 2 has size 300, gives 300.
        int size = 0;
        if (typefaceIds != null) {
            for (int typefaceId : typefaceIds) {
                if (!Bootstrap.getInstance(fragment.getActivity()).isTypefaceDownloaded(typefaceId)) {
                    size += Bootstrap.getInstance(fragment.getActivity()).getTypefaceSize(typefaceId);
                }
            }
        }
        return size;
    }

    /**
     * Every position-based method in this class indexes into this list, so positions are indexes
     * into it.
     */
    protected abstract ArrayList<ThemePackageModel> getThemeList();

    @Override
    public final void onShareClick(int position) {
        // The model is read before the range check further down, so the position must already be
        // valid here.
        ThemePackageModel model = getThemeList().get(position);
        if (model != null) {
            if (model.isVip() && !ShareManager.getInstance().isUnlocked(model.getThemeID())) {
                showVipShareDialog(model);
                return;
            }
            // An unlocked or non-VIP theme is marked used before the download check, so it is
            // marked even when the share is then refused.
            ShareManager.getInstance().markUsed(model.getThemeID());
        } else {
            return;
        }

        if (downloadTask != null) {
            Toast.makeText(getActivity(), getActivity().getString(R.string.loading_theme_tips), Toast.LENGTH_SHORT).show();
            if (listener != null && listener.getProgressBar() != null) {
                listener.getProgressBar().highlight();
            }
            return;
        }

        if (!this.isAdded()) {
            return;
        }

        if (position < 0 || position >= getThemeList().size()) {
            return;
        }

        ThemePackageModel packageModel = getThemeList().get(position);
        if (packageModel != null) {
            if (shareDialog == null) {
                shareDialog = new ShareDialog(getActivity());
            }
            shareDialog.setTheme(packageModel);
            // isShareAllowed returns false here, so share buttons stay hidden unless a subclass
            // overrides it.
            if (isShareAllowed(packageModel)) {
                shareDialog.showShareButtons();
            } else {
                shareDialog.hideShareButtons();
            }
            shareDialog.show();
        }
    }

    /**
     * Sends a "theme_download" analytics event through MobclickAgent, with the theme id as the
     * "theme_id" parameter.
     */
    private void reportThemeDownload(String themeId) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("theme_id", themeId);

        MobclickAgent.onEvent(getActivity(), "theme_download", params);
    }

    /**
     * Checks run in this order: range, VIP lock, running download, installed theme. Only an
     * uninstalled theme reaches the download. Unlike share and apply, this path does not mark the
     * theme used.
     */
    @Override
    public final void onUseClick(int position) {
        if (position < 0 || position >= getThemeList().size()) {
            return;
        }

        ThemePackageModel model = getThemeList().get(position);
        if (model == null) {
            return;
        }

        if (model.isVip() && !ShareManager.getInstance().isUnlocked(model.getThemeID())) {
            showVipShareDialog(model);
            return;
        }

        if (downloadTask != null) {
            Toast.makeText(getActivity(), getActivity().getString(R.string.loading_theme_tips), Toast.LENGTH_SHORT).show();
            if (listener != null && listener.getProgressBar() != null) {
                listener.getProgressBar().highlight();
            }
            return;
        }

        // An installed theme opens in DiyActivity and needs no download.
        if (openDiyTheme(position)) {
            return;
        }

        pendingAction = 1;
        reportThemeDownload(model.getThemeID());
        startDownload(position);
    }

    @Override
    public final void onResetClick(int position) {
        ArrayList<ThemePackageModel> themeList = getThemeList();
        if (position < 0 || position >= themeList.size()) {
            return;
        }

        ThemePackageModel model = themeList.get(position);
        if (model == null) {
            return;
        }

        String themeID = model.getThemeID();
        if (model.isVip() && !ShareManager.getInstance().isUnlocked(model.getThemeID())) {
            showVipShareDialog(model);
        } else {
            ShareManager.getInstance().markUsed(model.getThemeID());
            if (!TextUtils.isEmpty(themeID)) {
                Intent intent = new Intent(getActivity(), PasswordSettingActivity.class);
                intent.putExtra("KEY_THEME_PACKAGE_MODEL", model);
                intent.putExtra("KEY_ORIGINAL_THEME", isOriginalTheme(model.getThemeID()));
                intent.putExtra("KEY_THEME_ID", themeID);
                intent.putExtra("REASON", "REASON_RESET");
                intent.putExtra("KEY_SERVER_ID", model.getServerID());
                getActivity().startActivityForResult(intent, 2);
            }
        }
    }

    @Override
    public final void onApplyClick(int position) {
        if (position < 0 || position >= getThemeList().size()) {
            return;
        }

        ThemePackageModel model = getThemeList().get(position);
        if (model == null) {
            return;
        }

        if (model.isVip() && !ShareManager.getInstance().isUnlocked(model.getThemeID())) {
            showVipShareDialog(model);
            return;
        }

        ShareManager.getInstance().markUsed(model.getThemeID());
        if (downloadTask != null) {
            Toast.makeText(getActivity(), getActivity().getString(R.string.loading_theme_tips), Toast.LENGTH_SHORT).show();
            if (listener != null && listener.getProgressBar() != null) {
                listener.getProgressBar().highlight();
            }
            return;
        }

        if (checkLolPluginAndApply(position)) {
            return;
        }

        // Reached only when the theme is not installed, or is installed but has no stage model.
        pendingAction = 2;
        reportThemeDownload(model.getThemeID());
        startDownload(position);
    }

    /**
     * Returns null when position is not below the list size. Otherwise it inflates the page and
     * fills in the VIP flag, info button, collect icon and thumbnail. A gesture listener on the
     * thumbnail reports touches through TouchCallback.
     */
    protected View createItemView(int position) {
        ViewGroup view = null;
        if (position < getThemeList().size()) {
            ThemePackageModel model = getThemeList().get(position);
            model.getThemeID();
            view = (ViewGroup) LayoutInflater.from(getActivity()).inflate(R.layout.large_view_pager_item, null);
            FitScaleImageView thumbnail = (FitScaleImageView) view.findViewById(R.id.large_thumbnail);
            thumbnail.reset();
            thumbnail.setTargetSize(DimenUtils.getScreenWidth(), DimenUtils.getScreenHeight());
            // INVISIBLE rather than GONE, so the flag still takes its place in the layout while
            // hidden.
            view.findViewById(R.id.vip_flag).setVisibility(model.isVip() && !ShareManager.getInstance().isUnlocked(model.getThemeID()) ? View.VISIBLE : View.INVISIBLE);

            View infoView = view.findViewById(R.id.view_info);
            infoView.setOnClickListener(new InfoClickListener(this, position));
            // The info button is removed from the layout when the theme has no extra info, since
            // showThemeInfoPopup would show nothing.
            infoView.setVisibility(model.getExtraInfo() != null ? View.VISIBLE : View.GONE);

            ImageView collect = (ImageView) view.findViewById(R.id.collect);
            collect.setVisibility(View.VISIBLE);
            // The icon shows the collected state at the time the page is built; the click listener
            // gets the ImageView so it can change the icon.
            collect.setImageResource(AccountManager.getInstance().getCollectedThemes().contains(model.getThemeID()) ? R.drawable.icon_cancel_collect : R.drawable.icon_collect);
            collect.setOnClickListener(new BrightnessRepeatRunnable(this, model, collect));

            String thumbnailUrl = model.getThumbUrl();
            String thumbnailPath = FileUtils.getThumbnailPath(model.getThemeID());
            View loadingImage = view.findViewById(R.id.thumbnail_loading);
            // Loads from the URL when there is one and from the local thumbnail path when the URL
            // is empty. The same path is the cache file either way. FlashClickListener receives
            // the result together with the thumbnail and page.
            imageLoader.loadWithCallback(thumbnail, loadingImage, TextUtils.isEmpty(thumbnailUrl) ? thumbnailPath : thumbnailUrl, thumbnailPath, new FlashClickListener(this, thumbnail, view), true);

            thumbnail.setOnTouchListener(new GestureTouchListener(new TouchCallback(this)));
            view.findViewById(R.id.remove_btn).setVisibility(View.GONE);
        }

        return view;
    }

    protected void onItemRemoved(int position) {
    }

    /**
     * Returns null when there is no NativeAdManager or position is not below its ad count.
     * Otherwise it builds an ad page with title, description, icon and large image, and the
     * container click goes to CameraClickListener.
     */
    protected final View createAdView(int position) {
        NativeAdManager adManager = NativeAdManager.getInstance();
        if (adManager != null && position < adManager.getCount()) {
            final NativeADDataRef adItem = adManager.getAd(position);

            ViewGroup view = (ViewGroup) LayoutInflater.from(getActivity()).inflate(R.layout.large_view_pager_ad_item, null);
            ImageView posterImage = (ImageView) view.findViewById(R.id.img_logo);
            TextView title = (TextView) view.findViewById(R.id.text_name);
            TextView description = (TextView) view.findViewById(R.id.text_desc);
            view.findViewById(R.id.text_status);
            view.findViewById(R.id.img_poster);

            View adContainer = view.findViewById(R.id.nativeADContainer);
            View loading = view.findViewById(R.id.thumbnail_loading);

            title.setText(adItem.getTitle());
            description.setText(adItem.getDesc());

            AppIconCache appIconLoader = imageLoader;
            String iconUrl = adItem.getIconUrl();
            // Cache files are named from the URL's hashCode, so the same icon URL always maps to
            // the same file. The icon URL must not be null here.
            appIconLoader.load(posterImage, null, iconUrl, FileUtils.getIconPath(String.valueOf(iconUrl.hashCode())), true);

            String imgUrl = adItem.getImgUrl();
            String imgPath = FileUtils.getThumbnailPath(String.valueOf(imgUrl.hashCode()));

            FitScaleImageView largeThumbnail = (FitScaleImageView) view.findViewById(R.id.large_thumbnail);
            largeThumbnail.reset();
            largeThumbnail.setTargetSize(DimenUtils.getScreenWidth(), DimenUtils.getScreenHeight());

            appIconLoader.loadWithCallback(largeThumbnail, loading, TextUtils.isEmpty(imgUrl) ? imgPath : imgUrl, imgPath, new AdThumbnailCallback(this), true);

            // Exposure is reported on the container as soon as the view is built, whether or not
            // the page is on screen yet.
            adItem.onExposured(adContainer);

            adContainer.setOnClickListener(new CameraClickListener(this, adItem));
            view.setOnClickListener(new HandUpdateListener(this));
            // The ad item is kept as the view's tag so code holding only the view can reach it.
            view.setTag(adItem);
            return view;
        }
        return null;
    }

    protected boolean shouldShowTips() {
        return false;
    }

    @Override
    public final ThemeViewPagerAdapter createPagerAdapter() {
        // Also stored in the inherited pagerAdapter field, so each call replaces the adapter the
        // fragment refers to.
        pagerAdapter = new OnlinePagerAdapter(this);
        return pagerAdapter;
    }

    @Override
    public final ViewPager.OnPageChangeListener createPageChangeListener() {
        return new PageChangeCallback(this);
    }

    @Override
    public final OnlineListener getOnlineListener() {
        return this;
    }

    @Override
    protected void notifyPageChanged(int position) {
        super.notifyPageChanged(position);
        // Any download progress bar is hidden whenever the pager moves to another page.
        if (listener != null && listener.getProgressBar() != null) {
            listener.getProgressBar().hide();
        }
    }

    @Override
    public final boolean cancelDownload() {
        if (downloadTask != null) {
            downloadTask.cancel();
            downloadTask = null;
            Toast.makeText(getActivity(), getActivity().getString(R.string.already_cancel_download), Toast.LENGTH_SHORT).show();
        } else {
            return super.cancelDownload();
        }
        return true;
    }

    public final boolean isShareShowing() {
        return shareDialog != null && shareDialog.isShowing();
    }

    public final void hideShare() {
        if (shareDialog != null) {
            shareDialog.dismiss();
        }
    }

    /**
     * Controls whether onShareClick shows the share buttons; this class returns false for every
     * theme.
     */
    protected boolean isShareAllowed(ThemePackageModel model) {
        return false;
    }

    private void startDownload(int position) {
        ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        boolean wifiConnected = networkInfo != null && networkInfo.isConnectedOrConnecting();
        networkAvailable = wifiConnected;
        if (position >= 0 && position < getThemeList().size()) {
            ThemePackageModel packageModel = getThemeList().get(position);
            if (packageModel != null) {
                // A theme with no extra info is treated as compatible. A minVersion above 5 shows
                // the upgrade dialog, and no download starts on that path.
                if (packageModel.getExtraInfo() != null && packageModel.getExtraInfo().minVersion > 5) {
                    Log.v("OnlineThemeListFragment",
                            "theme version is larger than app version, forceUpgrade");
                    final Dialog dialog = new Dialog(getActivity());
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

                    LayoutInflater inflater = LayoutInflater.from(getActivity());
                    View v = inflater.inflate(R.layout.package_upgrade_dialog, null);
                    dialog.setContentView(v);
                    final View cancel = v.findViewById(R.id.cancel);
                    final View confirm = v.findViewById(R.id.confirm);
                    final TextView progressTextView = (TextView) v.findViewById(R.id.progress);
                    final View actionContainer = v.findViewById(R.id.action_container);
                    progressTextView.setVisibility(View.INVISIBLE);

                    // What happens on dismiss, cancel and confirm is left to the three listener
                    // classes. The confirm listener gets the progress text and action container so
                    // it can change the dialog while it works.
                    dialog.setOnDismissListener(new ForceUpgradeDismissListener(this));

                    cancel.setOnClickListener(new ForceUpgradeCancelListener(this, dialog));

                    confirm.setOnClickListener(new ForceUpgradeConfirmListener(this, progressTextView, dialog, actionContainer));

                    dialog.show();
                } else {
                    // Progress, finish and error each go to their own listener; the error listener
                    // also gets the theme id.
                    DownloadTask downloadTask =
                            new DownloadTask(this, packageModel, new DownloadProgressListener(this),
                                    new DownloadFinishListener(this),
                                    new DownloadErrorListener(this, packageModel.getThemeID()));
                    // Stored before start() so any click that arrives while the task runs sees the
                    // field set and is refused.
                    this.downloadTask = downloadTask;
                    if (listener != null && listener.getProgressBar() != null) {
                        listener.getProgressBar().reset();
                        listener.getProgressBar().show();
                        updatePagerItem(10);
                    }
                    // Any existing loader is dropped before the new download starts.
                    loader = null;
                    downloadTask.start();
                }
                return;
            }
        }
    }

    /**
     * Shows nothing when the theme has no extra info. Author and title rows are hidden when their
     * text is empty, and the position must be valid.
     */
    public final void showThemeInfoPopup(View anchor, int position) {
        ThemePackageModel model = getThemeList().get(position);
        ThemeExtraInfo extraInfo = model.getExtraInfo();
        if (extraInfo != null) {
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            View v = inflater.inflate(R.layout.theme_info_popup, null);
            View authorContainer = v.findViewById(R.id.author_container);
            if (TextUtils.isEmpty(extraInfo.author)) {
                authorContainer.setVisibility(View.GONE);
            } else {
                authorContainer.setVisibility(View.VISIBLE);
                TextView tv = (TextView) authorContainer.findViewById(R.id.author);
                tv.setText(extraInfo.author);
            }

            View titleContainer = v.findViewById(R.id.title_container);
            if (TextUtils.isEmpty(extraInfo.title)) {
                titleContainer.setVisibility(View.GONE);
            } else {
                titleContainer.setVisibility(View.VISIBLE);
                TextView tv = (TextView) titleContainer.findViewById(R.id.title);
                tv.setText(extraInfo.title);
            }

            TextView sizeTextView = (TextView) v.findViewById(R.id.theme_size);
            // Bytes shown in megabytes with two decimals; for example 3145728 bytes is 3 divided
            // by 1 gives "3.00MB".
            sizeTextView.setText(String.format("%.2fMB", (float) model.getSize() / (1024 * 1024)));

            TextView typefaceTextView = (TextView) v.findViewById(R.id.theme_typeface);
            Bootstrap bs = Bootstrap.getInstance(getActivity());
            // Stays true when the theme lists no typefaces, or when every listed typeface is
            // already downloaded.
            boolean default_typeface = true;
            int typefaceIds[] = extraInfo.typefaceIds;
            if (typefaceIds != null) {
                for (int typefaceId : typefaceIds) {
                    if (!bs.isTypefaceDownloaded(typefaceId)) {
                        default_typeface = false;
                        break;
                    }
                }
            }
            typefaceTextView.setText(default_typeface ? R.string.noneed_download_typeface : R.string.need_download_typeface);

            PopupWindow popupWindow = new PopupWindow(v,
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setBackgroundDrawable(new ColorDrawable(0));
            // Placed at the top-right of the anchor's window, 20dp from the right edge and 40dp
            // from the top.
            popupWindow.showAtLocation(anchor, Gravity.RIGHT | Gravity.TOP, DimenUtils.dpToPx(20.0F), DimenUtils.dpToPx(40.0F));
        }
    }

    private void showVipShareDialog(ThemePackageModel model) {
        // A new dialog for each locked click; ShareCallback receives its result.
        VipShareDialog dlg = new VipShareDialog(getActivity(), model);
        dlg.setCallback(new ShareCallback(this));
        dlg.show();
    }
}
