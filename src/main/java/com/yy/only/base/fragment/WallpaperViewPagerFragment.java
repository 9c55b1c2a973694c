/*
 * Shows wallpapers as full-screen pages in a ScrollableViewPager and runs page actions: apply,
 * download, share, delete, set as desktop wallpaper and an info popup. newInstance copies
 * wallpaper models and ad items into two lists, and pager positions map back to wallpaper indexes
 * through AdProviderHelper.getAdLimit with the ad count. The static helpers take the fragment as
 * an argument, and createPageView wires each page's buttons to listener objects carrying the page
 * position. Apply and download share downloadTask, whose progress is shown in downloadProgress
 * while the window ignores touches. Results reach the host activity through the FragmentCallback
 * set in onAttach.
 */
package com.yy.only.base.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.yy.only.base.R;
import com.yy.only.base.ad.provider.AdProviderHelper;
import com.yy.only.base.manager.AdItem;
import com.yy.only.base.manager.ThemeManager;
import com.yy.only.base.utils.ImageLoader;
import com.yy.only.base.utils.ScreenUtils;
import com.yy.only.base.utils.StoragePaths;
import com.yy.only.base.view.FitScaleImageView;
import com.yy.only.base.view.LockLoadingView;
import com.yy.only.base.view.ProgressView;
import com.yy.only.base.view.ScrollableViewPager;
import com.yy.only.base.view.TapListener;
import com.yy.only.diy.WallpaperExtraInfo;
import com.yy.only.diy.model.WallpaperModel;

import java.util.ArrayList;
import java.util.List;

import rx.schedulers.Schedulers;

public class WallpaperViewPagerFragment extends Fragment {
    /**
     * Wallpaper models filled once by newInstance; page builders and actions index it by wallpaper
     * position.
     */
    final ArrayList<WallpaperModel> wallpaperModels = new ArrayList<WallpaperModel>();
    /**
     * Ad items filled once by newInstance. createAdView indexes it directly, and its size is
     * combined with the pager position to find a wallpaper index.
     */
    final ArrayList<AdItem> viewProviders = new ArrayList<AdItem>();
    private int currentPosition;
    /**
     * Holds the running apply or download task. hideDownloadProgress and cancelDownload reset it
     * to null, and a new apply or download replaces it.
     */
    WallpaperApplyHelper downloadTask;

    /**
     * Host activity when it implements FragmentCallback, otherwise null; every use checks for null
     * because onDetach clears it.
     */
    FragmentCallback callback;
    ImageLoader imageLoader = new ImageLoader();
    com.yy.only.base.view.LockLoadingDialog loadingDialog;
    Context context;
    /**
     * Share dialog created on the first share and reused after that, with only the wallpaper
     * swapped in.
     */
    com.yy.only.base.share.WallpaperShareDialog shareHelper;
    /**
     * Bound in onCreateView and null before it, which is why updateDownloadProgress checks for
     * null.
     */
    ProgressView downloadProgress;

    /**
     * "NO_THEME_ID" is the marker for no applied wallpaper. cancelApply stores it in
     * ThemeManager, and this field keeps the id that was applied before.
     */
    String themeId = "NO_THEME_ID";
    ScrollableViewPager viewPager;
    PagerAdapter pagerAdapter;

    /**
     * Builds one wallpaper page. Its buttons get listeners carrying this position, and their
     * visibility depends on mode and on whether this wallpaper is the current one.
     */
    static View createPageView(WallpaperViewPagerFragment fragment, ViewGroup group, int position) {
        WallpaperModel model = fragment.wallpaperModels.get(position);
        String wallpaperId = model.getWallpaperId();
        ViewGroup pageView = (ViewGroup) LayoutInflater.from(fragment.getActivity())
                .inflate(R.layout.large_view_pager_item, group, false);
        FitScaleImageView thumbnail = (FitScaleImageView) pageView.findViewById(R.id.large_thumbnail);
        thumbnail.setFitEnabled(true);
        thumbnail.setAspectRatio(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight());
        View diyCenterButton = pageView.findViewById(R.id.btn_diy_center);
        diyCenterButton.setOnClickListener(new WallpaperDiyCenterClickListener(fragment, position));
        pageView.findViewById(R.id.btn_share).setOnClickListener(new WallpaperShareClickListener(fragment, position));
        View applyCenterButton = pageView.findViewById(R.id.btn_apply_center);
        applyCenterButton.setOnClickListener(new WallpaperApplyCenterClickListener(fragment, position));
        View diyLeftButton = pageView.findViewById(R.id.btn_diy_left);
        diyLeftButton.setOnClickListener(new WallpaperDiyLeftClickListener(fragment, position));
        View resetPwdButton = pageView.findViewById(R.id.btn_reset_pwd);
        View cancelApplyButton = pageView.findViewById(R.id.btn_cancel_apply);
        cancelApplyButton.setOnClickListener(new WallpaperCancelApplyClickListener(fragment));
        pageView.findViewById(R.id.vip_flag).setVisibility(View.INVISIBLE);
        View infoButton = pageView.findViewById(R.id.view_info);
        infoButton.setOnClickListener(new WallpaperInfoClickListener(fragment, position));
        // The info button appears only when mode is not 1 and the model has extra info, the same
        // condition under which showInfoPopup has something to show.
        infoButton.setVisibility(fragment.mode != 1 && model.getWallpaperExtraInfo() != null ? View.VISIBLE : View.GONE);
        View removeButton = pageView.findViewById(R.id.remove_btn);
        // Mode 1 shows the remove button and wires its listener; in other modes the button stays
        // invisible and has no listener.
        removeButton.setVisibility(fragment.mode == 1 ? View.VISIBLE : View.INVISIBLE);
        if (fragment.mode == 1) {
            removeButton.setOnClickListener(new WallpaperRemoveClickListener(fragment, position));
        }
        LockLoadingView loadingView = (LockLoadingView) pageView.findViewById(R.id.thumbnail_loading);
        String middleUrl = model.getMiddleUrl();
        String localPath = StoragePaths.getWallpaperPath(model.getWallpaperId());
        // Prefers the middle-size URL; when it is empty, the image comes from the local wallpaper
        // path, which is also passed as the local copy location.
        String imageUrl = TextUtils.isEmpty(middleUrl) ? localPath : middleUrl;
        fragment.imageLoader.displayImageWithCallback(thumbnail, loadingView, imageUrl, localPath,
                new WallpaperThumbnailLoadCallback(fragment, loadingView, thumbnail, pageView));
        // A tap on the thumbnail runs ReloadRunnable for this fragment.
        thumbnail.setOnTouchListener(new TapListener(new ReloadRunnable(fragment)));
        // For the current wallpaper, cancel and centre DIY are shown; for any other, apply and
        // left DIY are shown. Reset password is invisible in both cases.
        if (ThemeManager.getCurrentWallpaperId().equals(wallpaperId)) {
            resetPwdButton.setVisibility(View.INVISIBLE);
            cancelApplyButton.setVisibility(View.VISIBLE);
            diyCenterButton.setVisibility(View.VISIBLE);
            diyLeftButton.setVisibility(View.INVISIBLE);
            applyCenterButton.setVisibility(View.INVISIBLE);
        } else {
            resetPwdButton.setVisibility(View.INVISIBLE);
            cancelApplyButton.setVisibility(View.INVISIBLE);
            diyCenterButton.setVisibility(View.INVISIBLE);
            diyLeftButton.setVisibility(View.VISIBLE);
            applyCenterButton.setVisibility(View.VISIBLE);
        }
        return pageView;
    }

    /**
     * Starts WallpaperApplyHelper with true; downloadWallpaperAt runs the same helper with false.
     * The new task replaces downloadTask, so cancelDownload reaches only the latest one.
     */
    static void applyWallpaperAt(WallpaperViewPagerFragment fragment, int position) {
        WallpaperModel model = fragment.wallpaperModels.get(position);
        fragment.downloadTask = new WallpaperApplyHelper(fragment, model);
        fragment.downloadTask.applyWallpaper(true);
    }

    /**
     * Does nothing when the wallpaper has no extra info. Author and title rows are hidden when
     * their text is empty, and the size row is always hidden.
     */
    static void showInfoPopup(WallpaperViewPagerFragment fragment, View anchor, int position) {
        WallpaperExtraInfo extraInfo = fragment.wallpaperModels.get(position).getWallpaperExtraInfo();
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
            ((TextView) popupView.findViewById(R.id.theme_size)).setVisibility(View.GONE);
            PopupWindow window = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // Focusable and outside-touchable with a transparent background, so a tap outside the
            // window dismisses the popup.
            window.setFocusable(true);
            window.setOutsideTouchable(true);
            window.setBackgroundDrawable(new ColorDrawable(0));
            // Anchored at the top right, 20 dp from the right edge and 40 dp plus the status bar
            // height from the top.
            window.showAtLocation(anchor, Gravity.TOP | Gravity.RIGHT, ScreenUtils.dpToPx(20.0F),
                    ScreenUtils.dpToPx(40.0F) + ScreenUtils.getStatusBarHeight());
        }
    }

    /**
     * doOnTerminate runs WallpaperRemoveFinishAction after either completion or an error, so the
     * finishing step is not skipped when removal fails.
     */
    static void deleteWallpaper(WallpaperViewPagerFragment fragment, String wallpaperId) {
        // Deletion runs on the io scheduler and its result is observed on the scheduler returned
        // on the Android main thread. The start and finish actions bracket the subscriber.
        rx.Observable.create(new WallpaperRemoveOnSubscribe(fragment, wallpaperId)).subscribeOn(Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .doOnSubscribe(new ShowProgressAction(fragment)).doOnTerminate(new WallpaperRemoveFinishAction(fragment))
                .subscribe(new WallpaperRemoveSubscriber(fragment));
    }

    /**
     * Loads the bitmap file on the io scheduler, and only results that pass BitmapValidFunc on the
     * main thread reach WallpaperSetSubscriber. No terminate action is attached here, unlike
     * deleteWallpaper.
     */
    static void setDesktopWallpaper(WallpaperViewPagerFragment fragment, String wallpaperId) {
        rx.Observable.create(new BitmapFileLoader(fragment, wallpaperId)).subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).filter(new BitmapValidFunc(fragment))
                .doOnSubscribe(new ShowProgressAction(fragment)).subscribe(new WallpaperSetSubscriber(fragment));
    }

    /**
     * The position indexes viewProviders directly, so the caller must pass an ad index, not a
     * pager position.
     */
    static View createAdView(WallpaperViewPagerFragment fragment, ViewGroup group, int position) {
        return fragment.viewProviders.get(position).createView(group);
    }

    static void shareWallpaper(WallpaperViewPagerFragment fragment, int position) {
        WallpaperModel model = fragment.wallpaperModels.get(position);
        // Sharing is skipped when the fragment is not attached, since the dialog needs an
        // activity.
        if (fragment.isAdded() && fragment.getActivity() != null) {
            if (fragment.shareHelper == null) {
                fragment.shareHelper = new com.yy.only.base.share.WallpaperShareDialog(fragment.getActivity());
            }
            fragment.shareHelper.setWallpaper(model);
            fragment.shareHelper.showDialog();
        }
    }

    static void downloadWallpaperAt(WallpaperViewPagerFragment fragment, int position) {
        WallpaperModel model = fragment.wallpaperModels.get(position);
        fragment.downloadTask = new WallpaperApplyHelper(fragment, model);
        fragment.downloadTask.applyWallpaper(false);
    }

    /**
     * While paused this does nothing, leaving progress visible and downloadTask set. Otherwise it
     * hides progress and tells the host the fragment is ready.
     */
    static void finishTask(WallpaperViewPagerFragment fragment) {
        if (!fragment.paused) {
            fragment.hideDownloadProgress();
            if (fragment.callback != null) {
                fragment.callback.onFragmentReady(fragment);
            }
        }
    }

    /**
     * Saves the current wallpaper id into themeId, stores the no-theme marker as the current theme
     * id, then asks the adapter to refresh.
     */
    static void cancelApply(WallpaperViewPagerFragment fragment) {
        fragment.themeId = ThemeManager.getCurrentWallpaperId();
        ThemeManager.setCurrentThemeId("NO_THEME_ID");
        fragment.pagerAdapter.notifyDataSetChanged();
    }

    static void showDownloadProgress(WallpaperViewPagerFragment fragment) {
        // Block touches while the download is running
        fragment.getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        // Called before the task reports progress; reset clears any value left from an earlier
        // download.
        fragment.downloadProgress.setVisibility(View.VISIBLE);
        fragment.downloadProgress.reset();
    }

    /**
     * Reports the applied state to the host. The model is found through the pager's current item:
     * with no ads, getAdLimit is given an ad count of 0.
     */
    static void notifyApplied(WallpaperViewPagerFragment fragment) {
        Intent intent = new Intent();
        intent.putExtra("KEY_THEME_ID", ThemeManager.getCurrentThemeId());
        intent.putExtra("KEY_WALLPAPER_ID", ThemeManager.getCurrentWallpaperId());
        ArrayList<WallpaperModel> models = fragment.wallpaperModels;
        int currentItem = fragment.viewPager.getCurrentItem();
        fragment.wallpaperModels.size();
        intent.putExtra("KEY_WALLPAPER_MODEL",
                models.get(AdProviderHelper.getAdLimit(currentItem, fragment.viewProviders.size())));
        intent.putExtra("KEY_THEME_APPLIED", true);
        intent.putExtra("KEY_THEME_MODIFIED", false);
        if (fragment.callback != null) {
            fragment.callback.onIntent(intent);
        }
    }

    /**
     * Null lists are treated as empty; mode is stored for createPageView, where 1 enables removal.
     */
    public static WallpaperViewPagerFragment newInstance(List<WallpaperModel> models, List<AdItem> adItemList, int mode) {
        WallpaperViewPagerFragment fragment = new WallpaperViewPagerFragment();
        if (models != null) {
            fragment.wallpaperModels.addAll(models);
        }
        if (adItemList != null) {
            fragment.viewProviders.addAll(adItemList);
        }
        fragment.mode = mode;
        return fragment;
    }

    /**
     * The stored value is applied only in onCreateView, so setting it after the view exists does
     * not move the pager.
     */
    public final void setCurrentPosition(int position) {
        currentPosition = position;
    }

    /**
     * Reads the live pager, so it requires onCreateView to have run; before that viewPager is
     * null.
     */
    public final int getCurrentPosition() {
        return viewPager.getCurrentItem();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof FragmentCallback) {
            callback = (FragmentCallback) activity;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        callback = null;
    }

    /**
     * Returns true and shows a toast only when a task existed. That task is cancelled and dropped,
     * so progress and touch blocking still depend on hideDownloadProgress.
     */
    public final boolean cancelDownload() {
        boolean cancelled = false;
        if (downloadTask != null) {
            downloadTask.cancelDownload();
            downloadTask = null;
            showToast(R.string.already_cancel_download);
            cancelled = true;
        }
        return cancelled;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept for showToast, which uses this context rather than getActivity.
        context = getActivity();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wallpaper_view_pager, container, false);
        viewPager = (ScrollableViewPager) view.findViewById(R.id.my_viewpager);
        downloadProgress = (ProgressView) view.findViewById(R.id.wallpaper_download_progress);
        pagerAdapter = new WallpaperViewPagerAdapter(this);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setAdapter(pagerAdapter);
        // Applies the position stored by setCurrentPosition once the adapter is set.
        viewPager.setCurrentItem(currentPosition);
        viewPager.addOnPageChangeListener(new ViewPagerPageListener(this));
        return view;
    }

    /**
     * Touch blocking and the progress view are restored only while attached, but downloadTask is
     * cleared in either case.
     */
    final void hideDownloadProgress() {
        if (isAdded()) {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            downloadProgress.setVisibility(View.INVISIBLE);
            downloadProgress.reset();
        }
        downloadTask = null;
    }

    public final void updateDownloadProgress(int progress) {
        if (downloadProgress != null) {
            downloadProgress.setProgress(progress);
        }
    }

    final void showToast(int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    /**
     * When true, finishTask skips hiding progress and notifying the host.
     */
    boolean paused;
    /**
     * Set by newInstance; 1 shows and wires the remove button and hides the info button.
     */
    int mode;
}
