/*
 * Theme editor screen: it reads a theme id from the launching intent, builds a DiyStage sized to
 * the measured stage container, loads the theme, then installs one of two editors (SimpleDiyFlow
 * or DiyEditionController). A new theme loads on the main thread. An existing one loads on an io
 * thread behind a progress dialog, and the editor starts when that load ends. Editors call back
 * through the getters and through showMenuPanel/hideMenuPanel, which animate the panel container's
 * height. Saving writes the stage under a fresh UUID through SaveStageTask while an overlay blocks
 * input. The result intent reports the modified and applied flags and the ids.
 */
package com.yy.only.base.activity;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.umeng.analytics.MobclickAgent;
import com.yy.only.base.BaseApplication;
import com.yy.only.base.R;
import com.yy.only.base.diy.BackgroundElement;
import com.yy.only.base.diy.DiyStage;
import com.yy.only.base.editor.DiyEditionController;
import com.yy.only.base.editor.ElementEditor;
import com.yy.only.base.editor.SimpleDiyFlow;
import com.yy.only.base.manager.ThemeManager;
import com.yy.only.base.report.ThemeEventReporter;
import com.yy.only.base.utils.BitmapSaveQueue;
import com.yy.only.base.utils.DiskResourceStorage;
import com.yy.only.base.utils.ImageUtil;
import com.yy.only.base.utils.MessageDialog;
import com.yy.only.base.utils.ScreenUtils;
import com.yy.only.base.utils.StoragePaths;
import com.yy.only.base.view.LockLoadingDialog;
import com.yy.only.diy.model.StageModel;

import java.util.HashSet;
import java.util.UUID;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DiyActivity extends BaseDiyActivity
{
	/**
	 * Intent extra keys. The launching intent supplies the theme, wallpaper, element type and
	 * simple-mode flag, and the same intent is returned as the result with the modified, applied,
	 * original id and duration extras added.
	 */
	public static final String KEY_THEME_ID = "KEY_THEME_ID";
	public static final String KEY_THEME_MODIFIED = "KEY_THEME_MODIFIED";
	public static final String KEY_THEME_APPLIED = "KEY_THEME_APPLIED";
	public static final String KEY_ORIGINAL_THEME_ID = "KEY_ORIGINAL_THEME_ID";
	public static final String KEY_ELEMENT_TYPE = "KEY_ELEMENT_TYPE";
	public static final String KEY_DIY_DURATION = "KEY_DIY_DURATION";
	public static final String KEY_SIMPLE_DIY_TYPE = "KEY_SIMPLE_DIY_TYPE";
	public static final String NEW_THEME_ID = "NEW_THEME_ID";
	public static final String KEY_WALLPAPER_ID = "KEY_WALLPAPER_ID";
	/**
	 * At most one of these two stays non-null after a showMenuPanel or hideMenuPanel call, because
	 * each call cancels and clears the other.
	 */
	protected ValueAnimator showAnimator;
	protected ValueAnimator hideAnimator;
	DiyStage stage;
	/**
	 * Current stage id: replaced by a random UUID for a new theme in onCreate and again on every
	 * saveTheme, while originalThemeId keeps the value the intent gave.
	 */
	String themeId;
	private String originalThemeId;
	ElementEditor editor;

	private RelativeLayout blurBackground;
	private FrameLayout stageContainer;
	private FrameLayout menuContainer;
	private FrameLayout panelContainer;
	private ImageView useButton;
	private View freeModeButton;
	private View backButton;
	private View titleBar;

	/**
	 * Set only through markModified and read when finishing, so an earlier completed save still
	 * reports its new theme id to the caller.
	 */
	boolean modified = false;
	boolean newTheme = false;
	private long startTime;

	Bitmap blurBitmap;

	FrameLayout savingProgress;

	LockLoadingDialog progressDialog;

	/**
	 * Sets the theme's rendered stage as the desktop wallpaper and toasts the outcome.
	 */
	static void startIdTask(DiyActivity activity, String id)
	{
		Observable.create(new ThemeBitmapSubscriber(activity, id)).subscribe(new WallpaperResultSubscriber(activity));
	}

	static void applyCurrentTheme(DiyActivity activity, boolean startMain)
	{
		// Clears any element selection before the stage is checked or saved.
		if (activity.editor != null)
		{
			activity.editor.resetSelection();
		}
		// An unchanged, previously saved theme needs no save: its id becomes the current theme and
		// the activity finishes with RESULT_OK and applied=true. Otherwise saveTheme writes a copy
		// and applies it asynchronously.
		if (!activity.stage.hasModifications() && !activity.newTheme)
		{
			ThemeManager.setCurrentThemeId(activity.stage.getStageId());
			activity.finishWithApplied();
			activity.finish();
		}
		else
		{
			activity.saveTheme(false, true, startMain);
		}
	}

	static boolean isValidThemeId(String id)
	{
		// compareTo(...) != 0 acts as !equals here; for example "" gives false, "NO_THEME_ID"
		// gives false, NEW_THEME_ID gives false, and a UUID string gives true.
		return !TextUtils.isEmpty(id) && id.compareTo("NO_THEME_ID") != 0 && id.compareTo(NEW_THEME_ID) != 0;
	}

	static void switchToFreeEditMode(DiyActivity activity)
	{
		MobclickAgent.onEvent(BaseApplication.getContext(), "switch_to_free_edit_mode");
		activity.switchEditor(false);
	}

	static boolean markModified(DiyActivity activity)
	{
		// Always returns true, whatever the previous value of the flag.
		activity.modified = true;
		return true;
	}

	static void hideSavingProgress(DiyActivity activity)
	{
		activity.savingProgress.setVisibility(View.INVISIBLE);
	}

	static void dismissProgressDialog(DiyActivity activity)
	{
		// The reference is cleared only when the dialog was showing; a dialog that exists but is
		// hidden keeps its reference.
		if (activity.progressDialog != null && activity.progressDialog.isShowing())
		{
			activity.progressDialog.dismiss();
			activity.progressDialog = null;
		}
	}

	static void showProgressDialog(DiyActivity activity)
	{
		// The dialog cannot be cancelled with back, so it stays up until dismissProgressDialog
		// runs.
		activity.progressDialog = new LockLoadingDialog(activity);
		activity.progressDialog.setCancelable(false);
		activity.progressDialog.show();
	}

	@Override
	public final DiyStage getDiyStage()
	{
		return this.stage;
	}

	@Override
	public final String getThemeModel()
	{
		return this.themeId;
	}

	@Override
	public final FrameLayout getMainMenuLayout()
	{
		return this.menuContainer;
	}

	/**
	 * Returns panelContainer, which only setMenuContainer assigns, not the main_menu layout; that
	 * one comes from getMainMenuLayout.
	 */
	@Override
	public final FrameLayout getMenuContainer()
	{
		return this.panelContainer;
	}

	@Override
	public final FrameLayout getStageContainer()
	{
		return this.stageContainer;
	}

	public final View getFreeModeButton()
	{
		return this.freeModeButton;
	}

	@Override
	public final View getBackButton()
	{
		return this.backButton;
	}

	public final View getTitleBar()
	{
		return this.titleBar;
	}

	public final boolean isNewTheme()
	{
		return this.newTheme;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		Intent intent = this.getIntent();
		this.originalThemeId = intent.getStringExtra(KEY_THEME_ID);
		this.themeId = intent.getStringExtra(KEY_THEME_ID);
		String wallpaperId = intent.getStringExtra(KEY_WALLPAPER_ID);

		// The result is preset to RESULT_CANCELED with modified=false and applied=false, so
		// leaving before any save or apply reports a cancel that carries the original id.
		this.modified = false;
		this.startTime = System.currentTimeMillis();
		intent.putExtra(KEY_ORIGINAL_THEME_ID, this.originalThemeId);
		intent.putExtra(KEY_THEME_MODIFIED, this.modified);
		intent.putExtra(KEY_THEME_APPLIED, false);
		this.setResult(RESULT_CANCELED, intent);

		this.setContentView(R.layout.diy_editor);

		this.blurBackground = (RelativeLayout) this.findViewById(R.id.stage_background_blur);
		this.stageContainer = (FrameLayout) this.findViewById(R.id.stage_container);
		this.menuContainer = (FrameLayout) this.findViewById(R.id.main_menu);
		this.useButton = (ImageView) this.findViewById(R.id.diy_use_btn);
		this.freeModeButton = this.findViewById(R.id.diy_free_mode);
		this.backButton = this.findViewById(R.id.back_button);
		this.titleBar = this.findViewById(R.id.title_bar);

		this.savingProgress = (FrameLayout) this.findViewById(R.id.saving_progress);
		// The saving overlay swallows touches while a save runs, and onBackPressed ignores back
		// while it is visible.
		this.savingProgress.setOnTouchListener(new ConsumeTouchListener(this));
		this.savingProgress.setVisibility(View.INVISIBLE);
		this.blurBackground.setOnClickListener(new RetryClickListener(this));
		this.stageContainer.setOnClickListener(new NoOpClickListener(this));
		this.useButton.setOnClickListener(new WallpaperChoiceClickListener(this));
		this.freeModeButton.setOnClickListener(new ActionClickListener(this));
		this.backButton.setOnClickListener(new BackPressClickListener(this));

		// Make sure the measure the device and thus get the width and height
		// If we request the size of any element before we get the measurements,
		// we will get a 0 * 0 size
		int widthSpec = View.MeasureSpec.makeMeasureSpec(ScreenUtils.getScreenWidth(), View.MeasureSpec.EXACTLY);
		int heightSpec = View.MeasureSpec.makeMeasureSpec(ScreenUtils.getScreenHeight(), View.MeasureSpec.EXACTLY);
		this.getWindow().getDecorView().measure(widthSpec, heightSpec);

		// new Theme
		boolean newTheme = false;
		// An empty id or NEW_THEME_ID starts a new theme under a fresh UUID; any other id is
		// loaded as an existing theme.
		if (TextUtils.isEmpty(this.themeId) || this.themeId.equals(DiyActivity.NEW_THEME_ID))
		{
			newTheme = true;
			this.themeId = java.util.UUID.randomUUID().toString();
		}
		this.newTheme = newTheme;

		this.stage = new DiyStage(this, this.stageContainer.getMeasuredWidth(), this.stageContainer.getMeasuredHeight());
		if (newTheme)
			ThemeEventReporter.getInstance().createTheme(this, this.themeId);
		this.stage.setStageId(this.themeId);
		// The stage is sized from the decor measurement above, so its width and height are known
		// before the theme content is added.
		this.stage.setState(0);
		this.stageContainer.addView(this.stage.getStageView());

		if (newTheme)
		{
			// A supplied wallpaper id is loaded as the starting content; otherwise the
			// "NO_THEME_ID" placeholder is loaded. In both cases this runs synchronously and then
			// starts the editor.
			if (wallpaperId != null)
			{
				loadTheme(wallpaperId);
			}
			else
			{
				loadTheme("NO_THEME_ID");
			}
		}
		else
		{
			// ThemeStageMapper runs on the io thread. The progress dialog is shown on subscribe,
			// and the editor is started on terminate, which covers both success and error.
			Observable.just(this.themeId)
					  .map(new ThemeStageMapper(this))
					  .subscribeOn(Schedulers.io())
					  .observeOn(AndroidSchedulers.mainThread())
					  .doOnSubscribe(new ShowProgressDialogAction(this))
					  .doOnTerminate(new StartEditorAction(this))
					  .subscribe(new StageSubscriber(this));
		}
	}

	private void switchEditor(boolean simple)
	{
		// The old editor is released before its replacement is built, so only one editor is ever
		// set up.
		if (this.editor != null)
		{
			this.editor.release();
		}
		if (simple)
		{
			this.editor = new SimpleDiyFlow(this);
		}
		else
		{
			this.editor = new DiyEditionController(this);
		}
		this.editor.setUpEditor();
		// Runs after setUpEditor. setOverlayColor draws on panelContainer, which only
		// setMenuContainer assigns.
		this.setOverlayColor(ElementEditor.getOverlayColor());
	}

	@Override
	public final void setMenuContainer(FrameLayout panelContainer)
	{
		this.panelContainer = panelContainer;
		if (this.panelContainer != null)
		{
			this.panelContainer.setOnTouchListener(new NoTouchListener(this));
		}
	}

	final void finishWithApplied()
	{
		Intent intent = this.getIntent();
		intent.putExtra(KEY_THEME_MODIFIED, this.modified);
		intent.putExtra(DiyActivity.KEY_THEME_APPLIED, true);
		this.setResult(RESULT_OK, intent);
	}

	protected final void saveTheme(boolean addCache, boolean apply, boolean startMain)
	{
		// The cache flag is inverted before it reaches SaveStageTask, so addCache=false passes
		// true.
		final boolean addCacheC = !addCache;
		final boolean applyWallpaperC = apply;
		final boolean startMainActivity = startMain;
		final String lastId = this.themeId;

		if (this.editor != null)
		{
			this.editor.resetSelection();
		}

		// The old background path is resolved from lastId before the id changes, because after the
		// change it would point into the new theme's directory.
		final String originalBackgroundPath = StoragePaths.getBkgFilePath(lastId);

		// Every save writes to a new UUID directory. lastId is still handed to the task, so the
		// previous theme can be found.
		this.themeId = java.util.UUID.randomUUID().toString();
		this.stage.setStageId(this.themeId);

		// Clears any leftover shaped-image directory under the new id, then creates fresh theme
		// directories before any bitmap is written.
		StoragePaths.deleteRecursively(StoragePaths.getThemeShapedImageDir(this.themeId));
		StoragePaths.createThemeDirectories(this.themeId);

		// A background that is not a custom image reuses the file from the previous theme
		// directory.
		if (!this.stage.findBackgroundElement().isCustomImage())
		{
			this.stage.reuseBackgroundImage(originalBackgroundPath);
		}

		BitmapSaveQueue bitmapQueue = new BitmapSaveQueue(
				new DiskResourceStorage(StoragePaths.getThemeDirFor(this.themeId)));
		HashSet<Integer> retainedBitmapIds = new HashSet<Integer>();

		// toModel fills bitmapQueue with bitmaps to write and records in retainedBitmapIds the ids
		// to keep. saveBitmaps then queues the stage's own bitmaps onto the same queue, which
		// writes into the new theme directory.
		StageModel stageModel = (StageModel) this.stage.toModel(bitmapQueue, retainedBitmapIds);
		this.stage.saveBitmaps(bitmapQueue);

		this.savingProgress.setVisibility(View.VISIBLE);

		// The overlay is shown before the task starts; hiding it is left to hideSavingProgress.
		new SaveStageTask(this, bitmapQueue, addCacheC, lastId, retainedBitmapIds, stageModel, applyWallpaperC,
					  startMainActivity).execute();

	}

	final void finishWithResult()
	{
		Intent data = this.getIntent();
		data.putExtra(KEY_THEME_MODIFIED, this.modified);
		data.putExtra(KEY_THEME_APPLIED, false);
		// The new id and the elapsed time are added only after a save; for example, startTime 1000
		// and now 61000 give a duration of 60000 ms.
		if (this.modified)
		{
			data.putExtra(KEY_THEME_ID, this.stage.getStageId());
			data.putExtra(KEY_DIY_DURATION, System.currentTimeMillis() - this.startTime);
		}
		data.putExtra(KEY_ORIGINAL_THEME_ID, this.originalThemeId);
		this.setResult(RESULT_OK, data);
		this.finish();
	}

	/**
	 * Leaving through "give up": an earlier save still returns its result.
	 */
	final void exitWithoutSave()
	{
		if (this.modified)
		{
			this.finishWithResult();
		}
		else
		{
			this.finish();
		}
	}

	final void startEditor()
	{
		Intent intent = this.getIntent();
		// A missing extra defaults to false, which selects DiyEditionController; true selects
		// SimpleDiyFlow.
		boolean isSimple = intent.getBooleanExtra(KEY_SIMPLE_DIY_TYPE, false);

		this.switchEditor(isSimple);
	}

	private void loadTheme(String themeId)
	{
		this.stage.loadTheme(themeId);
		this.startEditor();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		if (this.editor != null)
		{
			// Results go only to the editor, which launched the activities that return them; super
			// is not called.
			this.editor.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event)
	{
		return super.dispatchTouchEvent(event);
	}

	@Override
	public void onBackPressed()
	{
		// Order matters here. A running save blocks back entirely. Next the editor may consume
		// back by cancelling its current edit. Unsaved stage changes then ask the user to give up
		// or save. An earlier completed save returns RESULT_OK with its id. Only after all of
		// these does the default back run.
		if (this.savingProgress.getVisibility() == View.VISIBLE)
		{
			return;
		}
		if (this.editor != null && this.editor.cancelEdition())
		{
			return;
		}
		if (this.stage != null && this.stage.hasModifications())
		{
			MessageDialog dialog = new MessageDialog(this);
			dialog.setMessage(getString(R.string.save_theme_tips));
			dialog.setPositiveButton(getString(R.string.giveup),  new DialogDismissListener(this));
			// The save choice sits on the negative button, highlighted, and goes through
			// ApplyThemeClickListener; give up is on the positive button.
			dialog.setNegativeButton(this.getString(R.string.save), new ApplyThemeClickListener(this)).highlightNegativeButton();
			dialog.getDialog().show();
		}
		else if (this.modified)
		{
			this.finishWithResult();
		}
		else
		{
			super.onBackPressed();
		}
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		if (this.stage != null)
		{
			this.stage.clearElements();
		}
		if (this.editor != null)
		{
			this.editor.release();
		}
	}

	public final void setOverlayColor(int overlayColor)
	{
		if (this.stage != null)
		{
			// The ratio of 320 to the stage height; for example, a stage container height of 1600
			// gives 0.2, which is passed to ShadowDrawable.
			float scaleFactor = ((float) 320 / (float) this.stageContainer.getMeasuredHeight());
			BackgroundElement backgroundElement = this.stage.findBackgroundElement();
			if (backgroundElement != null)
			{
				// The background element is drawn at the measured size of the blur layer into an
				// RGB_565 bitmap, which is then blurred with argument 16. When there is no
				// background element, the previous blurBitmap is reused, and it may still be null.
				int width = this.blurBackground.getMeasuredWidth();
				int height = this.blurBackground.getMeasuredHeight();
				Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);

				Canvas c = new Canvas();
				c.setBitmap(bitmap);
				backgroundElement.draw(c, width, height);
				// Detaches the bitmap from the canvas before the bitmap is handed to blurBitmap.
				c.setBitmap(null);
				this.blurBitmap = ImageUtil.blurBitmap(this, bitmap, 16);
			}
			this.blurBackground.setBackgroundDrawable(new BitmapDrawable(this.getResources(), this.blurBitmap));
			this.panelContainer.setBackgroundDrawable(new ShadowDrawable(this, scaleFactor, overlayColor));
		}
	}

	public final View getUseButton()
	{
		return this.useButton;
	}

	@Override
	public final void showMenuPanel(final View view, int contentHeight)
	{
		// The params keep the caller's height, so a WRAP_CONTENT panel still wraps even after its
		// height is measured below.
		final ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, contentHeight);
		if (contentHeight == ViewGroup.LayoutParams.WRAP_CONTENT)
		{
			// The view is measured at the panel's exact width with an unbounded height to learn
			// its natural height, which the animation needs as a target.
			view.measure(View.MeasureSpec.makeMeasureSpec(this.panelContainer.getWidth(), View.MeasureSpec.EXACTLY),
					View.MeasureSpec.makeMeasureSpec(0x3FFFFFFF, View.MeasureSpec.UNSPECIFIED));
			contentHeight = view.getMeasuredHeight();
		}
		// The target height adds the editor's menu height to the content height.
		final int height = contentHeight + this.editor.getMenuHeight();
		final int currentHeight = this.panelContainer.getHeight();
		if (this.hideAnimator != null)
		{
			this.hideAnimator.cancel();
			this.hideAnimator = null;
		}
		// An existing showAnimator is reused with the start and end heights it was built with; new
		// values apply only when it is null.
		if (this.showAnimator == null)
		{
			this.showAnimator = ValueAnimator.ofInt(currentHeight, height);
			this.showAnimator.setInterpolator(new DecelerateInterpolator(2.0f));
			this.showAnimator.setDuration(300);
			this.showAnimator.addUpdateListener(new PanelHeightAnimator(this));

			this.showAnimator.addListener(new ClearAnimatorListener(this));
		}
		// The new content replaces whatever the panel held before the height animation starts.
		this.panelContainer.removeAllViews();
		this.panelContainer.addView(view, params);
		this.panelContainer.setVisibility(View.VISIBLE);
		this.showAnimator.start();

	}

	@Override
	public final void hideMenuPanel()
	{
		final int currentHeight = this.panelContainer.getHeight();
		if (this.showAnimator != null)
		{
			this.showAnimator.cancel();
			this.showAnimator = null;
		}
		if (this.hideAnimator == null)
		{
			// Animates from the current height down to 0; PanelAnimationEndListener handles the
			// end of the animation.
			this.hideAnimator = ValueAnimator.ofInt(currentHeight, 0);
			this.hideAnimator.setInterpolator(new DecelerateInterpolator(2.0f));
			this.hideAnimator.setDuration(300);
			this.hideAnimator.addUpdateListener(new PanelHeightAnimator(this));
			this.hideAnimator.addListener(new PanelAnimationEndListener(this));
		}

		this.hideAnimator.start();
	}

}
