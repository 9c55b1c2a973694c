/*
 * Shows a theme's lock stage over a dimmed full-screen frame and makes the user enter a password
 * twice on whatever lock element that stage holds: first to set it, then to confirm it. onCreate
 * loads the stage's images in the background behind a loading dialog, and the static helpers then
 * fill in the stage, its lock element and the hint text on the activity passed to them.
 * onPasswordEntered switches between the two steps through the shared fields mode, savedPassword
 * and completed. On a match it stores the password, makes the theme current, caches warmed-up
 * bitmaps and then continues to startLockAndFinish, which starts the locker service and returns
 * RESULT_OK.
 */
package com.yy.only.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.yy.only.account.AccountManager;
import com.yy.only.common.OnlyApplication;
import com.yy.only.diy.DiyElement;
import com.yy.only.diy.PlaceholderElement;
import com.yy.only.diy.Stage;
import com.yy.only.diy.element.lock.DigitLockElement;
import com.yy.only.diy.element.lock.DragLockElement;
import com.yy.only.diy.element.lock.LockCallback;
import com.yy.only.diy.element.lock.LockElement;
import com.yy.only.diy.element.lock.PasswordLockElement;
import com.yy.only.diy.element.lock.PatternLockElement;
import com.yy.only.diy.element.lock.SlideLockElement;
import com.yy.only.diy.element.plugin.LoLPluginElement;
import com.yy.only.diy.model.ElementModel;
import com.yy.only.diy.model.StageModel;
import com.yy.only.diy.model.ThemeModel;
import com.yy.only.diy.model.ThemePackageModel;
import com.yy.only.guide.GuideManager;
import com.yy.only.notification.ActionNotifier;
import com.yy.only.notification.NotificationHelper;
import com.yy.only.report.ReportManager;
import com.yy.only.safe1.R;
import com.yy.only.service.LockerService;
import com.yy.only.storage.PreferenceStorage;
import com.yy.only.theme.ThemeManager;
import com.yy.only.utils.DimenUtils;
import com.yy.only.utils.RomUtils;
import com.yy.only.view.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * Receives each finished input from the lock element through LockCallback.onPasswordEntered, once
 * setupLockElement has registered this activity as the element's callback.
 */
public class PasswordSettingActivity extends BasicActivity implements LockCallback {
    public static final String KEY_THEME_ID = "KEY_THEME_ID";
    /**
     * When this extra equals REASON_RESET, onCreate skips the theme-apply report.
     */
    public static final String KEY_REASON = "REASON";
    public static final String REASON_RESET = "REASON_RESET";
    private static final String TAG = "PasswordSettingActivity";
    // first entry of the password
    private static final int MODE_INITIALIZE = 0;
    // confirmation of the password
    private static final int MODE_CONFIRMING = 1;

    /**
     * Shown and made non-cancelable in onCreate, then closed through dismissLoadingDialog.
     */
    com.yy.only.view.LoadingDialog loadingDialog;

    /**
     * Created once and reused, so a second call to addPlaceholderElement adds the same instance
     * again instead of making a new one.
     */
    PlaceholderElement extraElement;

    Stage stageView;

    TextView hintView;
    FrameLayout contentLayout;
    LockElement lockElement;
    /**
     * Stays -1 until setMode runs, and getTipText and onPasswordEntered do nothing useful while it
     * is -1.
     */
    int mode = -1;
    String themeId;
    ThemeModel themeModel;
    /**
     * Holds the first entry so the confirmation step can compare against it; it stays empty when
     * the lock element needs no password.
     */
    private String savedPassword = "";
    ContinueReceiver unlockReceiver;
    /**
     * Set by startLockAndFinish after the locker service is started, and cleared again in
     * onResume.
     */
    boolean lockStarted = false;
    /**
     * Set after the first successful confirmation, so any later entry on the confirming step is
     * ignored and the theme is not applied twice.
     */
    private boolean completed = false;

    /**
     * Created while the activity is instantiated, so ContinueRunnable posts run on the main
     * thread.
     */
    private Handler handler = new Handler();

    /**
     * Appends a LoL plugin element only if all three hold: the theme is a LoL theme, the stage has
     * no element of type 134 yet, and the preference flag is on; -1 adds it at the end of the
     * stage.
     */
    static void addLolPluginIfNeeded(PasswordSettingActivity activity) {
        if (activity.themeModel.isLol() && !activity.themeModel.getStageModel().hasType(134)
                && PreferenceStorage.getBoolean("PREFS_KEY_ENABLE_LOL_PLUGIN", false)) {
            LoLPluginElement element = new LoLPluginElement(activity);
            element.setDefaultImage(BitmapFactory.decodeResource(activity.getResources(), R.drawable.lol_head_1_big));
            activity.stageView.addElement(element, -1);
        }
    }

    static void addPlaceholderElement(PasswordSettingActivity activity) {
        if (activity.extraElement == null) {
            activity.extraElement = new PlaceholderElement(activity);
        }
        activity.stageView.addElement(activity.extraElement, -1);
    }

    /**
     * Ends the activity if the stage has no lock element; otherwise it takes the element for
     * callbacks, adds a white hint text centred horizontally at the top of the content frame, and
     * chooses the first step.
     */
    static void setupLockElement(PasswordSettingActivity activity) {
        activity.lockElement = (LockElement) activity.stageView.getLockElement();
        if (activity.lockElement == null) {
            activity.finish();
        } else {
            activity.lockElement.setLockCallback(activity);
            activity.hintView = new TextView(activity);
            activity.hintView.setTextColor(Color.rgb(254, 254, 254));
            activity.hintView.setTextSize(0,
                    activity.getResources().getDimensionPixelSize(R.dimen.password_text_hint_size));
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-2, -2, 1);
            activity.contentLayout.addView(activity.hintView, params);
            activity.hintView.setText(activity.getTipText());
            activity.lockElement.getElementView().getViewTreeObserver()
                    .addOnGlobalLayoutListener(new LockLayoutListener(activity));
            // A lock that needs no password starts directly on the confirming step, where
            // onPasswordEntered accepts any input.
            if (activity.lockElement.needsPassword()) {
                activity.setMode(MODE_INITIALIZE);
            } else {
                activity.setMode(MODE_CONFIRMING);
            }
            // A color of -1 is opaque white (0xFFFFFFFF), which matches the hint text over the
            // dark background; setupElementDefaults does the same for the remaining lock types.
            switch (activity.lockElement.getElementType()) {
                case 34:
                    ((SlideLockElement) activity.lockElement).setColor(-1);
                    break;
                case 36:
                    ((PasswordLockElement) activity.lockElement).setColor(-1);
                    break;
                default:
                    break;
            }
            activity.setupElementDefaults();
        }
    }

    static void dismissLoadingDialog(PasswordSettingActivity activity) {
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }
    }

    /**
     * Turns notifications back on, asks LockerService to lock with EXTRA_LOCK_FLAG false, and
     * returns the launching intent with KEY_THEME_APPLIED set to true, which
     * QuickChangeThemeActivity checks in its result handler.
     */
    static void startLockAndFinish(PasswordSettingActivity activity) {
        ActionNotifier.getInstance().setEnabled(true);
        NotificationHelper.getInstance().setEnabled(true);
        Intent intent = new Intent(activity, LockerService.class);
        intent.setAction("com.yy.only.ACTION_LOCK");
        intent.putExtra(LockerService.EXTRA_LOCK_FLAG, false);
        activity.startService(intent);
        activity.lockStarted = true;
        Intent resultIntent = activity.getIntent();
        resultIntent.putExtra("KEY_THEME_APPLIED", true);
        activity.setResult(RESULT_OK, resultIntent);
        activity.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // Sets a cancelled result first, so every early finish, such as a missing theme or a
        // missing lock element, reports cancellation to the caller.
        setResult(RESULT_CANCELED, intent);
        // Listens for ACTION_LOCK_SCREEN_CONTINUE for the whole life of the activity; onDestroy
        // unregisters it, including after the early finish below.
        if (unlockReceiver == null) {
            unlockReceiver = new ContinueReceiver(this, (byte) 0);
            IntentFilter filter = new IntentFilter();
            filter.addAction("ACTION_LOCK_SCREEN_CONTINUE");
            registerReceiver(unlockReceiver, filter);
        }
        contentLayout = new FrameLayout(this);
        contentLayout.setBackgroundColor(Color.argb(200, 0, 0, 0));
        setContentView(contentLayout);

        // Expects the launching intent to carry an extras bundle that holds KEY_THEME_ID.
        themeId = intent.getExtras().getString(KEY_THEME_ID);
        String reason = intent.getExtras().getString(KEY_REASON);

        themeModel = ThemeManager.getInstance().getThemeModel(themeId);
        if (themeModel == null || themeModel.getStageModel() == null) {
            finish();
            return;
        }

        StageModel stageModel = themeModel.getStageModel();
        int width = DimenUtils.getScreenWidth();
        int height = DimenUtils.getScreenHeight();

        stageView = new Stage(this, width, height);
        stageView.setThemeId(themeId);
        stageView.setDisplayMode(2);

        StageModel originalModel = themeModel.getStageModel();
        // Passes a copy of the stage's image paths together with the stage model to
        // ResourceLoadTask; the stage is filled only after that task finishes.
        ArrayList<String> files = new ArrayList<String>();
        files.addAll(originalModel.getImagePaths());
        new ResourceLoadTask(this, files, originalModel).execute(stageModel);

        String tip = getString(R.string.loading_theme_resources);
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setCancelable(false);
        loadingDialog.show();

        if (!REASON_RESET.equals(reason)) {
            ReportManager.getInstance().reportThemeApply(this, themeId);
        }
    }

    /**
     * Sets the drag, pattern and digit lock types to white; the digit lock gets all twelve of its
     * keys colored one by one.
     */
    void setupElementDefaults() {
        switch (lockElement.getElementType()) {
            case 38:
                DragLockElement dragLockView = (DragLockElement) lockElement;
                dragLockView.setPrimaryColor(-1);
                dragLockView.setSecondaryColor(-1);
                break;
            case 32:
                ((PatternLockElement) lockElement).setColor(-1);
                break;
            case 37:
                DigitLockElement digitLockView = (DigitLockElement) lockElement;
                for (int i = 0; i < 12; i++) {
                    digitLockView.setKeyColor(i, -1);
                }
                break;
        }
    }

    /**
     * Keeps the field, the lock element's step and the hint text in step; it needs lockElement and
     * hintView, so it works only after setupLockElement.
     */
    private void setMode(int mode) {
        this.mode = mode;
        lockElement.setStep(mode);
        hintView.setText(getTipText());
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (lockStarted) {
            lockStarted = false;
        }
    }

    @Override
    protected void onStop() {
        Log.i(TAG, "onStop");
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        Log.i(TAG, "onDestroy");
        super.onDestroy();
        // Detaches the callback before dropping the element so no later input reaches a destroyed
        // activity, then releases the stage and the receiver; the null checks cover an early
        // finish in onCreate.
        if (lockElement != null) {
            lockElement.setLockCallback(null);
            lockElement = null;
        }

        if (stageView != null) {
            stageView.release();
            stageView = null;
        }

        if (unlockReceiver != null) {
            unregisterReceiver(unlockReceiver);
            unlockReceiver = null;
        }
    }

    @Override
    public final void onPasswordEntered(String password) {
        switch (mode) {
            case MODE_INITIALIZE:
                savedPassword = password;
                lockElement.onPasswordSet();
                lockElement.resetInput();
                setMode(MODE_CONFIRMING);
                break;
            case MODE_CONFIRMING:
                if (!completed) {
                    // The comparison ignores case, so "abc" confirms "ABC"; a lock without a
                    // password always passes and stores the empty savedPassword.
                    if (!lockElement.needsPassword() || password.compareToIgnoreCase(savedPassword) == 0) {
                        lockElement.showSuccess();
                        ThemeManager.changeThemePassword(themeId, savedPassword);
                        ThemeManager.changeCurrentTheme(themeId);

                        Intent intent = getIntent();
                        ThemePackageModel model = (ThemePackageModel) intent
                                .getSerializableExtra("KEY_THEME_PACKAGE_MODEL");
                        if (model != null) {
                            boolean modified = intent.getBooleanExtra("KEY_THEME_MODIFIED",
                                    false);
                            boolean original = intent.getBooleanExtra("KEY_ORIGINAL_THEME",
                                    false);
                            // Adds the package to the account's theme history only when it is
                            // neither an original theme nor a modified one.
                            if (!original && !modified) {
                                AccountManager.getInstance().getThemeHistory().add(model);
                            }
                        }
                        // Walks models and stage elements side by side, stopping at the shorter
                        // list; a placeholder has no model, so the element iterator steps past it
                        // once to keep each model paired with its own element.
                        LinkedList<ElementModel> models =
                                themeModel.getStageModel().getElementModels();
                        LinkedList<DiyElement> diyElements = stageView.getElements();
                        Iterator<ElementModel> modelIterator = models.iterator();
                        Iterator<DiyElement> diyElementIterator = diyElements.iterator();

                        HashMap<String, Bitmap> hashMap = new HashMap<>();
                        while (modelIterator.hasNext() && diyElementIterator.hasNext()) {
                            ElementModel elementModel = modelIterator.next();
                            DiyElement diyElement = diyElementIterator.next();
                            if (diyElement.getClass().equals(PlaceholderElement.class)) {
                                diyElement = diyElementIterator.next();
                            }
                            diyElement.warmup(elementModel, hashMap);
                        }
                        // Stores the bitmaps gathered by warmup under this theme id.
                        OnlyApplication.getInstance().getAppState()
                                .cacheBitmaps(themeId, hashMap);

                        // On special ROMs, if the guide is needed, only the guide flag is stored
                        // and nothing continues from here; in all other cases the continue step
                        // runs after 50 ms.
                        if (RomUtils.isSpecialRom()) {
                            if (GuideManager.needShowGuide(true)) {
                                PreferenceStorage.putBoolean("KEY_OF_DISPLAY_GUIDE_STEPS", true);
                            } else {
                                PreferenceStorage.putBoolean("KEY_OF_DISPLAY_GUIDE_STEPS", false);
                                handler.postDelayed(new ContinueRunnable(this), 50L);
                            }
                        } else {
                            handler.postDelayed(new ContinueRunnable(this), 50L);
                        }
                        completed = true;
                    } else {
                        lockElement.showError();
                        lockElement.resetInput();
                        setMode(MODE_INITIALIZE);
                    }
                }
                break;
            default:
                break;
        }

    }

    /**
     * Returns an empty string when there is no lock element or its type is not listed; the pattern
     * and password types give a "set" or "confirm" text depending on the current step.
     */
    final String getTipText() {
        if (lockElement != null) {
            switch (lockElement.getElementType()) {
                case 32:
                    return (mode == MODE_INITIALIZE) ? getString(R.string.set_pattern_lock_tips)
                            : getString(R.string.confirm_pattern_lock_tips);
                case 38:
                    return getString(R.string.drag_to_unlock_screen);
                case 34:
                    return getString(R.string.slide_to_unlock_tips);
                case 35:
                    return getString(R.string.free_slide_to_unlock_tips);
                case 36:
                case 37:
                    return (mode == MODE_INITIALIZE) ? getString(R.string.set_password_lock_password_tips)
                            : getString(R.string
                            .comfirm_password_lock_password_tips);
                default:
                    break;
            }
        }
        return "";
    }

}
