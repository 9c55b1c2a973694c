/*
 * Base for the elements placed on a DIY stage: each instance owns an ElementView, created in the
 * constructor, and forwards selection, rotation, scaling, translation and config-button calls to
 * it. Touch edits go through translate and rotate, which move the view and set the modified flag;
 * ending a rotate gesture with setOnRotateEvent(false) snaps the angle near right angles.
 * attachStage and detachStage bracket the element's time on a DiyStage and call overridable hooks,
 * while save, restore, warmup and the other hooks do nothing here. baseSave and baseRestore move
 * the element id and diy-enabled flag between the element and an ElementModel.
 */
package com.yy.only.base.diy;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;

import com.yy.only.base.R;
import com.yy.only.base.utils.BitmapLoader;
import com.yy.only.base.utils.BitmapSaveQueue;
import com.yy.only.diy.model.ElementModel;
import com.yy.only.diy.model.Model;

import java.util.Map;
import java.util.Set;

public abstract class BaseDiyElement {

    /**
     * Layering levels returned by getZOrder; the base class reports NORMAL_ZORDER.
     */
    public static final int BACKGROUND_ZORDER = 0;

    public static final int NORMAL_ZORDER = 1;

    public static final int MIDDLE_ZORDER = 2;

    public static final int TOP_ZORDER = 3;

    private ElementView mElementView;

    private DiyStage mStage;

    private int mType;

    /**
     * Stays -1 until setElementId or baseRestore supplies an id.
     */
    private int mElementId;

    /**
     * Set by translate, rotate and rotation snapping, and cleared by baseRestore; baseSave leaves
     * it untouched.
     */
    private boolean mModified;

    /**
     * True while a rotate gesture is in progress; read back through isOnTouchEvent.
     */
    private boolean mOnRotateEvent;

    private boolean mDiyEnabled;

    /**
     * Snap tolerance in degrees used by autoAdjustRotationIfNeeded.
     */
    public static final int AUTO_ROTATE_DELTA = 3;

    private boolean mIsOperating;

    public BaseDiyElement(Context context, int type) {
        mType = type;
        mOnRotateEvent = false;
        mDiyEnabled = true;
        mElementId = -1;
        mIsOperating = false;
        // The view must exist before addConfigButton below, which delegates to it.
        mElementView = new ElementView(context, this);
        mModified = false;
        // Overwrites the -1 field initializer, because field initializers run before the
        // constructor body; setRemovable and isRemovable use this handle.
        mDeletionConfigButton = addConfigButton(R.drawable.delete, Gravity.LEFT | Gravity.TOP, new DeleteButtonRunnable(this));
    }

    /**
     * Accepts an optional leading minus followed by ASCII digits only. There is no range check, so
     * values too large for int pass, and a lone "-" passes because the loop never runs; callers
     * that parse must still catch NumberFormatException.
     */
    protected boolean isNumber(String value) {
        if (value == null || value.isEmpty())
            return false;
        int i;
        if (value.charAt(0) == '-') {
            i = 1;
        } else {
            i = 0;
        }
        int len = value.length();
        for (; i < len; i++) {
            if (value.charAt(i) < '0' || value.charAt(i) > '9') {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns null here, and restore below does nothing, so the base element persists no state of
     * its own.
     */
    public Model save(BitmapSaveQueue bsq, Set<Integer> elementIds) {
        return null;
    }

    public void restore(Model m, BitmapLoader bitmapLoader, final DiyStage stage) {
    }

    public int getElementType() {
        return mType;
    }

    public void setSelectable(boolean selectable) {
        mElementView.setSelectable(selectable);
    }

    public void neededSelectBorder(boolean visible) {
        mElementView.setSelectBorderNeeded(visible);
    }

    public void setRemovable(boolean removable) {
        if (removable) {
            enableConfigButton(mDeletionConfigButton);
        } else {
            disableConfigButton(mDeletionConfigButton);
        }
    }

    public boolean isRemovable() {
        return isConfigButtonEnabled(mDeletionConfigButton);
    }

    public void setRotatable(boolean rotatable) {
        mElementView.setRotatable(rotatable);
    }

    public void setScalable(boolean scalable) {
        mElementView.setScalable(scalable);
    }

    public void setSelected(boolean selected) {
        mElementView.setSelected(selected);
        if (selected) {
            onSelected();
        } else {
            onUnselected();
        }
    }

    public void setFocus(boolean focus) {
        mElementView.setFocus(focus);
    }

    public void setHorizontalTranslatable(boolean horizontalTranslatable) {
        mElementView.setHorizontalTranslatable(horizontalTranslatable);
    }

    public void setVerticalTranslatable(boolean verticalTranslatable) {
        mElementView.setVerticalTranslatable(verticalTranslatable);
    }

    public ElementView getElementView() {
        return mElementView;
    }

    /**
     * Gives the element view the same width and height as the content, first defaulting the
     * content to wrap_content when it has no layout params. A fresh LayoutParams is built so the
     * two views never share one object.
     */
    public void setContentView(View view) {
        LayoutParams lp = view.getLayoutParams();
        if (lp == null) {
            lp = new LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(lp);
        }
        lp = new LayoutParams(lp.width, lp.height);
        mElementView.setLayoutParams(lp);
        mElementView.addView(view);
    }

    public Context getContext() {
        return getElementView().getContext();
    }

    public Resources getResources() {
        return getContext().getResources();
    }

    public void addView(View view) {
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        mElementView.addView(view, lp);
    }

    public boolean isRotatable() {
        return mElementView.isRotatable();
    }

    public boolean isHorizontalTranslatable() {
        return mElementView.isHorizontalTranslatable();
    }

    public boolean isVerticalTranslatable() {
        return mElementView.isVerticalTranslatable();
    }

    public boolean isTranslatable() {
        return mElementView.isHorizontalTranslatable() || mElementView.isVerticalTranslatable();
    }

    public boolean isScalable() {
        return mElementView.isScalable();
    }

    public boolean isSelectable() {
        return mElementView.isSelectable();
    }

    /**
     * Refuses scaling in the base class.
     */
    public boolean doScale(float percentX, float percentY) {
        return false;
    }

    /**
     * Moves only along the enabled axes and does nothing if the view has no parent. The move is
     * applied only if the element keeps at least 120 px inside the parent on both axes; otherwise
     * the old offset stays and the modified flag is untouched.
     */
    public void translate(float dx, float dy) {
        if (mElementView != null) {
            ViewGroup parentView = (ViewGroup) mElementView.getParent();
            if (parentView != null) {
                float tx = mElementView.getOffsetX();
                float ty = mElementView.getOffsetY();
                if (isHorizontalTranslatable()) {
                    tx += dx;
                }
                if (isVerticalTranslatable()) {
                    ty += dy;
                }
                RectF elementRect = new RectF();
                float px = parentView.getWidth() / 2.0F;
                float py = parentView.getHeight() / 2.0F;
                float ex = getElementView().getWidth() / 2.0F;
                float ey = getElementView().getHeight() / 2.0F;
                elementRect.set(0F, 0F, 2 * ex, 2 * ey);
                // Uses the view's transform matrix so that rotation and scale affect the bounding
                // box tested below.
                mElementView.getMatrix().mapRect(elementRect);
                elementRect.offset(px + tx - ex, py + ty - ey);
                // Rejects the move when an edge comes within 120 px of the opposite parent edge:
                // with parent height 1000 and a mapped top of 900, 1000 - 900 = 100 < 120, so the
                // move is dropped.
                if (parentView.getHeight() - elementRect.top < 120F || elementRect.bottom < 120F ||
                        parentView.getWidth() - elementRect.left < 120F || elementRect.right < 120F) {

                } else {
                    if (isHorizontalTranslatable()) {
                        mElementView.setOffsetX((int) tx);
                    }
                    if (isVerticalTranslatable()) {
                        mElementView.setOffsetY((int) ty);
                    }
                    setModified(true);
                }
            }
        }
    }

    /**
     * Snaps the rotation to the nearest multiple of 90 when it lies within AUTO_ROTATE_DELTA of
     * it. The angle is first truncated to int, and a negative angle is raised by 360 until it is
     * non-negative. Examples: -88 becomes 272, remainder 2, and snaps to 270; 88 has remainder 88
     * >= 87 and becomes 90; 47 is left alone.
     */
    private void autoAdjustRotationIfNeeded() {
        int degree = (int) mElementView.getRotation();
        while (degree < 0) {
            degree += 360;
        }
        boolean needAdjust = false;
        int m = degree % 90;
        if (m <= AUTO_ROTATE_DELTA) {
            needAdjust = true;
            degree -= m;
        } else if (m >= 90 - AUTO_ROTATE_DELTA) {
            needAdjust = true;
            degree = degree - m + 90;
        }
        if (needAdjust) {
            mElementView.setRotation(degree);
            setModified(true);
            mElementView.postInvalidate();
        }
    }

    /**
     * Adds to the current rotation without snapping; snapping happens when setOnRotateEvent(false)
     * ends the gesture.
     */
    public void rotate(float degree) {
        float curr = mElementView.getRotation();
        mElementView.setRotation(curr + degree);
        setModified(true);
    }

    protected void onSelected() {
    }

    protected void onUnselected() {
    }

    public void onUse() {
    }

    protected void onAttachStage(DiyStage stage) {
    }

    /**
     * Stores the stage before the hook runs, so getStage works inside onAttachStage.
     */
    public final void attachStage(DiyStage stage) {
        mStage = stage;
        onAttachStage(stage);
    }

    protected void onDetachStage(DiyStage stage) {
    }

    /**
     * Calls the hook while getStage still returns the old stage, then clears it.
     */
    public final void detachStage() {
        onDetachStage(mStage);
        mStage = null;
    }

    public DiyStage getStage() {
        return mStage;
    }

    public boolean isModified() {
        return mModified;
    }

    public void setModified(boolean modified) {
        mModified = modified;
    }

    public void onDestroy() {
    }

    public void warmup(
            ElementModel m, final Map<String, Bitmap> map) {
    }

    public boolean isOnTouchEvent() {
        return mOnRotateEvent;
    }

    /**
     * Ending a gesture (false) triggers rotation snapping; starting one does not.
     */
    public void setOnRotateEvent(boolean onEvent) {
        mOnRotateEvent = onEvent;
        if (!onEvent) {
            autoAdjustRotationIfNeeded();
        }
    }

    public void screenOn() {
    }

    public void startEditionFlow() {
    }

    public void finishEditionFlow() {
    }

    public boolean isDiyEnabled() {
        return mDiyEnabled;
    }

    public void setDiyEnabled(boolean enabled) {
        mDiyEnabled = enabled;
    }

    /**
     * Takes the diy-enabled flag and id only from an ElementModel; the modified flag is reset in
     * every case, including a null model.
     */
    protected void baseRestore(Model m) {
        if (m != null && m instanceof ElementModel) {
            setDiyEnabled(((ElementModel) m).isDiyEnabled());
            setElementId(((ElementModel) m).getElementId());
        }
        setModified(false);
    }

    /**
     * Writes only the element id; the diy-enabled flag is not saved here.
     */
    protected void baseSave(Model m) {
        if (m != null && m instanceof ElementModel) {
            ((ElementModel) m).setElementId(getElementId());
        }
    }

    public int getElementId() {
        return mElementId;
    }

    public void setElementId(int id) {
        mElementId = id;
    }

    protected int mDeletionConfigButton = -1;

    public int addConfigButton(int resId, int position, Runnable onClickHandler) {
        return mElementView.addConfigButton(resId, position, onClickHandler);
    }

    public void enableConfigButton(int button) {
        mElementView.enableConfigButton(button);
    }

    public void disableConfigButton(int button) {
        mElementView.disableConfigButton(button);
    }

    public boolean isConfigButtonEnabled(int button) {
        return mElementView.isConfigButtonEnabled(button);
    }

    public int getZOrder() {
        return NORMAL_ZORDER;
    }

    protected TouchEventHandler mHandler = null;

    public TouchEventHandler getTouchEventHandler() {
        return mHandler;
    }

    public void setTouchEventHandler(TouchEventHandler handler) {
        mHandler = handler;
    }

    public int getPreferredX(int elementWidth) {
        return 0;
    }

    public int getPreferredY(int elementHeight) {
        return 0;
    }

    public void restrictInBounds(Rect bounds) {
    }

    public boolean isOperating() {
        return mIsOperating;
    }

    public void setIsOperating(boolean isOperating) {
        mIsOperating = isOperating;
    }

    public void startSimpleDiy() {
    }

    public void finishSimpleDiy() {
    }

    public void onStateChanged(int state) {
    }

    /**
     * Replaces the layout params with FrameLayout params of the same size, gravity top and the
     * given top margin. It needs layout params to be set already, for example by setContentView.
     */
    public void pinTop(int offset) {
        LayoutParams lp = getElementView().getLayoutParams();
        FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(
                lp.width, lp.height, Gravity.TOP);
        flp.topMargin = offset;
        getElementView().setLayoutParams(flp);
    }

    /**
     * Bottom-pinned counterpart of pinTop, using a bottom margin.
     */
    public void pinBotom(int offset) {
        LayoutParams lp = getElementView().getLayoutParams();
        FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(
                lp.width, lp.height, Gravity.BOTTOM);
        flp.bottomMargin = offset;
        getElementView().setLayoutParams(flp);
    }

    public void onPreShow() {
    }

    public void onRemoved() {

    }
}
