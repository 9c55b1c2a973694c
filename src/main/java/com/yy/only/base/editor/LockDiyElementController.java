/*
 * Drives editing of one lock-screen element on a DiyStage inside LockDiyActivity. createElement
 * must run first to build the stage; resetTouchState then loads the background preview and the
 * stored element through callbacks that write straight into the package-private fields here.
 * performAction dispatches numbered modes to edit, save, revert or show the menu. Saves go through
 * ElementRepository and finish in ElementSaveCallback. The helper classes read and write element,
 * elementModel, elementStyle, mode and pendingSave directly, so these change whenever a load, save
 * or animation reports back.
 */
package com.yy.only.base.editor;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import com.yy.only.base.BaseApplication;
import com.yy.only.base.R;
import com.yy.only.base.activity.BaseDiyActivity;
import com.yy.only.base.activity.LockDiyActivity;
import com.yy.only.base.activity.editionflow.EditionTabFlow;
import com.yy.only.base.activity.editionflow.EditionFlow;
import com.yy.only.base.activity.editionflow.ImageEditionFlow;
import com.yy.only.base.activity.editionflow.PasswordLockEditionFlow;
import com.yy.only.base.activity.editionflow.PasswordSetupFlow;
import com.yy.only.base.diy.BaseDiyElement;
import com.yy.only.base.diy.DiyStage;
import com.yy.only.base.diy.ElementView;
import com.yy.only.base.diy.TouchEventHandler;
import com.yy.only.base.diy.element.lock.LockBaseElement;
import com.yy.only.base.manager.ElementRepository;
import com.yy.only.base.utils.BitmapLoader;
import com.yy.only.base.utils.EventBusUtils;
import com.yy.only.base.utils.ScreenUtils;
import com.yy.only.base.utils.StickerCache;
import com.yy.only.diy.model.ElementModel;

import java.util.UUID;

public final class LockDiyElementController extends ElementEditor {

    /**
     * Element type code used for loading, saving and creating; the load callback maps 32, 36 and
     * 37 to pattern, text-password and image-password elements.
     */
    int menuType;
    LockDiyActivity lockDiyActivity;
    /**
     * Last mode passed to performAction; handed to the listener when a save completes.
     */
    int mode;
    /**
     * Model and style last loaded or saved, which form the restore point for mode 5; both are null
     * for a newly created element.
     */
    ElementModel elementModel;
    BitmapLoader elementStyle;
    DiyStage diyDocument;
    LockBaseElement element;
    EditorCallback listener;
    private PasswordSetupFlow menuFlow;
    /**
     * Taken from the activity's content type and passed with menuType to every load and save.
     */
    int screenId;

    /**
     * Set by mode 3 and consumed when the animateReset scale animation ends.
     */
    boolean pendingSave = false;

    TouchEventHandler touchHandler = new ElementTouchHandler(this);

    public LockDiyElementController(BaseDiyActivity activity, int menuType) {
        super(activity);
        this.menuType = menuType;
        this.lockDiyActivity = (LockDiyActivity) activity;
        this.screenId = lockDiyActivity.getContentType();

        // The returned instance is discarded, so the call is made only for its side effect.
        StickerCache.getInstance();
    }

    @Override
    public DiyStage getEditor() {
        return diyDocument;
    }

    @Override
    public void onStageChanged() {
        // Do nothing
    }

    public void setListener(EditorCallback listener) {
        this.listener = listener;
    }

    /**
     * Must run before resetTouchState, detach, showMenu or any touch, since those all dereference
     * diyDocument; the stage starts in state 0, not the menu state 2.
     */
    public void createElement(int displayWidth, int displayHeight) {
        diyDocument = new DiyStage(lockDiyActivity, displayWidth,
                displayHeight);
        diyDocument.setStageId(UUID.randomUUID().toString());
        diyDocument.setState(0);
    }

    @Override
    protected void onElementSelected(BaseDiyElement element) {
        // Do nothing
    }

    @Override
    protected int getMenuContainerId() {
        return R.id.menu_view_container;
    }

    @Override
    protected boolean isElementSelectable(BaseDiyElement element) {
        return false;
    }

    /**
     * Marks the element selected and not removable before choosing a flow by its type; an unknown
     * type yields null, which applyElement passes on to setEdition unchanged.
     */
    @Override
    protected EditionFlow createEditionFor(BaseDiyElement element) {
        EditionFlow result = null;
        element.setSelected(true);
        element.setRemovable(false);
        int editionType = element.getElementType();

        int tabMenuHeight = lockDiyActivity.getCurrentContent();

        switch (editionType) {
            case 37:
                result = new PasswordLockEditionFlow(this, tabMenuHeight);
                break;
            case 32:
                result = new ImageEditionFlow(this, tabMenuHeight);
                break;
            case 36:
                result = new EditionTabFlow(this, tabMenuHeight);
                break;
            default:
                break;
        }
        return result;
    }

    /**
     * Starts two loads: the background preview goes to BitmapCallback and the stored element goes
     * to ElementLoadCallback.
     */
    public void resetTouchState() {
        DiyStage.loadPreview(lockDiyActivity, new BitmapCallback(this), false);
        ElementRepository.getInstance().loadElement(menuType, screenId,
                new ElementLoadCallback(this));
    }

    /**
     * After the base setup, the stage view's touch handler is removed, so taps no longer reach
     * ElementTouchHandler.
     */
    public void detach() {
        super.setUpEditor();
        diyDocument.getStageView().setTouchEventHandler((TouchEventHandler) null);
    }

    @Override
    public BaseDiyElement getSelectedElement() {
        return element;
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode,
            Intent data) {
        boolean result = false;

        // A cancelled result drops the current edition and returns false; otherwise the result is
        // forwarded and true is returned only when an edition exists.
        if (resultCode == Activity.RESULT_CANCELED) {
            edition = null;
        } else {
            if (getEdition() != null) {
                getEdition().onActivityResult(requestCode, resultCode, data);
                result = true;
            }
        }
        return result;
    }

    /**
     * With forePause true, as in mode 1, the new edition is paused right after being set.
     */
    void applyElement(boolean forePause) {
        if (element != null) {
            setEdition(createEditionFor(element), false);
            if (forePause && edition != null) {
                edition.onPause();
            }
        }
    }

    /**
     * The apply event and onSaveStart go out before the repository save; menu is passed on to
     * ElementSaveCallback, which reopens the menu only when it is true.
     */
    void saveElement(boolean menu) {
        EventBusUtils.getInstance().postEvent("lockDiyApply");
        if (listener != null) {
            listener.onSaveStart();
        }
        ElementRepository.getInstance().saveElement(menuType, screenId, element,
            new ElementSaveCallback(this, menu));
    }

    /**
     * 1 opens editing paused, 2 saves, 3 marks a save to run when the animateReset animation ends
     * and refreshes, 4 saves and reopens the menu, 5 reverts unsaved changes, 6 refreshes and 7
     * shows the menu without animation; any other value only records the mode.
     */
    public void performAction(int mode) {
        this.mode = mode;
        switch (this.mode) {
            case 1:
                applyElement(true);
                break;
            case 2:
                saveElement(false);
                break;
            case 3:
                pendingSave = true;
                refresh();
                break;
            case 4:
                saveElement(true);
                break;
            case 5:
                // Only a modified element is reverted, to the model and style last loaded or
                // saved.
                if (element != null && element.isModified()) {
                    element.tryRestore(elementModel, elementStyle);
                    element.setModified(false);
                }
                break;
            case 6:
                refresh();
                break;
            case 7:
                showMenu(false);
                break;
            default:
                break;
        }
    }

    /**
     * State 2 is what the touch handler treats as the menu being shown; the flow is built once,
     * with the element current at that time, and reused on later calls.
     */
    public void showMenu(boolean animate) {
        element.setSelected(false);
        diyDocument.setState(2);
        if (menuFlow == null) {
            menuFlow = new PasswordSetupFlow(lockDiyActivity, element, screenId);
        }

        if (animate) {
            menuFlow.start();
        } else {
            menuFlow.reset();
        }
    }

    /**
     * Returns the element to scale 1 and translation 0 over 500 ms, undoing adjustPosition; only
     * the scale set carries the listener that runs a pending save.
     */
    public void animateReset() {
        ElementView elementView = element.getElementView();
        float scale = elementView.getScaleX();
        float translationY = elementView.getTranslationY();

        ObjectAnimator animatorScaleX = ObjectAnimator.ofFloat(elementView, "scaleX", scale,
            1f);
        ObjectAnimator animatorScaleY = ObjectAnimator.ofFloat(elementView, "scaleY", scale,
            1f);

        ObjectAnimator animatorTranslationY = ObjectAnimator.ofFloat(elementView,
                View.TRANSLATION_Y, translationY, 0f);
        animatorTranslationY.setDuration(500);
        animatorTranslationY.start();

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animatorScaleX, animatorScaleY);
        animatorSet.setDuration(500);
        animatorSet.start();
        animatorSet.addListener(new EditorAnimatorListener(this));
    }

    // Moves the element above the keyboard, shrinking it when there is not enough room above.
    public void adjustPosition(int keyboardHeight) {
        ElementView elementView = element.getElementView();
        int screenHeight = ScreenUtils.getScreenHeight();
        Display display = ((WindowManager) BaseApplication.getContext().getSystemService(
                Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        // The difference between ScreenUtils' height and the display metrics height is left out of
        // the room below the element.
        int actualScreenHeight = ScreenUtils.getScreenHeight() - dm.heightPixels;
        int elementY = elementView.getBottom();
        int elementTop = elementView.getTop();
        // positionY is the space from the element's bottom to the screen bottom; the element moves
        // only when this is less than the keyboard height.
        int positionY = screenHeight - elementY - actualScreenHeight;

        if (positionY < keyboardHeight) {
            // bottomGap is the room above the element after keeping a 38 dp margin; requireGap is
            // how far the element must rise to clear the keyboard.
            float bottomGap = elementTop - ScreenUtils.dpToPx(38.0F);
            float requireGap = keyboardHeight - positionY;
            boolean canMoveToTop = bottomGap >= requireGap;
            // Example: height 600, bottomGap 286 and requireGap 436 give scaleY 0.25 and
            // scaleHeight 150. newHeight is 37, so the element moves up 323 and shrinks to 0.75
            // about pivot 150. With requireGap 80 it would simply move up 80 at full size.
            float scaleY = (requireGap - bottomGap) / elementView.getHeight();
            int scaleHeight = (int) (elementView.getHeight() * scaleY);
            // The shift right by 2 divides by four, rounding down, so only a quarter of the scaled
            // height is added to the move.
            float newHeight = scaleHeight >> 2;
            float ty = (bottomGap + newHeight);

            ObjectAnimator otaTranslationY = ObjectAnimator.ofFloat(elementView,
                    View.TRANSLATION_Y, 0.0f, canMoveToTop ? (-requireGap) : (-ty));
            otaTranslationY.setDuration(500);
            otaTranslationY.start();

            // Scaling is needed only when the room above is smaller than the distance the element
            // must rise.
            if (!canMoveToTop) {
                ObjectAnimator otaScaleX = ObjectAnimator.ofFloat(elementView, "scaleX", 1.0f,
                        1f - scaleY);
                ObjectAnimator otaScaleY = ObjectAnimator.ofFloat(elementView, "scaleY", 1.0f,
                        1f - scaleY);
                AnimatorSet mAnimatorSet2 = new AnimatorSet();
                float pivotY = elementView.getHeight() * scaleY;
                elementView.setPivotY(pivotY);
                mAnimatorSet2.play(otaScaleY).with(otaScaleX);
                mAnimatorSet2.setDuration(500);
                mAnimatorSet2.start();
            }
        }
    }
}
