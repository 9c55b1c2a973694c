/*
 * Hosts a theme editor: a Stage of elements drawn inside a container, with a DiyController in
 * simple or free mode handling selection, panels and back presses. onCreate builds the stage from
 * one of three sources: a fresh theme, a stored theme loaded by ThemeLoadTask, or the bundle
 * written by onSaveInstanceState. That bundle holds a serialized StageModel, while its bitmap data
 * stays in a static AppState cache. Saving writes the stage into a new theme directory under a
 * fresh UUID on a background task, then runs a callback. The editor ends by returning a result to
 * the caller, or by passing its extras to PasswordSettingActivity with the result forwarded.
 */
package com.yy.only.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.yy.only.account.AccountManager;
import com.yy.only.activity.diy.SimpleDiyController;
import com.yy.only.common.OnlyApplication;
import com.yy.only.diy.DiyElement;
import com.yy.only.diy.Stage;
import com.yy.only.diy.element.lock.DefaultLockElement;
import com.yy.only.diy.element.lock.LockElement;
import com.yy.only.diy.model.StageModel;
import com.yy.only.diy.model.ThemeModel;
import com.yy.only.report.ReportManager;
import com.yy.only.safe1.R;
import com.yy.only.storage.PreferenceStorage;
import com.yy.only.theme.ThemeManager;
import com.yy.only.utils.AppState;
import com.yy.only.utils.BitmapUtils;
import com.yy.only.utils.ChannelUtils;
import com.yy.only.utils.ConfigUtils;
import com.yy.only.utils.DialogBuilder;
import com.yy.only.utils.DimenUtils;
import com.yy.only.utils.FileUtils;
import com.yy.only.utils.RestoreContext;
import com.yy.only.utils.SaveContext;
import com.yy.only.utils.ThemeFileStore;
import com.yy.only.view.LoadingDialog;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.UUID;

public class DiyActivity extends BasicActivity {
    /**
     * Static, so the data written in onSaveInstanceState outlives this instance and can feed the
     * RestoreContext when a recreated instance restores. onDestroy clears it only when the
     * activity is really finishing.
     */
    private static final AppState appState = new AppState();

    /**
     * Only one panel animator is meant to be live at a time: showPanel cancels the hide animator
     * and hidePanel cancels the show animator. Each animator sets its own field back to null when
     * it ends or is cancelled.
     */
    protected ValueAnimator hideAnimator;
    protected ValueAnimator showAnimator;

    private FrameLayout stageContainer;
    private RelativeLayout stageBackgroundBlur;

    private FrameLayout mainMenu;
    private FrameLayout panel;

    private ImageView useButton;
    private View freeModeButton;
    private View backButton;

    Stage stage;
    DiyController controller;

    /**
     * Set once a save has completed, in onPostExecute. It decides whether leaving returns
     * RESULT_OK with the new theme id or just finishes. It survives recreation under
     * BUNDLE_KEY_DID_SAVE_STAGE.
     */
    boolean didModifyStage = false;

    /**
     * Current theme id. It is replaced by a fresh UUID for a new theme and on every save, so it
     * can differ from originalThemeId, which is the id the editor was opened with.
     */
    String themeId;
    private String originalThemeId;
    private long startMillis;
    /**
     * True when the editor started with no id or the NEW_THEME_ID placeholder. onConfirm then
     * saves even if the stage reports no modification.
     */
    private boolean isNewTheme = false;

    /**
     * Stored theme looked up from ThemeManager in initStage; saveTheme sets it back to null.
     */
    ThemeModel theme;
    Bitmap blurBitmap;
    FrameLayout savingProgress;
    LoadingDialog loadingDialog;

    // True for the id of a stored theme, false for empty or placeholder ids
    private static boolean isValidThemeId(String id) {
        return !TextUtils.isEmpty(id) && id.compareTo("NO_THEME_ID") != 0 && id.compareTo("NEW_THEME_ID") != 0;
    }

    private void switchToFreeEditMode() {
        MobclickAgent.onEvent(OnlyApplication.getInstance(), "switch_to_free_edit_mode");
        switchController(false);
    }

    /**
     * Nulls the field after dismissing, so repeated calls do nothing. A dialog that exists but is
     * not showing is left untouched.
     */
    final void dismissLoadingDialog() {
        if (null != loadingDialog && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    public final Stage getStage() {
        return stage;
    }

    public final String getThemeId() {
        return themeId;
    }

    public final FrameLayout getMainMenu() {
        return mainMenu;
    }

    public final FrameLayout getPanel() {
        return panel;
    }

    public final ImageView getUseButton() {
        return useButton;
    }

    public final View getFreeModeButton() {
        return freeModeButton;
    }

    public final View getBackButton() {
        return backButton;
    }

    /**
     * Intent extra choosing the simple controller for a new theme. When the extra is absent it
     * reads as false, which gives free mode.
     */
    private static final String KEY_SIMPLE_DIY_TYPE = "KEY_SIMPLE_DIY_TYPE";

    static final String BUNDLE_KEY_THEME_ID = "BUNDLE_KEY_THEME_ID";
    static final String BUNDLE_KEY_DID_MODIFY_STAGE = "BUNDLE_KEY_DID_MODIFY_STAGE";
    static final String BUNDLE_KEY_DID_SAVE_STAGE = "BUNDLE_KEY_DID_SAVE_STAGE";
    static final String BUNDLE_KEY_STAGE_MODEL = "BUNDLE_KEY_STAGE_MODEL";
    static final String BUNDLE_KEY_IS_NEW_THEME = "BUNDLE_KEY_IS_NEW_THEME";
    static final String BUNDLE_KEY_DIY_CONTROLLER = "BUNDLE_KEY_DIY_CONTROLLER";
    static final String BUNDLE_KEY_DIY_START_MILLIS = "BUNDLE_KEY_DIY_START_MILLIS";
    static final String BUNDLE_KEY_DIY_CONTROLLER_TYPE = "BUNDLE_KEY_DIY_CONTROLLER_TYPE";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // Kept apart from themeId because saving replaces themeId; both ids go back to the caller.
        originalThemeId = intent.getStringExtra("KEY_THEME_ID");

        if (savedInstanceState != null) {
            themeId = savedInstanceState.getString(BUNDLE_KEY_THEME_ID);
            // didModifyStage is read from the DID_SAVE_STAGE key. The DID_MODIFY_STAGE key holds
            // the stage's own modified flag, which initStage reads.
            didModifyStage = savedInstanceState.getBoolean(BUNDLE_KEY_DID_SAVE_STAGE);
            startMillis = savedInstanceState.getLong(BUNDLE_KEY_DIY_START_MILLIS);
        } else {
            themeId = intent.getStringExtra("KEY_THEME_ID");
            didModifyStage = false;
            startMillis = System.currentTimeMillis();
        }

        // A cancelled result is prepared up front. Any finish that skips finishWithResult
        // therefore still reports the original id, the current modified flag and applied = false.
        intent.putExtra("KEY_ORIGINAL_THEME_ID", originalThemeId);
        intent.putExtra("KEY_THEME_MODIFIED", didModifyStage);
        intent.putExtra("KEY_THEME_APPLIED", false);
        setResult(RESULT_CANCELED, intent);

        setContentView(R.layout.diy_editor);
        stageBackgroundBlur = (RelativeLayout) findViewById(R.id.stage_background_blur);
        stageContainer = (FrameLayout) findViewById(R.id.stage_container);
        mainMenu = (FrameLayout) findViewById(R.id.main_menu);
        useButton = (ImageView) findViewById(R.id.diy_use_btn);
        freeModeButton = findViewById(R.id.diy_free_mode);
        backButton = findViewById(R.id.back_button);
        savingProgress = (FrameLayout) findViewById(R.id.saving_progress);
        // Consuming every touch lets the saving overlay block the editor while the background
        // write runs. Its visibility also gates both back paths.
        savingProgress.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View arg0, MotionEvent arg1) {
                return true;
            }
        });
        savingProgress.setVisibility(View.INVISIBLE);

        // A tap outside the stage clears the selection, collapses the panel and shows the main
        // menu again.
        stageBackgroundBlur.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (controller != null) {
                    controller.clearSelection();
                }

                hidePanel();
                mainMenu.setVisibility(View.VISIBLE);
            }
        });

        // The controller may consume a stage tap. Otherwise the tap replaces the current
        // controller with a new free-mode controller.
        stageContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (controller != null) {
                    if (controller.handleStageClick(stage)) {
                        return;
                    }
                }

                switchController(false);
            }
        });

        useButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onConfirm();
            }
        });

        freeModeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                switchToFreeEditMode();
            }
        });

        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same flow as onBackPressed: the save choice finishes with a result once the
                // write completes.
                if (savingProgress.getVisibility() != View.VISIBLE) {
                    if (controller == null || !controller.handleBackPressed()) {
                        if (stage != null && stage.isModified()) {
                            DialogBuilder dialog = new DialogBuilder(DiyActivity.this);
                            dialog.setMessage(getString(R.string.save_theme_tips));
                            dialog.setLeftButton(getString(R.string.giveup), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (didModifyStage) {
                                        finishWithResult();
                                    } else {
                                        DiyActivity.this.finish();
                                    }
                                }
                            });
                            dialog.setRightButton(getString(R.string.save), new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface arg0, int arg1) {
                                    saveTheme(true, new Runnable() {
                                        @Override
                                        public void run() {
                                            finishWithResult();
                                        }
                                    });
                                }
                            }).setHighlightButton(1);
                            dialog.create().show();
                        } else {
                            if (didModifyStage) {
                                finishWithResult();
                            } else {
                                DiyActivity.this.finish();
                            }
                        }
                    }
                }

            }
        });
        // The decor view is measured at full screen size before any layout pass. This gives
        // stageContainer a measured width and height, which initStage passes to the Stage
        // constructor.
        int widthMeasureSpec = MeasureSpec.makeMeasureSpec(DimenUtils.getScreenWidth(), MeasureSpec.EXACTLY);
        int heightMeasureSpec = MeasureSpec.makeMeasureSpec(DimenUtils.getScreenHeight(), MeasureSpec.EXACTLY);
        getWindow().getDecorView().measure(widthMeasureSpec, heightMeasureSpec);
        if (savedInstanceState != null) {
            initStage(savedInstanceState);
        } else {
            initStage(null);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * The old controller is destroyed before the new one is created and started. The panel is then
     * taken from DiyController.getPanelContainer().
     */
    private void switchController(boolean simpleMode) {
        if (controller != null) {
            controller.destroy();
        }

        if (simpleMode) {
            controller = new SimpleDiyController(this);
        } else {
            controller = new FreeDiyController(this);
        }

        controller.start();
        setPanel(DiyController.getPanelContainer());
    }

    public final void setPanel(FrameLayout panel) {
        this.panel = panel;
    }

    public final void onConfirm() {
        if (controller != null) {
            controller.clearSelection();
        }

        // If there is nothing to write (stage unmodified and theme not new), the editor goes
        // straight to the plugin check. Otherwise it saves with exitEditor false and continues
        // from the save callback.
        if (!stage.isModified() && !isNewTheme) {
            checkLolPluginAndExit();
        } else {
            saveTheme(false, new Runnable() {
                @Override
                public void run() {
                    checkLolPluginAndExit();
                }
            });
        }
    }

    /**
     * Saves the stage as a new theme. A fresh UUID becomes themeId, its directory is recreated,
     * and the stage serializes synchronously into a SaveContext. The flush, old-theme cleanup and
     * model export then run on an AsyncTask, and postExecuteCallback runs on the UI thread
     * afterwards. With exitEditor false, resources are copied from the old stage directory; with
     * true, the background element is cleared instead.
     */
    protected final void saveTheme(final boolean exitEditor, final Runnable postExecuteCallback) {
        if (controller != null) {
            controller.onSaveStarted();
        }
        final String oldThemeID = themeId;
        // The old theme directory is deleted only when the editor stays open and the account's
        // theme records do not contain the old id. A recorded theme therefore keeps its files,
        // while an unrecorded earlier save is replaced.
        final boolean needDeleteOldTheme = AccountManager.getInstance().getThemeRecords().contains(oldThemeID) == false && !exitEditor;
        final String oldStageDirPath = FileUtils.getStageDir(oldThemeID);

        theme = null;
        // Because every save uses a new id, the write never lands in the old stage directory,
        // which the copy below still reads from.
        themeId = UUID.randomUUID().toString();
        stage.setThemeId(themeId);

        // Any directory already present for the new id is removed first, so the theme starts from
        // an empty directory.
        FileUtils.delete(FileUtils.getThemeDir(themeId));
        FileUtils.createThemeDir(themeId);
        if (!exitEditor) {
            stage.copyResourcesFrom(oldStageDirPath);
        } else {
            stage.getBackgroundElement().clear();
        }

        final SaveContext saveContext = new SaveContext(new ThemeFileStore(themeId));
        final HashSet<Integer> usedResources = new HashSet<Integer>();
        // usedResources collects the resource ids this save refers to. The background task later
        // drops style sets that are not in it.
        final StageModel stageModel = (StageModel) stage.saveToTheme(saveContext, usedResources);

        // Shown before the task starts, so touches and back presses stay blocked until
        // onPostExecute hides the overlay.
        savingProgress.setVisibility(View.VISIBLE);
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                saveContext.flush();

                // isValidThemeId prevents a delete for an empty or placeholder id.
                if (needDeleteOldTheme && isValidThemeId(oldThemeID)) {
                    FileUtils.delete(FileUtils.getThemeDir(oldThemeID));
                }

                stageModel.clearUnusedStageElementStyleSets(usedResources);
                // The export runs after the cleanup, so the written model keeps only the style
                // sets that are in use.
                stageModel.exportModel(FileUtils.getThemeDir(themeId), themeId);
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                // Set only after the export has finished, so a result that reports a modified
                // theme always follows a completed write.
                didModifyStage = true;
                savingProgress.setVisibility(View.INVISIBLE);

                if (postExecuteCallback != null) {
                    postExecuteCallback.run();
                }
            }
        }.execute();
    }

    /**
     * Writes the outcome into the launching intent and returns RESULT_OK. The new theme id and
     * editing duration are added only when a save happened, and only then does the stored success
     * counter go up by one.
     */
    final void finishWithResult() {
        Intent intent = getIntent();
        intent.putExtra("KEY_THEME_MODIFIED", didModifyStage);
        intent.putExtra("KEY_THEME_APPLIED", false);
        if (didModifyStage) {
            intent.putExtra("KEY_THEME_ID", stage.getThemeId());
            intent.putExtra("KEY_DIY_DURATION", System.currentTimeMillis() - startMillis);
            // 制作皮肤成功次数+1
            long diyCount = PreferenceStorage.getLong("PREFERENCE_KEY_DIY_SUCCESS_TIMES",
                    0L);
            PreferenceStorage.putLong("PREFERENCE_KEY_DIY_SUCCESS_TIMES", diyCount + 1);
        }
        intent.putExtra("KEY_ORIGINAL_THEME_ID", originalThemeId);
        setResult(RESULT_OK, intent);

        DiyActivity.this.finish();
    }

    /**
     * A missing lock element only shows a tip; the exit continues either way. Both dialog buttons
     * end in openPasswordSetting: the right one directly, the left one after LolSettingsActivity
     * returns to onActivityResult with request code 9.
     */
    final void checkLolPluginAndExit() {
        // The tip check runs only when theme is set. That happens for a stored theme in initStage
        // or after a bundle restore; saveTheme resets theme to null.
        if (theme != null) {
            LockElement lockElement = (LockElement) stage.getLockElement();
            if (lockElement == null) {
                Toast.makeText(this, getString(R.string.add_lock_tips), Toast.LENGTH_SHORT).show();
            }
        }

        // element type 134 needs the LoL plugin
        if (!ChannelUtils.getChannel().equals("google")
                && theme.getStageModel().hasType(134) && !ConfigUtils.isLolPluginEnabled()) {
            // The left button opens LolSettingsActivity with request code 9. The highlighted
            // choice is button 0.
            DialogBuilder dialog = new DialogBuilder(this);

            dialog.setMessage(getString(R.string.enable_lol_plugin))
                    .setLeftButton(getString(R.string.lol_open_atonce), new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(DiyActivity.this, LolSettingsActivity.class);
                            startActivityForResult(intent, 9);
                        }
                    }).setRightButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            openPasswordSetting();
                        }
                    }).setHighlightButton(0);
            dialog.create().show();
        } else {
            openPasswordSetting();
        }
    }

    /**
     * Hands the editor's outcome to PasswordSettingActivity. All launch extras are copied first,
     * then the theme id, modified flag and original id overwrite their entries.
     * FLAG_ACTIVITY_FORWARD_RESULT passes the caller's result request on, so the result set by the
     * new activity reaches the caller after this editor finishes.
     */
    final void openPasswordSetting() {
        Intent intent = new Intent(DiyActivity.this, PasswordSettingActivity.class);
        intent.putExtras(getIntent().getExtras());

        intent.putExtra("KEY_THEME_ID", themeId);
        intent.putExtra("KEY_THEME_MODIFIED", didModifyStage);
        intent.putExtra("KEY_ORIGINAL_THEME_ID", originalThemeId);
        // As in finishWithResult, the duration and success counter are recorded only after a save.
        if (didModifyStage) {
            intent.putExtra("KEY_DIY_DURATION", System.currentTimeMillis() - startMillis);
            // 制作皮肤成功次数+1
            long diyCount = PreferenceStorage.getLong("PREFERENCE_KEY_DIY_SUCCESS_TIMES",
                    0L);
            PreferenceStorage.putLong("PREFERENCE_KEY_DIY_SUCCESS_TIMES", diyCount + 1);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        startActivity(intent);
        DiyActivity.this.finish();
    }

    /**
     * Builds the stage from one of three sources. A new theme gets a fresh UUID, the bundled
     * background image, a default lock element and a controller chosen from the intent. A stored
     * theme has its images loaded by ThemeLoadTask while a non-cancelable loading dialog blocks
     * input. The saved bundle gives the model bytes, the cached data and the controller state.
     */
    private void initStage(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            Log.v("DiyActivity", "initStage from intent");

            // A missing id or the NEW_THEME_ID placeholder means a new theme. This local shadows
            // the field until it is copied below.
            boolean isNewTheme = TextUtils.isEmpty(themeId) || themeId.equals("NEW_THEME_ID");
            if (isNewTheme) {
                themeId = UUID.randomUUID().toString();
            }
            this.isNewTheme = isNewTheme;

            stage = new Stage(this, stageContainer.getMeasuredWidth(),
                    stageContainer.getMeasuredHeight());
            if (isNewTheme) {
                ReportManager.getInstance().reportThemeCreated(this, themeId);
            }
            stage.setThemeId(themeId);
            stage.setControlType(0);
            stageContainer.addView(stage.getView());

            if (isNewTheme) {
                stage.getBackgroundElement().setBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.new_theme_bg));

                DefaultLockElement lockElement = new DefaultLockElement(this);
                stage.addElement(lockElement, -1);

                // Reset after the default background and lock element are added, so leaving
                // without edits raises no save prompt.
                stage.setModified(false);

                addElementFromIntent();
            } else {
                // If the theme or its model is missing, the stage stays empty and no loading
                // dialog appears.
                theme = ThemeManager.getInstance().getTheme(themeId);

                if (theme != null && theme.getStageModel() != null) {
                    final StageModel stageModel = theme.getStageModel();

                    ArrayList<String> satPaths = new ArrayList<String>();
                    satPaths.addAll(stageModel.getImagePaths());
                    String packageName = theme.themeID;
                    new ThemeLoadTask(this, satPaths, packageName, stageModel).execute();

                    loadingDialog = new LoadingDialog(this);
                    loadingDialog.setCancelable(false);
                    loadingDialog.show();

                }
            }
        } else {
            Log.v("DiyActivity", "initStage from saved bundle");
            isNewTheme = savedInstanceState.getBoolean(BUNDLE_KEY_IS_NEW_THEME, false);

            stage = new Stage(this, stageContainer.getMeasuredWidth(),
                    stageContainer.getMeasuredHeight());
            stage.setControlType(0);
            stageContainer.addView(stage.getView());

            // The bytes come from StageModel.toBytes in onSaveInstanceState and are read back with
            // Java serialization. Element data comes from the static appState cache through the
            // RestoreContext.
            byte[] data = savedInstanceState.getByteArray(BUNDLE_KEY_STAGE_MODEL);
            try {
                StageModel stageModel = (StageModel) new ObjectInputStream(
                        new ByteArrayInputStream(data)).readObject();
                themeId = stageModel.getThemeID();
                theme = ThemeManager.getInstance().getTheme(themeId);
                stage.setThemeId(themeId);

                RestoreContext restoreContext = new RestoreContext();
                restoreContext.setSource(appState.getCache());
                stage.restore(stageModel, restoreContext);
                // The saved modified flag is applied after restore, so the stage reports the same
                // state it had before recreation.
                stage.setModified(savedInstanceState.getBoolean(BUNDLE_KEY_DID_MODIFY_STAGE));

                int type = savedInstanceState.getInt(BUNDLE_KEY_DIY_CONTROLLER_TYPE);

                // 0 stands for the simple controller, matching onSaveInstanceState; any other
                // value restores free mode.
                boolean isSimpleType = type == 0;
                switchController(isSimpleType);
                controller.restoreState(savedInstanceState.getBundle(BUNDLE_KEY_DIY_CONTROLLER));
            } catch (IOException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Picks the simple or free controller from the intent. For ACTION_ADD_ELEMENT_AND_MODIFY it
     * builds the element class named in the intent through its Context constructor, adds the
     * element to the stage and opens it for editing. Any reflection or cast failure is printed and
     * leaves the stage without the element.
     */
    final void addElementFromIntent() {
        boolean isSimpleType = getIntent()
                .getBooleanExtra(KEY_SIMPLE_DIY_TYPE, false);
        switchController(isSimpleType);
        if ("ACTION_ADD_ELEMENT_AND_MODIFY".equals(getIntent().getAction())) {
            Class<?> elementClass = (Class<?>) getIntent().getSerializableExtra("EXTRA_NEW_ELEMENT_CLASS");
            if (elementClass != null) {
                try {
                    DiyElement newElement = (DiyElement) elementClass.getConstructor(
                            Context.class).newInstance(this);
                    stage.addElement(newElement, -1);

                    controller.editElement(newElement);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 9 comes from the LolSettingsActivity started in checkLolPluginAndExit. Whatever
        // its result code, the exit continues to password setting. All other codes go to the
        // controller.
        if (requestCode == 9) {
            MobclickAgent.onEvent(OnlyApplication.getInstance(), "lol_negative_add");
            openPasswordSetting();
        } else if (controller != null) {
            controller.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onBackPressed() {
        // No back navigation while a save is in progress.
        if (savingProgress.getVisibility() == View.VISIBLE) {
            return;
        }

        if (controller != null && controller.handleBackPressed()) {
            return;
        }

        // A modified stage prompts the user. Giving up still returns a result if an earlier save
        // happened; saving uses exitEditor true and then finishes with a result.
        if (stage != null && stage.isModified()) {
            DialogBuilder dialog = new DialogBuilder(this);
            dialog.setMessage(getString(R.string.save_theme_tips));
            dialog.setLeftButton(getString(R.string.giveup), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (didModifyStage) {
                        finishWithResult();
                    } else {
                        DiyActivity.this.finish();
                    }
                }
            });
            dialog.setRightButton(getString(R.string.save), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    saveTheme(true, new Runnable() {
                        @Override
                        public void run() {
                            finishWithResult();
                        }
                    });
                }
            }).setHighlightButton(1);
            dialog.create().show();
        } else {
            if (didModifyStage) {
                finishWithResult();
            } else {
                // With nothing saved, default back handling finishes with the RESULT_CANCELED
                // prepared in onCreate.
                super.onBackPressed();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (stage != null) {
            stage.release();
        }

        // appState holds the data needed for recreation. It is kept when the destroy is only a
        // recreation and freed when the activity is really finishing.
        if (isFinishing()) {
            Log.v("DiyActivity", "onDestroy when finish activity, free the memory cache");
            appState.clear();
        }
    }

    /**
     * Renders the stage background into a bitmap the size of stageBackgroundBlur, blurs it with a
     * ratio based on the container height, and sets it as the backdrop. The panel gets a
     * BlurPanelDrawable with the same ratio and the given stage height. Example: a container 1280
     * px tall gives 320 / 1280 = 0.25.
     */
    public final void updateBackground(int stageHeight) {
        float blurRatio = 320f / stageContainer.getMeasuredHeight();
        final int width = stageBackgroundBlur.getMeasuredWidth();
        final int height = stageBackgroundBlur.getMeasuredHeight();
        Bitmap blur = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas();
        canvas.setBitmap(blur);
        stage.getBackgroundElement().draw(canvas, width, height);
        canvas.setBitmap(null);

        blurBitmap = BitmapUtils.blur(blur, blurRatio);
        stageBackgroundBlur.setBackgroundDrawable(new BitmapDrawable(getResources(), blurBitmap));

        panel.setBackgroundDrawable(new BlurPanelDrawable(this, blurRatio, stageHeight));
    }

    /**
     * Puts view into the panel and animates the panel height from its current value to the target
     * over 300 ms. For WRAP_CONTENT the view is first measured at the panel width with unbounded
     * height. The controller's extra height is always added, so a controller must be set. Example:
     * a view measuring 400 with an extra height of 60 gives 460.
     */
    public final void showPanel(View view, int height) {
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, height);

        if (height == FrameLayout.LayoutParams.WRAP_CONTENT) {
            view.measure(MeasureSpec.makeMeasureSpec(panel.getWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(FrameLayout.LayoutParams.MATCH_PARENT,
                            MeasureSpec.UNSPECIFIED));

            height = view.getMeasuredHeight();
        }

        height += controller.getPanelExtraHeight();

        int start = panel.getHeight();
        int end = height;

        // Cancelling the hide animator runs its listener, which empties and hides the panel. That
        // runs before the new view is added below, so the new content is not wiped.
        if (hideAnimator != null) {
            hideAnimator.cancel();
            hideAnimator = null;
        }

        if (showAnimator == null) {
            showAnimator = ValueAnimator.ofInt(start, end);
            showAnimator.setInterpolator(new DecelerateInterpolator(2f));
            showAnimator.setDuration(300);
            showAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int value = (Integer) animation.getAnimatedValue();
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) panel
                            .getLayoutParams();
                    params.width = FrameLayout.LayoutParams.MATCH_PARENT;
                    params.height = value;
                    params.gravity = Gravity.BOTTOM;
                    panel.setLayoutParams(params);
                }
            });
            showAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    showAnimator = null;
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    showAnimator = null;
                }
            });
        }

        panel.removeAllViews();
        panel.addView(view, params);
        panel.setVisibility(View.VISIBLE);

        showAnimator.start();
    }

    /**
     * Collapses the panel from its current height to 0 over 300 ms. When the animation ends or is
     * cancelled, the overlay views are restacked and the panel is hidden, set to zero height and
     * emptied.
     */
    public final void hidePanel() {
        int height = panel.getHeight();
        int start = height;
        int end = 0;

        // The grow is stopped first so it cannot keep resizing the panel during the collapse.
        if (showAnimator != null) {
            showAnimator.cancel();
            showAnimator = null;
        }

        if (hideAnimator == null) {
            hideAnimator = ValueAnimator.ofInt(start, end);
            hideAnimator.setInterpolator(new DecelerateInterpolator(2f));
            hideAnimator.setDuration(300);
            hideAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int value = (Integer) animation.getAnimatedValue();
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) panel
                            .getLayoutParams();
                    params.width = FrameLayout.LayoutParams.MATCH_PARENT;
                    params.height = value;
                    params.gravity = Gravity.BOTTOM;
                    panel.setLayoutParams(params);
                }
            });
            hideAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationCancel(Animator animation) {
                    // Each view brought to the front lands above the previous ones, so the back
                    // button ends on top, then the free-mode button, then the panel, the menu and
                    // the blur backdrop.
                    stageBackgroundBlur.bringToFront();
                    mainMenu.bringToFront();
                    panel.bringToFront();
                    freeModeButton.bringToFront();
                    backButton.bringToFront();

                    panel.setVisibility(View.INVISIBLE);
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) panel
                            .getLayoutParams();
                    params.width = FrameLayout.LayoutParams.MATCH_PARENT;
                    params.height = 0;
                    panel.setLayoutParams(params);

                    panel.removeAllViews();
                    hideAnimator = null;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    stageBackgroundBlur.bringToFront();
                    mainMenu.bringToFront();
                    panel.bringToFront();
                    freeModeButton.bringToFront();
                    backButton.bringToFront();

                    panel.setVisibility(View.INVISIBLE);
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) panel
                            .getLayoutParams();
                    params.width = FrameLayout.LayoutParams.MATCH_PARENT;
                    params.height = 0;
                    panel.setLayoutParams(params);

                    panel.removeAllViews();
                    hideAnimator = null;
                }
            });
        }

        hideAnimator.start();
    }

    /**
     * Snapshot for recreation. Ids, flags and the controller type go into the bundle as small
     * values, and the stage model goes in as serialized bytes. The element data is written into
     * the static appState cache instead. The elapsed time is logged.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        long start = System.currentTimeMillis();

        outState.putString(BUNDLE_KEY_THEME_ID, themeId);
        outState.putBoolean(BUNDLE_KEY_DID_SAVE_STAGE, didModifyStage);
        outState.putLong(BUNDLE_KEY_DIY_START_MILLIS, startMillis);

        // 0: simple controller, 1: free controller
        outState.putInt(BUNDLE_KEY_DIY_CONTROLLER_TYPE,
                (controller instanceof SimpleDiyController) ? 0 : 1);

        outState.putBoolean(BUNDLE_KEY_DID_MODIFY_STAGE, stage.isModified());
        outState.putBoolean(BUNDLE_KEY_IS_NEW_THEME, isNewTheme);

        // Clearing first drops data from any earlier snapshot, so the cache holds only what this
        // save writes.
        appState.clear();
        SaveContext saveContext = new SaveContext(appState);
        HashSet<Integer> usedResources = new HashSet<Integer>();
        StageModel stageModel = (StageModel) stage.save(saveContext, usedResources);
        saveContext.flush();

        outState.putByteArray(BUNDLE_KEY_STAGE_MODEL, stageModel.toBytes());

        if (controller != null) {
            Bundle controllerBundle = new Bundle();
            controller.saveState(controllerBundle);
            outState.putBundle(BUNDLE_KEY_DIY_CONTROLLER, controllerBundle);
        }

        long end = System.currentTimeMillis();
        Log.v("DiyActivity", "onSaveInstanceState: " + (end - start));
    }
}
