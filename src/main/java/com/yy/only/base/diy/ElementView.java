/*
 * Keeps the element's placement (position and offset, both read by DiyLayoutHelper's layout), a
 * set of feature flags, and config buttons held in four parallel lists indexed by the number
 * addConfigButton returns. Each button is a square of twice the frame padding placed at its
 * gravity inside the view, over the padding ring the constructor sets. The frame, buttons and
 * rotate handle are drawn and hit-tested only while showsFrame holds. dispatchTouchEvent takes a
 * gesture that starts on an enabled button and runs its handler only when the gesture also ends on
 * that button.
 */
package com.yy.only.base.diy;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.yy.only.base.R;

import java.util.ArrayList;

/**
 * The view an element draws into. The stage centres it at its position plus offset, both measured
 * from the stage centre. Selected, it shows a border, its config buttons and a rotate handle.
 */
public class ElementView extends FrameLayout {
    private final BaseDiyElement element;
    /**
     * Half a button's side: a padding of 24 gives 48 x 48 buttons and the rotate handle.
     */
    private final int framePadding;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The four button lists grow together and share one index per button; nothing here removes
     * from them, so returned indexes stay valid.
     */
    private final ArrayList<Drawable> buttonIcons = new ArrayList<Drawable>();
    private final ArrayList<Integer> buttonGravities = new ArrayList<Integer>();
    private final ArrayList<Runnable> buttonHandlers = new ArrayList<Runnable>();
    private final ArrayList<Boolean> buttonEnabled = new ArrayList<Boolean>();
    /**
     * getButtonRect returns this shared rect, so each result must be used before the next call
     * overwrites it.
     */
    private final Rect tmpRect = new Rect();
    /**
     * Position and offset are added together by the stage layout, each measured from the stage
     * centre.
     */
    private int positionX;
    private int positionY;
    private int offsetX;
    private int offsetY;
    /**
     * isTouchable returns this same flag.
     */
    private boolean selectable = true;
    private boolean selectBorderNeeded = true;
    private boolean rotatable;
    private boolean scalable;
    private boolean focus;
    private boolean horizontalTranslatable;
    private boolean verticalTranslatable;
    private boolean moving;
    private boolean flipXEnabled;
    private boolean flipYEnabled;
    private boolean lockEnabled;
    private boolean mirrorEnabled;
    /**
     * Index of the button a gesture started on, or -1 when the gesture is not on a button.
     */
    private int pressedButton = -1;

    public ElementView(Context context, BaseDiyElement element) {
        super(context);
        this.element = element;
        framePadding = getResources().getDimensionPixelSize(R.dimen.element_view_button_half_size);
        // Children are inset by the frame padding, leaving a ring for the border and buttons.
        setPadding(framePadding, framePadding, framePadding, framePadding);
        setWillNotDraw(false);
    }

    public BaseDiyElement getElement() {
        return element;
    }

    public int getPositionX() {
        return positionX;
    }

    public void setPositionX(int x) {
        positionX = x;
        // Each placement setter requests layout, since the stage's onLayout reads these values.
        requestLayout();
    }

    public int getPositionY() {
        return positionY;
    }

    public void setPositionY(int y) {
        positionY = y;
        requestLayout();
    }

    public int getOffsetX() {
        return offsetX;
    }

    public void setOffsetX(int x) {
        offsetX = x;
        requestLayout();
    }

    public int getOffsetY() {
        return offsetY;
    }

    public void setOffsetY(int y) {
        offsetY = y;
        requestLayout();
    }

    public int getHalfWidth() {
        return getWidth() / 2;
    }

    public int getHalfHeight() {
        return getHeight() / 2;
    }

    /**
     * The anchor is the view's centre, the same point the stage layout centres.
     */
    public int getAnchorOffsetX() {
        return getHalfWidth();
    }

    public int getAnchorOffsetY() {
        return getHalfHeight();
    }

    public int getFramePadding() {
        return framePadding;
    }

    /**
     * Returns an exact half as a float: a width of 101 gives 50.5, where getHalfWidth gives 50.
     */
    public float getRotateCenterX() {
        return getWidth() / 2f;
    }

    public float getRotateCenterY() {
        return getHeight() / 2f;
    }

    public boolean isSelectable() {
        return selectable;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    public boolean isTouchable() {
        return selectable;
    }

    public void setSelectBorderNeeded(boolean needed) {
        // The border is drawn in dispatchDraw, so a change needs a redraw.
        selectBorderNeeded = needed;
        invalidate();
    }

    public boolean isRotatable() {
        return rotatable;
    }

    public void setRotatable(boolean rotatable) {
        this.rotatable = rotatable;
        invalidate();
    }

    public boolean isScalable() {
        return scalable;
    }

    public void setScalable(boolean scalable) {
        this.scalable = scalable;
    }

    public void setFocus(boolean focus) {
        this.focus = focus;
        invalidate();
    }

    public boolean isHorizontalTranslatable() {
        return horizontalTranslatable;
    }

    public void setHorizontalTranslatable(boolean translatable) {
        horizontalTranslatable = translatable;
    }

    public boolean isVerticalTranslatable() {
        return verticalTranslatable;
    }

    public void setVerticalTranslatable(boolean translatable) {
        verticalTranslatable = translatable;
    }

    public void setMoving(boolean moving) {
        this.moving = moving;
        invalidate();
    }

    public boolean isFlipXEnabled() {
        return flipXEnabled;
    }

    public void setFlipXEnabled(boolean enabled) {
        flipXEnabled = enabled;
    }

    public boolean isFlipYEnabled() {
        return flipYEnabled;
    }

    public void setFlipYEnabled(boolean enabled) {
        flipYEnabled = enabled;
    }

    public boolean isLockEnabled() {
        return lockEnabled;
    }

    public void setLockEnabled(boolean enabled) {
        lockEnabled = enabled;
    }

    public boolean isMirrorEnabled() {
        return mirrorEnabled;
    }

    public void setMirrorEnabled(boolean enabled) {
        mirrorEnabled = enabled;
    }

    /**
     * Returns the button's index; buttons start enabled.
     */
    public int addConfigButton(int resId, int gravity, Runnable onClickHandler) {
        buttonIcons.add(getResources().getDrawable(resId));
        buttonGravities.add(gravity);
        buttonHandlers.add(onClickHandler);
        buttonEnabled.add(true);
        invalidate();
        // The index is the position in the lists: the third button added returns 2.
        return buttonIcons.size() - 1;
    }

    public void setConfigButtonIcon(int button, Drawable icon) {
        // A null icon is skipped when drawing but still counts for hit-testing while enabled.
        buttonIcons.set(button, icon);
        invalidate();
    }

    public void enableConfigButton(int button) {
        // Unlike disableConfigButton, there is no check here; an index outside the list makes
        // ArrayList.set throw.
        buttonEnabled.set(button, true);
        invalidate();
    }

    public void disableConfigButton(int button) {
        // -1 is an element without that button, e.g. the drag lock's config button.
        if (button >= 0) {
            buttonEnabled.set(button, false);
            invalidate();
        }
    }

    public boolean isConfigButtonEnabled(int button) {
        // Returns false for -1 or any index past the end instead of throwing.
        return button >= 0 && button < buttonEnabled.size() && buttonEnabled.get(button);
    }

    private boolean showsFrame() {
        // The frame shows only in the stage's mode 1, on a selected or focused view, and not while
        // it moves.
        return getParent() instanceof DiyLayoutHelper && ((DiyLayoutHelper) getParent()).mode == 1
                && (isSelected() || focus) && !moving;
    }

    private Rect getButtonRect(int gravity) {
        // Places a square of twice the padding inside the view at the gravity: a 300 x 200 view
        // with padding 20 at RIGHT | BOTTOM gives (260, 160, 300, 200).
        Gravity.apply(gravity, 2 * framePadding, 2 * framePadding, new Rect(0, 0, getWidth(), getHeight()), tmpRect);
        return tmpRect;
    }

    private int findButton(float x, float y) {
        // Searched from the last added, so a later button wins where buttons overlap; disabled
        // buttons are skipped.
        for (int i = buttonIcons.size() - 1; i >= 0; i--) {
            if (buttonEnabled.get(i) && getButtonRect(buttonGravities.get(i)).contains((int) x, (int) y)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 1 on the rotate handle, 2 on a config button, 0 elsewhere in the view.
     */
    public int getTouchZone(float x, float y) {
        if (showsFrame()) {
            // The handle is tested first, so here it wins over an enabled config button placed in
            // the same corner.
            if (rotatable && getButtonRect(Gravity.RIGHT | Gravity.BOTTOM).contains((int) x, (int) y)) {
                return 1;
            }
            if (findButton(x, y) >= 0) {
                return 2;
            }
        }
        return 0;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A press counts as a button press only while the frame shows.
                pressedButton = showsFrame() ? findButton(ev.getX(), ev.getY()) : -1;
                break;
            case MotionEvent.ACTION_UP:
                if (pressedButton >= 0) {
                    int button = pressedButton;
                    pressedButton = -1;
                    // The handler runs only if the finger lifts over the same button and it is
                    // still enabled; the up event is consumed either way.
                    if (findButton(ev.getX(), ev.getY()) == button && buttonHandlers.get(button) != null) {
                        buttonHandlers.get(button).run();
                    }
                    return true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture clears the press, so no handler runs.
                pressedButton = -1;
                break;
        }
        // While a button is pressed, the down and move events are consumed here and never reach
        // the children.
        return pressedButton >= 0 || super.dispatchTouchEvent(ev);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children draw first, so the frame, buttons and handle sit on top of the content.
        super.dispatchDraw(canvas);
        if (!showsFrame()) {
            return;
        }
        paint.setColor(Color.WHITE);
        if (selectBorderNeeded) {
            paint.setStyle(Paint.Style.STROKE);
            // A 2 px stroke is drawn along the inner edge of the padding ring, around the content
            // area.
            paint.setStrokeWidth(2);
            canvas.drawRect(framePadding, framePadding, getWidth() - framePadding, getHeight() - framePadding, paint);
        }
        for (int i = 0; i < buttonIcons.size(); i++) {
            if (buttonEnabled.get(i) && buttonIcons.get(i) != null) {
                buttonIcons.get(i).setBounds(getButtonRect(buttonGravities.get(i)));
                buttonIcons.get(i).draw(canvas);
            }
        }
        if (rotatable) {
            Rect r = getButtonRect(Gravity.RIGHT | Gravity.BOTTOM);
            paint.setStyle(Paint.Style.FILL);
            // The radius equals the padding, so the circle fills the handle square: padding 20
            // gives a circle 40 across in the bottom-right corner.
            canvas.drawCircle(r.exactCenterX(), r.exactCenterY(), framePadding, paint);
        }
    }
}
