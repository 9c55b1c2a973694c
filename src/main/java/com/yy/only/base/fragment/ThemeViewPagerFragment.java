/*
 * Shows theme packages one per page in a swipeable pager and lets the user apply, cancel,
 * customise, share, remove or inspect each one. Pages come from createPageView over themePackages
 * or createAdView over viewProviders, and newInstance fills both lists. Button listeners carry
 * this fragment and a position into the static helpers. downloadAndApply goes through
 * startDownload, which blocks window touches until hideDownloadProgress, while applyAt calls
 * applyTheme directly. applyTheme builds a stage off the main thread, and onStageLoaded records
 * the new current theme and reports it through ThemeFragmentCallback.
 */
package com.yy.only.base.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.yy.only.base.R;
import com.yy.only.base.manager.AdItem;
import com.yy.only.base.manager.ThemeManager;
import com.yy.only.base.report.ThemeEventReporter;
import com.yy.only.base.share.PackageShareDialog;
import com.yy.only.base.share.ThemeShareDialog;
import com.yy.only.base.utils.ImageLoader;
import com.yy.only.base.utils.StoragePaths;
import com.yy.only.base.utils.ScreenUtils;
import com.yy.only.base.utils.ThemeShareHistory;
import com.yy.only.base.utils.DiyNavigator;
import com.yy.only.base.utils.TypefaceManager;
import com.yy.only.base.view.FitScaleImageView;
import com.yy.only.base.view.LockLoadingDialog;
import com.yy.only.base.view.LockLoadingView;
import com.yy.only.base.view.ProgressView;
import com.yy.only.base.view.ScrollableViewPager;
import com.yy.only.base.view.TapListener;
import com.yy.only.diy.ThemeExtraInfo;
import com.yy.only.diy.model.StageModel;
import com.yy.only.diy.model.ThemeModel;
import com.yy.only.diy.model.ThemePackageModel;

import java.util.ArrayList;
import java.util.List;

import rx.schedulers.Schedulers;

public class ThemeViewPagerFragment extends Fragment {
    private ThemeDownloadTask downloadTask;
    /**
     * Set by applyTheme and cleared only by resetApplying; while it is true, finishApply does
     * nothing.
     */
    boolean applying;
    ScrollableViewPager viewPager;
    PagerAdapter adapter;
    /**
     * Filled only in newInstance; every position handed to the static helpers indexes this list.
     */
    final ArrayList<ThemePackageModel> themePackages = new ArrayList<ThemePackageModel>();
    final ArrayList<AdItem> viewProviders = new ArrayList<AdItem>();
    int mode;
    ImageLoader imageLoader = new ImageLoader();
    private PackageShareDialog shareDialog;
    LockLoadingDialog loadingDialog;
    /**
     * Holds the theme id that was current just before the last apply or cancel, with NO_THEME_ID
     * meaning none.
     */
    String appliedThemeId = "NO_THEME_ID";
    /**
     * Non-null only while attached to an activity that implements ThemeFragmentCallback, so each
     * use checks for null.
     */
    ThemeFragmentCallback listener;
    private ProgressView progressView;
    /**
     * Holds the apply pipeline so onDetach can unsubscribe it and StageLoadedAction never runs
     * after detach.
     */
    private rx.Subscription subscription;

    /**
     * Button visibility depends on whether the page's theme is current at build time. For the
     * current theme, cancel-apply and the centre DIY button show. For any other theme, the left
     * DIY and centre apply buttons show. Reset password is always hidden.
     */
    static View createPageView(ThemeViewPagerFragment fragment, ViewGroup container, int position) {
        ThemePackageModel theme = fragment.themePackages.get(position);
        String themeId = theme.getThemeID();
        ViewGroup itemView = (ViewGroup) LayoutInflater.from(fragment.getActivity())
                .inflate(R.layout.large_view_pager_item, container, false);
        FitScaleImageView thumbnail = (FitScaleImageView) itemView.findViewById(R.id.large_thumbnail);
        thumbnail.setFitEnabled(true);
        thumbnail.setAspectRatio(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight());
        View diyCenterBtn = itemView.findViewById(R.id.btn_diy_center);
        diyCenterBtn.setOnClickListener(new DiyCenterClickListener(fragment, position));
        itemView.findViewById(R.id.btn_share).setOnClickListener(new ShareClickListener(fragment, position));
        View applyCenterBtn = itemView.findViewById(R.id.btn_apply_center);
        applyCenterBtn.setOnClickListener(new ApplyCenterClickListener(fragment, position));
        View diyLeftBtn = itemView.findViewById(R.id.btn_diy_left);
        diyLeftBtn.setOnClickListener(new DiyLeftClickListener(fragment, position));
        View resetPwdBtn = itemView.findViewById(R.id.btn_reset_pwd);
        resetPwdBtn.setOnClickListener(new ResetPasswordClickListener(fragment, position));
        View cancelApplyBtn = itemView.findViewById(R.id.btn_cancel_apply);
        cancelApplyBtn.setOnClickListener(new CancelApplyClickListener(fragment));
        // The VIP badge shows only for a VIP theme that ThemeShareHistory has not recorded as
        // shared.
        itemView.findViewById(R.id.vip_flag)
                .setVisibility(theme.isVip() && !ThemeShareHistory.getInstance().isShared(theme.getThemeID())
                        ? View.VISIBLE : View.INVISIBLE);
        View infoBtn = itemView.findViewById(R.id.view_info);
        infoBtn.setOnClickListener(new InfoClickListener(fragment, position));
        // The info button needs extra info and is hidden in mode 2, which shows the remove button
        // instead.
        infoBtn.setVisibility(fragment.mode != 2 && theme.getExtraInfo() != null ? View.VISIBLE : View.GONE);
        View removeBtn = itemView.findViewById(R.id.remove_btn);
        removeBtn.setVisibility(fragment.mode == 2 ? View.VISIBLE : View.INVISIBLE);
        if (fragment.mode == 2) {
            removeBtn.setOnClickListener(new RemoveClickListener(fragment, position));
        }
        LockLoadingView loadingView = (LockLoadingView) itemView.findViewById(R.id.thumbnail_loading);
        String thumbUrl = theme.getThumbUrl();
        String localThumbPath = StoragePaths.getSmallSnapshotPath(theme.getThemeID());
        // With no thumbnail URL the local snapshot path is used, which is also passed as the
        // second path to the loader.
        if (TextUtils.isEmpty(thumbUrl)) {
            thumbUrl = localThumbPath;
        }
        fragment.imageLoader.displayImageWithCallback(thumbnail, loadingView, TextUtils.isEmpty(thumbUrl) ? localThumbPath : thumbUrl,
                localThumbPath, new ThumbnailLoadCallback(fragment, loadingView, thumbnail, itemView));
        thumbnail.setOnTouchListener(new TapListener(new ThumbnailTapCallback(fragment)));
        if (ThemeManager.getCurrentThemeId().equals(themeId)) {
            resetPwdBtn.setVisibility(View.INVISIBLE);
            cancelApplyBtn.setVisibility(View.VISIBLE);
            diyCenterBtn.setVisibility(View.VISIBLE);
            diyLeftBtn.setVisibility(View.INVISIBLE);
            applyCenterBtn.setVisibility(View.INVISIBLE);
        } else {
            resetPwdBtn.setVisibility(View.INVISIBLE);
            cancelApplyBtn.setVisibility(View.INVISIBLE);
            diyCenterBtn.setVisibility(View.INVISIBLE);
            diyLeftBtn.setVisibility(View.VISIBLE);
            applyCenterBtn.setVisibility(View.VISIBLE);
        }
        return itemView;
    }

    static void downloadAndOpen(ThemeViewPagerFragment fragment, int position) {
        fragment.startDownload(fragment.themePackages.get(position), true);
    }

    /**
     * Does nothing when the theme has no extra info. Author and title rows are hidden when their
     * text is empty, and the size is divided by 1024 twice, so 3145728 shows as 3.00MB.
     */
    static void showThemeInfoPopup(ThemeViewPagerFragment fragment, View anchor, int position) {
        ThemePackageModel theme = fragment.themePackages.get(position);
        ThemeExtraInfo extraInfo = theme.getExtraInfo();
        if (extraInfo != null) {
            View popupView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.theme_info_popup, null);
            View authorContainer = popupView.findViewById(R.id.author_container);
            if (TextUtils.isEmpty(extraInfo.author)) {
                authorContainer.setVisibility(View.GONE);
            } else {
                authorContainer.setVisibility(View.VISIBLE);
                ((TextView) authorContainer.findViewById(R.id.author)).setText(extraInfo.author);
            }
            View titleContainer = popupView.findViewById(R.id.title_container);
            if (TextUtils.isEmpty(extraInfo.title)) {
                titleContainer.setVisibility(View.GONE);
            } else {
                titleContainer.setVisibility(View.VISIBLE);
                ((TextView) titleContainer.findViewById(R.id.title)).setText(extraInfo.title);
            }
            ((TextView) popupView.findViewById(R.id.theme_size))
                    .setText(String.format("%.2fMB", Float.valueOf(theme.getSize() / 1024.0F / 1024.0F)));
            // typefacesReady stays true when no typeface ids are listed, and one unavailable id is
            // enough to show the need-download text.
            TextView typefaceView = (TextView) popupView.findViewById(R.id.theme_typeface);
            TypefaceManager typefaceManager = TypefaceManager.getInstance(fragment.getActivity());
            int[] typefaceIds = extraInfo.typefaceIds;
            boolean typefacesReady = true;
            if (typefaceIds != null) {
                for (int typefaceId : typefaceIds) {
                    if (!typefaceManager.isAvailable(typefaceId)) {
                        typefacesReady = false;
                        break;
                    }
                }
            }
            typefaceView.setText(typefacesReady ? R.string.noneed_download_typeface : R.string.need_download_typeface);
            // -2 is WRAP_CONTENT. Focusable plus outside-touchable with a transparent background
            // drawable lets a touch outside the popup dismiss it.
            PopupWindow popup = new PopupWindow(popupView, -2, -2);
            popup.setFocusable(true);
            popup.setOutsideTouchable(true);
            popup.setBackgroundDrawable(new ColorDrawable(0));
            // Places the popup 20dp from the right edge and 40dp below the status bar.
            popup.showAtLocation(anchor, Gravity.TOP | Gravity.RIGHT, ScreenUtils.dpToPx(20.0F),
                    ScreenUtils.dpToPx(40.0F) + ScreenUtils.getStatusBarHeight());
        }
    }

    /**
     * Saves the previous current id, makes the stage's theme current, and sends a result marked
     * applied and not modified. ApplyDoneTask is posted 1500 ms later on the calling thread's
     * looper, which is the main thread when called from StageLoadedAction.
     */
    static void onStageLoaded(ThemeViewPagerFragment fragment, StageModel stage, ThemePackageModel theme) {
        fragment.appliedThemeId = ThemeManager.getCurrentThemeId();
        ThemeManager.setCurrentThemeId(stage.getThemeID());
        Intent intent = new Intent();
        intent.putExtra("KEY_THEME_PACKAGE_MODEL", theme);
        intent.putExtra("KEY_THEME_ID", theme.getThemeID());
        intent.putExtra("KEY_SERVER_ID", theme.getServerID());
        intent.putExtra("KEY_THEME_APPLIED", true);
        intent.putExtra("KEY_THEME_MODIFIED", false);
        if (fragment.listener != null) {
            fragment.listener.onIntentResult(intent);
        }
        new Handler().postDelayed(new ApplyDoneTask(fragment), 1500L);
    }

    /**
     * The progress view is hidden first, which also clears the window's touch block. When opening
     * for DIY, the editor opens only if ThemeManager knows the theme after ensureLoaded; otherwise
     * nothing further happens.
     */
    static void onDownloadFinished(ThemeViewPagerFragment fragment, ThemePackageModel theme, boolean openAfterDownload) {
        fragment.hideDownloadProgress();
        if (openAfterDownload) {
            if (theme != null && !TextUtils.isEmpty(theme.getThemeID())) {
                ThemeManager.ensureLoaded();
                if (ThemeManager.getThemeModel(theme.getThemeID()) != null) {
                    DiyNavigator.openDiy(fragment.getActivity(), theme.getThemeID(), theme, true);
                    ThemeEventReporter.getInstance().editTheme(fragment.getActivity(), theme.getThemeID());
                    fragment.finishApply();
                }
            }
        } else {
            fragment.applyTheme(theme);
        }
    }

    static void removeTheme(ThemeViewPagerFragment fragment, String themeId) {
        rx.Observable.create(new RemoveThemeTask(fragment, themeId)).compose(new RemoveThemeTransformer(fragment))
                .subscribe(new RemoveThemeResultAction(fragment));
    }

    static void setDesktopWallpaper(ThemeViewPagerFragment fragment, String themeId) {
        // Wallpaper work runs on the io scheduler and its result on the main thread.
        // WallpaperProgressAction runs when subscribe is called, before the io work starts.
        rx.Observable.create(new ThemePreviewSubscriber(fragment, themeId)).subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .doOnSubscribe(new WallpaperProgressAction(fragment)).subscribe(new WallpaperResultAction(fragment));
    }

    static View createAdView(ThemeViewPagerFragment fragment, ViewGroup container, int position) {
        return fragment.viewProviders.get(position).createView(container);
    }

    static void downloadAndApply(ThemeViewPagerFragment fragment, int position) {
        fragment.startDownload(fragment.themePackages.get(position), false);
    }

    static void applyAt(ThemeViewPagerFragment fragment, int position) {
        fragment.applyTheme(fragment.themePackages.get(position));
    }

    static void showToast(ThemeViewPagerFragment fragment, int resId) {
        Toast.makeText(fragment.getContext(), resId, Toast.LENGTH_SHORT).show();
    }

    /**
     * Clears the current theme and tells the adapter its data changed so the pages can show the
     * un-applied state.
     */
    static void cancelApply(ThemeViewPagerFragment fragment) {
        fragment.appliedThemeId = ThemeManager.getCurrentThemeId();
        ThemeManager.setCurrentThemeId("NO_THEME_ID");
        fragment.adapter.notifyDataSetChanged();
    }

    /**
     * Clears the applying flag and always returns false.
     */
    static boolean resetApplying(ThemeViewPagerFragment fragment) {
        fragment.applying = false;
        return false;
    }

    /**
     * Copies the given lists' contents into the final lists, and a null list leaves its list
     * empty. mode 2 shows a remove button on each page, hides the info button and offers upload
     * when sharing.
     */
    public static ThemeViewPagerFragment newInstance(List<ThemePackageModel> themePackages, List<AdItem> viewProviders, int mode) {
        ThemeViewPagerFragment f = new ThemeViewPagerFragment();
        if (themePackages != null) {
            f.themePackages.addAll(themePackages);
        }
        if (viewProviders != null) {
            f.viewProviders.addAll(viewProviders);
        }
        f.mode = mode;
        return f;
    }
    /**
     * This must be set before onCreateView, which is where the pager is moved to this page.
     */
    private int initialPage;

    public final void setInitialPage(int page) {
        initialPage = page;
    }

    /**
     * This needs onCreateView to have run, since viewPager is set there.
     */
    public final int getCurrentPosition() {
        return viewPager.getCurrentItem();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof ThemeFragmentCallback) {
            listener = (ThemeFragmentCallback) activity;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        listener = null;
    }

    /**
     * Returns true and shows a toast only when a download task was running, and stops and drops
     * that task.
     */
    public final boolean cancelDownload() {
        if (downloadTask != null) {
            downloadTask.stop();
            downloadTask = null;

            Toast.makeText(getActivity(), getActivity().getString(R.string.already_cancel_download),
                    Toast.LENGTH_SHORT).show();
            return true;
        }
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_theme_view_pager, container, false);

        viewPager = (ScrollableViewPager) v.findViewById(R.id.my_viewpager);
        progressView = (ProgressView) v.findViewById(R.id.theme_download_progress);
        adapter = new ThemePagerAdapter(this);
        viewPager.setAdapter(adapter);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(initialPage);
        viewPager.addOnPageChangeListener(new ThemePageChangeListener(this));
        return v;
    }

    /**
     * This is skipped while an apply is in progress. Otherwise it hides the progress view and
     * notifies the listener.
     */
    final void finishApply() {
        if (!applying) {
            hideDownloadProgress();
            if (listener != null) {
                listener.onFragmentAttached(this);
            }
        }
    }

    /**
     * A VIP theme that has not been shared opens the share-to-unlock dialog. Any other theme drops
     * its unconfirmed share record and reuses one PackageShareDialog, which shows the upload
     * button in mode 2.
     */
    public final void shareTheme(int position) {
        final ThemePackageModel theme = themePackages.get(position);
        if (theme.isVip() && !ThemeShareHistory.getInstance().isShared(theme.getThemeID())) {
            new ThemeShareDialog(getActivity(), theme).show();
        } else {
            ThemeShareHistory.getInstance().removeUnconfirmed(theme.getThemeID());
            if (isAdded() && getActivity() != null) {
                if (shareDialog == null) shareDialog = new PackageShareDialog(getActivity());
                shareDialog.setThemePackage(theme);
                if (mode == 2) {
                    shareDialog.showUploadButton();
                } else {
                    shareDialog.getShareText();
                }
                shareDialog.showSendButton();
                shareDialog.showDialog();
            }
        }
    }

    /**
     * Checks run in order: the VIP gate, then the version gate, then the download. A theme whose
     * minVersion is above 5 (for example 6) gets the upgrade dialog and is not downloaded, while
     * minVersion 5 downloads.
     */
    final void startDownload(ThemePackageModel theme, final boolean openAfterDownload) {
        // A VIP theme that has not been shared opens the share-to-unlock dialog and is not
        // downloaded, applied or opened for DIY.
        if (theme.isVip() && !ThemeShareHistory.getInstance().isShared(theme.getThemeID())) {
            new ThemeShareDialog(getActivity(), theme).show();
            return;
        }
        if (theme.getExtraInfo() != null && theme.getExtraInfo().minVersion > 5) {
            Log.v("ThemeViewPagerFragment", "theme version is larger than app version, forceUpgrade");
            final Dialog dialog = new Dialog(getActivity());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.package_upgrade_dialog, null);
            dialog.setContentView(rootView);

            View cancelBtn = rootView.findViewById(R.id.cancel);
            View confirmBtn = rootView.findViewById(R.id.confirm);
            TextView progressBar = (TextView) rootView.findViewById(R.id.progress);
            View btnContainer = rootView.findViewById(R.id.action_container);
            progressBar.setVisibility(View.INVISIBLE);
            cancelBtn.setOnClickListener(new DialogCancelListener(this, dialog));
            dialog.show();
        } else {
            ThemeManager.ensureLoaded();
            ThemeModel themeModel = ThemeManager.getThemeModel(theme.getThemeID());
            // True when the theme already has a local model with a stage, and it is passed to the
            // download task.
            boolean isAdded = themeModel != null && themeModel.getStageModel() != null;
            downloadTask = new ThemeDownloadTask(this, getActivity(), theme, isAdded, new RefreshPagerTask(this), new RefreshPagerDelayedTask(this),
                    new ApplyThemeTask(this, theme, openAfterDownload));
            downloadTask.start();
            if (getActivity() != null) {
                // Blocks all touches on the activity window during the download, until
                // hideDownloadProgress clears the flag.
                getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                progressView.setVisibility(View.VISIBLE);
                progressView.reset();
            }
        }
    }

    /**
     * applying becomes true even for a null theme, and stays true until resetApplying runs.
     * ThemeToStageMapper runs on the subscribing thread, StageSelector on the io scheduler, and
     * StageLoadedAction on the main thread.
     */
    private void applyTheme(ThemePackageModel theme) {
        applying = true;
        if (theme != null) {
            subscription = rx.Observable.just(theme).map(new ThemeToStageMapper(this))
                    .observeOn(Schedulers.io())
                    .map(new StageSelector(this)).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new StageLoadedAction(this, theme));
        }
    }

    final void hideDownloadProgress() {
        // After detach there is no window to update, but downloadTask is cleared either way.
        if (getActivity() != null && isAdded()) {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            progressView.setVisibility(View.INVISIBLE);
            progressView.reset();
        }
        downloadTask = null;
    }

    public final void setDownloadProgress(int progress) {
        if (progressView != null) {
            progressView.setProgress(progress);
        }
    }
}
