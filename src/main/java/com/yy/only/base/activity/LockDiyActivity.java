/*
 * Runs an editor for a single lock-screen element. onCreate reads the element and content types
 * from the intent, builds a LockDiyElementController sized to the pre-measured stage container,
 * and adds the stage view to it. Taps on the stage and buttons become numbered actions passed to
 * the controller through performAction. The controller calls back into showMenuPanel and
 * hideMenuPanel, which slide a bottom menu in and out while shifting or restoring the stage.
 * currentContent tells later actions which content page to use. The static bitmap cache is shared
 * by every instance and is reset only when the activity finishes.
 */
package com.yy.only.base.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yy.only.base.R;
import com.yy.only.base.diy.DiyStage;
import com.yy.only.base.diy.element.BlurBgWithMaskElement;
import com.yy.only.base.editor.EditorCallback;
import com.yy.only.base.editor.LockDiyElementController;
import com.yy.only.base.storage.PreferenceUtils;
import com.yy.only.base.utils.DiyNavigator;
import com.yy.only.base.utils.ImageUtil;
import com.yy.only.base.utils.ScreenUtils;
import com.yy.only.base.utils.ThemeBitmapCache;

public class LockDiyActivity extends BaseDiyActivity implements View.OnClickListener {
	
    /**
     * 用于缓存本次DIY过程中使用过的Bitmap. 在退出定制界面的时候清空掉cache
     */
    private static final ThemeBitmapCache memoryCache = new ThemeBitmapCache();

    /**
     * Element type read from the intent; -1 means no extra was given, and onCreate finishes the
     * activity in that case.
     */
    private int elementType;
    private int contentType;
    /**
     * Page the next action refers to. It starts at -1, onCreate sets it to contentType, the
     * property and text-flow buttons override it, and hideMenuPanel restores it to contentType.
     */
    private int currentContent = -1;
    
    private LockDiyElementController diyPresenter;
    private boolean isInitialized = false;

    private RelativeLayout stageBackground;
    private FrameLayout stageContainer;
    FrameLayout menuViewContainer;

    private ImageView contentButton;
    private ImageView useButton;
    ImageView textFlowButton;
    ImageView propertyButton;
    private ImageView backButton;
    private TextView sureText;

    private Animator.AnimatorListener showAnimListener = new DiyShowListener(this);
    private Animator.AnimatorListener hideAnimListener = new LockDiyAnimatorListener(this);
    private EditorCallback diyListener = new LockDiyCallbackListener(this);
    
    /**
     * Static entry point so the listener classes in this package can reach the private
     * updateButtons.
     */
    static void refreshButtons(LockDiyActivity activity, boolean showDiyButtons) {
        activity.updateButtons(showDiyButtons);
    }

    @Override
    public final DiyStage getDiyStage() {
        return diyPresenter != null ? diyPresenter.getEditor() : null;
    }

    @Override
    public final void showMenuPanel(View child, int Height) {
        // The new child always fills the container's width; its height is whatever the caller
        // asked for, so it may be WRAP_CONTENT.
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Height);
        if (Height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            // For WRAP_CONTENT, the child is measured at exactly the container's width with an
            // unspecified height, so it reports its natural height, which then becomes the panel
            // height.
            child.measure(View.MeasureSpec.makeMeasureSpec(menuViewContainer.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1073741823, View.MeasureSpec.UNSPECIFIED));
            Height = child.getMeasuredHeight();
        }

        // The panel swaps its child and animates only when the height changes; a request with the
        // same height leaves the current child and stage position untouched.
        if (menuViewContainer.getLayoutParams().height != Height) {
            menuViewContainer.getLayoutParams().height = Height;
            menuViewContainer.requestLayout();
            menuViewContainer.removeAllViews();
            menuViewContainer.addView(child, lp);

            // 菜单从底部滑入
            View container = menuViewContainer;
            Animator.AnimatorListener listener = showAnimListener;
            if (container != null) {
                // The start offset uses the container height from the last layout pass, because
                // the requested layout has not run yet; the menu slides from that offset up to 0.
                ObjectAnimator animator = ObjectAnimator.ofFloat(container, View.TRANSLATION_Y,
                        container.getHeight(), 0.0F);
                animator.setDuration(500L);
                animator.addListener(listener);
                animator.start();
            }

            if (diyPresenter != null) {
                // Moves the stage so it stays visible above a menu of the new height.
                diyPresenter.adjustPosition(Height);
            }
        }
    }

    @Override
    public final void hideMenuPanel() {
        // Does nothing when the menu is not on screen, so repeated stage taps don't restart the
        // slide-out animation.
        if (menuViewContainer.isShown()) {
            // Restores the element's own content type, so that a content action after the menu
            // closes no longer uses the page chosen by the property or text-flow button.
            currentContent = contentType;
            menuViewContainer.requestLayout();
            menuViewContainer.getLayoutParams().height = 0;

            // 菜单向底部滑出
            View container = menuViewContainer;
            Animator.AnimatorListener listener = hideAnimListener;
            if (container != null) {
                ObjectAnimator animator = ObjectAnimator.ofFloat(container, View.TRANSLATION_Y,
                        0.0F, container.getHeight());
                animator.setDuration(500L);
                animator.addListener(listener);
                animator.start();
            }

            if (diyPresenter != null) {
                // Undoes the stage shift applied by adjustPosition in showMenuPanel.
                diyPresenter.animateReset();
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lock_diy);

        elementType = this.getIntent().getIntExtra("EXTRA_ELEMENT_TYPE_TO_DIY", -1);
        contentType = this.getIntent().getIntExtra("EXTRA_ELEMENT_TYPE_CONTENT", -1);
        currentContent = contentType;

        // Without an element type there is nothing to edit, so the activity closes before any view
        // lookup or controller is created.
        if (elementType == -1) {
            this.finish();
            return;
        }

        stageBackground = (RelativeLayout) findViewById(R.id.stage_background_blur);
        stageContainer = (FrameLayout) findViewById(R.id.stage_container);
        useButton = (ImageView) findViewById(R.id.diy_use_btn);
        backButton = (ImageView) findViewById(R.id.diy_back_btn);
        menuViewContainer = (FrameLayout) findViewById(R.id.menu_view_container);
        menuViewContainer.setBackgroundColor(Color.WHITE);
        propertyButton = (ImageView) findViewById(R.id.property_btn);
        contentButton = (ImageView) findViewById(R.id.content_btn);
        textFlowButton = (ImageView) findViewById(R.id.text_flow_btn);
        sureText = (TextView) findViewById(R.id.diy_sure_text);

        updateButtons(true);

        // 按屏幕尺寸预先测量窗口, 以便取得舞台容器的尺寸
        final int widthSpec = View.MeasureSpec.makeMeasureSpec(ScreenUtils.getScreenWidth(), View.MeasureSpec.EXACTLY);
        final int heightSpec = View.MeasureSpec.makeMeasureSpec(ScreenUtils.getScreenHeight(),
                View.MeasureSpec.EXACTLY);
        // Measuring the decor view here gives stageContainer a non-zero measured size before the
        // first layout pass; without it, createElement below would get 0 x 0.
        this.getWindow().getDecorView().measure(widthSpec, heightSpec);

        stageBackground.setOnClickListener(this);
        stageContainer.setOnClickListener(this);

        propertyButton.setOnClickListener(this);
        contentButton.setOnClickListener(this);
        stageContainer.setOnClickListener(this);
        menuViewContainer.setOnClickListener(this);

        useButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        textFlowButton.setOnClickListener(this);
        sureText.setOnClickListener(this);
		
		stageBackground.getViewTreeObserver().addOnGlobalLayoutListener(new LockDiyLayoutListener(this));

        // Releases any earlier controller before a new one replaces the reference.
        if (diyPresenter != null) {
            diyPresenter.release();
        }
        diyPresenter = new LockDiyElementController(this, elementType);
        // The element is created at the stage container's measured size from the pre-measure
        // above.
        diyPresenter.createElement(stageContainer.getMeasuredWidth(),
                stageContainer.getMeasuredHeight());
        diyPresenter.resetTouchState();
        diyPresenter.detach();
        // The listener is attached only after creation, reset and detach, so those setup steps do
        // not reach diyListener.
        diyPresenter.setListener(diyListener);
        stageContainer.addView(getStageView());
    }
    
    

	/**
	 * Does nothing if the stage background has not been looked up yet or the bitmap is null.
	 */
	public final void setBackgroundBitmap(Bitmap bitmap) {
        if (stageBackground != null && bitmap != null) {
        	
        	Bitmap bg = null;
        	
        	// Blurs by default when the preference has never been set; otherwise it draws on a
        	// mutable ARGB_8888 copy, so the caller's bitmap is not painted over.
        	if(PreferenceUtils.getBoolean("PREFERENCE_KEY_BKG_BLUR", true)){
        		bg = ImageUtil.blurBitmap(this, bitmap);
        	}else{
        		bg = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        	}
        	
        	Canvas canvas = new Canvas(bg);
        	// Tints the whole background with the shared shade colour used by
        	// BlurBgWithMaskElement.
        	canvas.drawColor(BlurBgWithMaskElement.SHADE_COLOR);
        	
        	stageBackground.setBackgroundDrawable(new BitmapDrawable(getResources(), bg));
        }
    }

    @Override
    public void onClick(View v) {
        // Taps that DiyNavigator reports as double clicks are dropped, so one view cannot start
        // two actions in a row.
        if (DiyNavigator.isDoubleClick()) {
            return;
        }

        if (v == stageBackground) {
            hideMenuPanel();
        } else if (v == useButton) {
            performAction(4);
        } else if (v == propertyButton) {
        	// 按元素类型选择要显示的属性页
        	int type = 0;
        	switch (contentType) {
    		case 64:
    			type = 256;
    			break;
    		case 74:
    			type = 296;
    			break;
    		case 128:
    			type = 512;
    			break;
    		case 144:
    			type = 72;
    			break;
    		case 148:
    			type = 592;
    			break;
    		default:
    			break;
        	}

            currentContent = type;
            performAction(1);
        } else if (v == contentButton) {
            performAction(1);
        } else if (v == backButton) {
            handleBack();
        } else if (v == textFlowButton) {
        	// The text-flow page is chosen by a fixed content value, whatever the element's own
        	// type is.
        	currentContent = 144;
            performAction(1);
        } else if (v == sureText) {
            performAction(3);
        }
    }

    /**
     * All actions go through the controller; before it exists they are ignored.
     */
    private void performAction(int action) {
        if (diyPresenter != null) {
        	diyPresenter.performAction(action);
        }
    }

    boolean confirmPending = false;

    private void handleBack() {
    	// Action 5 is sent on every back press unless confirmPending is set; the flag is then
    	// cleared, so it skips at most one press.
    	if(!confirmPending){
            performAction(5);
    	}
    	confirmPending = false;

        final boolean isMenuShowing = menuViewContainer.getVisibility() == View.VISIBLE ? true : false;
        // Back closes in this order: an open menu first (action 6), then stage state 2 (action 7,
        // buttons restored, state back to 0), and only then the activity itself.
        if (isMenuShowing) {
            performAction(6);
        } else {
            if (getDiyStage().getState() == 2) {
                performAction(7);
                updateButtons(true);
                getDiyStage().setState(0);
            } else {
                if (this != null && !this.isFinishing()) {
                    super.onBackPressed();
                }
            }
        }
    }

    private void updateButtons(boolean showDiyButtons) {
        // show and hide are always opposite, so the confirm text is visible exactly when the
        // property and use buttons are gone.
        int show = showDiyButtons ? View.VISIBLE : View.GONE;
        int hide = showDiyButtons ? View.GONE : View.VISIBLE;
        // The content button is always hidden for types 64, 74 and 144, follows show for 128 and
        // 148, and is left as it is for other types; the text-flow button is set only for 144.
        switch (contentType) {
		case 64:
			contentButton.setVisibility(View.GONE);
			break;
		case 74:
			contentButton.setVisibility(View.GONE);
			break;
		case 128:
			contentButton.setVisibility(show);
			break;
		case 144:
			contentButton.setVisibility(View.GONE);
			textFlowButton.setVisibility(show);
			break;
		case 148:
			contentButton.setVisibility(show);
			break;
		default:
			break;
		}
        propertyButton.setVisibility(show);
        useButton.setVisibility(show);
        sureText.setVisibility(hide);
    }
    
    public final int getCurrentContent() {
        return currentContent;
    }
    
    public final int getContentType(){
    	return contentType;
    }

    @Override
    public final FrameLayout getMenuContainer() {
        return menuViewContainer;
    }

    @Override
    public final void setMenuContainer(FrameLayout menuContainer) {
        menuViewContainer = menuContainer;
    }

    @Override
    public final FrameLayout getStageContainer() {
        return stageContainer;
    }

    @Override
    public final View getBackButton() {
        return backButton;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    	if (diyPresenter != null) {
    		// Every result goes to the controller first; a request code of 5 with RESULT_OK also
    		// triggers action 2.
    		diyPresenter.onActivityResult(requestCode, resultCode, data);
    	}
    	
		if (requestCode == 5 && resultCode == RESULT_OK) {
			performAction(2);
		}
	}
	
    @Override
    public final String getThemeModel() {
        // Identifies the theme by the stage id of the controller's editor.
        return getDiyStage().getStageId();
    }
	
    @Override
    public void onBackPressed() {
        handleBack();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Stage elements are cleared on every destroy, configuration changes included, while the
        // bitmap cache below is kept unless the activity is finishing.
        if (getDiyStage() != null) {
            getDiyStage().clearElements();
        }

        if (this.isFinishing()) {
            Log.v("DiyActivity", "onDestroy when finish activity, free the memory cache");
            memoryCache.reset();
        }
    }
}
