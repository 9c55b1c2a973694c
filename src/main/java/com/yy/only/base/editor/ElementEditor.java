/*
 * Base editor for the DIY stage: it keeps the current selection and its edition flow, and turns
 * raw touches on the stage view into selection, dragging, pinch scaling and handle rotation of
 * elements. setUpEditor must run first, because it registers this object as the stage listener and
 * touch handler and wires up the menu containers. Selection goes through canEdit, which closes the
 * running edition via refresh before it swaps the selected flags. setEdition then begins a new
 * flow for the selected element. Touch state (per-pointer down and last positions, mode, zone and
 * flags) lives in fields that ACTION_DOWN rebuilds and that UP or CANCEL clears once the event has
 * been dispatched.
 */
package com.yy.only.base.editor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.yy.only.base.R;
import com.yy.only.base.activity.BaseDiyActivity;
import com.yy.only.base.activity.editionflow.BackgroundEditionFlow;
import com.yy.only.base.activity.editionflow.EditionFlow;
import com.yy.only.base.activity.editionflow.EditionFlowHost;
import com.yy.only.base.diy.BackgroundElement;
import com.yy.only.base.diy.BaseDiyElement;
import com.yy.only.base.diy.DiyLayoutHelper;
import com.yy.only.base.diy.DiyStage;
import com.yy.only.base.diy.ElementView;
import com.yy.only.base.diy.StageListener;
import com.yy.only.base.diy.TouchEventHandler;
import com.yy.only.base.diy.element.lock.FreeLockElement;
import com.yy.only.base.report.ThemeEventReporter;

import java.util.Arrays;

/**
 * Subclasses decide which elements can be selected, what a tap does and which edition flow each
 * element gets, through the three abstract methods.
 */
public abstract class ElementEditor implements EditionFlowHost, StageListener, TouchEventHandler {

    /**
     * the activity
     */
    protected BaseDiyActivity activity;
    protected BaseDiyElement selectedElement; // selected element
    protected EditionFlow edition; // edition flow for the element
    // drag track recorder
    private float[] downX;
    /**
     * downX/downY and lastX/lastY are indexed by pointer id and grown on demand. down holds the
     * press position; last holds the most recent position and is the reference for each
     * incremental move.
     */
    private float[] downY;
    private float[] lastX;
    private float[] lastY;
    private boolean dragging; // is dragging one of elements within the stage
    /**
     * Scaled system slop in pixels. The first pointer must move farther than this from its down
     * point before dragging starts, so small jitter still counts as a tap.
     */
    private final float touchSlop;

    protected int selectedIndex = -1;

    /**
     * report code
     */
    protected int reportCode = 0;

    /**
     * Scratch buffers reused by hitTest and dispatchToElement to map stage coordinates into an
     * element view's untransformed space, so touch events don't allocate them.
     */
    private Matrix inverseMatrix = new Matrix();
    private float[] tmpPoint = new float[2];

    /**
     * the element who intercept the touch event
     */
    BaseDiyElement touchedElement;
    private boolean selectedTouch; // touching the selected element
    private boolean ignoreTouch;
    private boolean clickPending; // has click pending
    /**
     * Set to -1 when nothing was hit. Otherwise it holds the element view's getTouchZone result,
     * where 0 is the content area and 1 the rotate handle.
     */
    private int touchZone;

    /**
     * Receives message 1 with an 800 ms delay when a press lands on the content zone. Moving past
     * the slop, lifting or cancelling removes it first.
     */
    private Handler longPressHandler = new RemoveHandler(this);
    /**
     * Pivot of a handle rotation in stage-view coordinates, computed on ACTION_DOWN and used as a
     * fixed second finger by scaleOrRotate.
     */
    private float rotateX;
    private float rotateY;

    public ElementEditor(BaseDiyActivity activity) {
        this.activity = activity;
        touchSlop = ViewConfiguration.get(activity).getScaledTouchSlop();
    }

    @Override
    public final void onElementAdded(BaseDiyElement element) {
        // Elements added after setUpEditor are prepared here; those present at setup go through
        // the loop in setUpEditor.
        setUpElement(element);
    }

    @Override
    public final void onElementRemoved(BaseDiyElement element) {
        // Removing the selected element clears the selection, which also closes the running
        // edition through refresh inside canEdit.
        if (element == getSelectedElement()) {
            canEdit(null);
        }
    }

    @Override
    public void onStageChanged() {
        // can be overrided
    }

    @Override
    public final Activity getActivity() {
        return activity;
    }

    /**
     * get the stage whose elements are edited
     *
     * @return The stage, or null once released
     */
    @Override
    public DiyStage getEditor() {
        // Returns null after release clears activity.
        if (activity != null)
            return activity.getDiyStage();
        else
            return null;
    }

    /**
     * get current edition session of the element
     *
     * @return The edition session
     */
    public final EditionFlow getEdition() {
        return edition;
    }

    /**
     * open the start edition menu panel for the current selected element the panel view will be add
     * to the view container
     */
    @Override
    public final void showPanel(View anchor, int menuY, int menuIndex) {
        // The subclass sees the menu index before the panel opens.
        onMenuIndex(menuIndex);
        if (activity != null) {
            activity.showMenuPanel(anchor, menuY);
        }

        // The background is never repositioned, because it has no floating element view to move.
        if (selectedElement != null && !(selectedElement instanceof BackgroundElement)) {
            BaseDiyElement element = selectedElement;
            // The element view is attached at the stage height minus delta. For example, a stage
            // 1000 tall, menuY 300 and a main menu 200 tall give delta 100 and position 900.
            int delta = menuY - activity.getMainMenuLayout().getHeight();
            getEditor().attachElementViewAt(element,
                    getEditor().getStageView().getHeight() - delta);
        }
    }

    /**
     * update the selected element
     *
     * @param element The element to select
     * @param reset   Should reset the panel
     */
    @Override
    public final void setElement(BaseDiyElement element, boolean reset) {
        // Only an element that canEdit accepts gets a new flow. If createEditionFor returns null,
        // the selection still changes, and when the element differs canEdit has already closed the
        // previous flow.
        if (canEdit(element)) {
            EditionFlow nextEdition = createEditionFor(element);
            if (nextEdition != null) {
                setEdition(nextEdition, reset);
            }
        }
    }

    public BaseDiyElement getSelectedElement() {
        return selectedElement;
    }

    /**
     * Set up an editor
     */
    public void setUpEditor() {
        // Without these two registrations the stage sends no callbacks and none of the touch
        // handling below runs.
        getEditor().setListener(this);
        getEditor().getStageView().setTouchEventHandler(this);

        // Elements already on the stage get setUpElement here; later ones get it through
        // onElementAdded.
        for (BaseDiyElement e : getEditor().getElements()) {
            setUpElement(e);
        }

        // Main menu area
        FrameLayout panelLayout = activity.getMainMenuLayout();
        if (panelLayout != null) {
            panelLayout.removeAllViews();
            onLayoutReady(panelLayout);
        }

        // Any container left from an earlier setup is emptied and hidden before the popup
        // container replaces it.
        if (activity.getMenuContainer() != null) {
            activity.getMenuContainer().removeAllViews();
            activity.getMenuContainer().setVisibility(View.INVISIBLE);
        }

        // The popup container must exist in the activity layout. It is set visible, registered as
        // the activity's menu container, and then hidden again by hideMenuContainer, so it ends up
        // invisible.
        FrameLayout popupContainer = (FrameLayout) activity.findViewById(getMenuContainerId());
        popupContainer.setVisibility(View.VISIBLE);
        activity.setMenuContainer(popupContainer);
        hideMenuContainer();
    }

    protected void setUpElement(BaseDiyElement element) {

    }

    /**
     * The height of the menu panel.
     */
    public int getMenuHeight() {
        return activity.getResources().getDimensionPixelSize(R.dimen.diy_main_menu_height);
    }

    protected int getMenuContainerId() {
        return R.id.menu_view_container;
    }

    protected void onLayoutReady(FrameLayout panelLayout) {
    }

    /**
     * Hide the menu container.
     */
    protected void hideMenuContainer() {
        activity.getMenuContainer().setVisibility(View.INVISIBLE);
    }

    /**
     * With type 1, reportEdition replaces reportCode with -2 before saving.
     */
    protected int getReportType() {
        return 1;
    }

    /**
     * slows dragging, scaling and rotating of the touched element down
     */
    private boolean locked = false;

    /**
     * When locked, drag deltas and the finger displacement used for pinch and rotation are scaled
     * by 0.2. A 50 px finger move then translates the element by 10 px.
     */
    public final void setLocked(boolean locked) {
        this.locked = locked;
    }

    public final boolean isLocked() {
        return locked;
    }

    /**
     * Returns true only when a flow was open; it then closes that flow and clears the selection.
     */
    public final boolean cancelEdition() {
        if (edition != null) {
            refresh();
            canEdit(null);
            return true;
        }
        return false;
    }

    protected void startDefaultEdition() {
        setEdition(new BackgroundEditionFlow(this), false);
    }

    /**
     * The toolbar menu index of the panel being opened.
     */
    protected void onMenuIndex(int menuIndex) {
        // Defaults to do nothing.
    }

    /**
     * end editing, with no confirmation
     */
    public final void dismissEdition() {
        // Same steps as cancelEdition, without reporting whether a flow was open.
        if (edition != null) {
            refresh();
            canEdit(null);
        }
    }

    /**
     * @return The overlay color for bottom panels.
     */
    public static int getOverlayColor() {
        // White at alpha 178 of 255, about 70 percent opaque.
        return Color.argb(178, 255, 255, 255);
    }

    protected void onEditionCompleted() {
    }

    @Override
    public final void hidePanel() {
        // The completion hook runs before the panel is hidden and the stage view is reset.
        onEditionCompleted();

        if (activity != null) {
            activity.hideMenuPanel();
        }

        getEditor().resetStageView();
    }

    /**
     * The old flow is closed before the new one is assigned and begun with the current selection.
     * A null flow is ignored and leaves the old one running.
     */
    public void setEdition(EditionFlow editionFlow, boolean animate) {
        if (editionFlow != null) {
            if (this.edition != null) {
                refresh();
            }
            this.edition = editionFlow;
            edition.begin(getSelectedElement(), animate);
        }
    }

    /**
     * close the current edition, if any
     */
    @Override
    public void refresh() {
        // The field is cleared before close, so a refresh, cancelEdition or dismissEdition called
        // from inside close finds no edition and does not close the same flow twice.
        if (edition != null) {
            EditionFlow toHost = edition;
            edition = null;
            toHost.close();
        }
    }

    /**
     * be sure can edit the diy element
     *
     * @param element The element be selected to edit
     */
    @Override
    public boolean canEdit(BaseDiyElement element) {
        // Clearing the selection by passing null works only if isElementSelectable accepts null.
        if (isElementSelectable(element)) {
            // Selecting the same non-null element again returns true without closing its edition.
            // Null always takes this path, so the open flow is closed and the old element
            // unselected.
            if (element != getSelectedElement() || element == null) {
                if (this.selectedElement != null) {
                    this.selectedElement.setSelected(false);
                }

                refresh();
                this.selectedElement = element;

                if (selectedElement != null) {
                    selectedElement.setSelected(true);
                }
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * report edition;
     */
    public final void reportEdition() {
        // Type 1 always overrides reportCode with -2; other types send whatever reportCode holds.
        if (getReportType() == 1) {
            reportCode = -2;
        }
        ThemeEventReporter.getInstance().saveTheme(activity, activity.getThemeModel(), reportCode);
    }

    /**
     * get the edition session menu panel
     *
     * @param element The selected element
     * @return The edition session
     */
    protected abstract EditionFlow createEditionFor(BaseDiyElement element);

    /**
     * an element was tapped without dragging
     *
     * @param el tapped element
     */
    protected abstract void onElementSelected(BaseDiyElement el);

    /**
     * can the element be selectable when touch event or be certain
     *
     * @param el selected element
     * @return check result
     */
    protected abstract boolean isElementSelectable(BaseDiyElement el);

    public void resetSelection() {
        // When the stage has no lock element, a FreeLockElement is added at position -1, the same
        // position addElementToTop uses. Every element is then unselected directly, including any
        // that canEdit would not touch.
        BaseDiyElement lockElement = getEditor().findFirstLockElement();
        if (lockElement == null) {
            getEditor().addElement(new FreeLockElement(activity), -1);
        }

        refresh();
        canEdit(null);
        for (BaseDiyElement element : getEditor().getElements()) {
            element.setSelected(false);
        }
    }

    public final void addElementToTop(BaseDiyElement elem) {
        getEditor().addElement(elem, -1);
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // Returns false when no flow is open or the open flow does not consume the result.
        return edition != null && edition.onActivityResult(requestCode, resultCode, data);
    }

    public void release() {
        // The flow is closed while the activity is still set; afterwards getEditor returns null.
        refresh();
        activity = null;
    }

    protected boolean isElementLocked(BaseDiyElement element) {
        return false;
    }

    protected boolean isTouchEnabled() {
        return true;
    }

    /********** Handle touch event **********/

    private int touchMode = TouchMode.DRAG;

    /**
     * Forwards a copy of the event to the touched element's view only while a tap on the selected
     * element is pending and no drag has started. The copy is shifted into the view's local
     * coordinates, mapped through the inverse view matrix if the view is transformed, and then
     * recycled.
     */
    private void dispatchToElement(MotionEvent event) {
        if ((!ignoreTouch) && clickPending && !dragging && touchedElement != null) {
            DiyLayoutHelper container = getEditor().getStageView();
            ElementView view = touchedElement.getElementView();
            // Working on a copy keeps the original event's coordinates intact for onTouchEvent and
            // later handlers.
            MotionEvent relative = MotionEvent.obtain(event);
            relative.offsetLocation(container.getScrollX() - view.getLeft(),
                    container.getScrollY() - view.getTop());
            if (!view.getMatrix().isIdentity()) {
                view.getMatrix().invert(inverseMatrix);
                relative.transform(inverseMatrix);
            }
            view.dispatchTouchEvent(relative);
            relative.recycle();
        }
    }

    /**
     * Converts a stage-view point to the element's local, untransformed coordinates: add the
     * container scroll, subtract the view's left and top, then apply the inverted view matrix. For
     * example, x 150 with scroll 0 and left 100 gives 50, which an unrotated view 80 wide counts
     * as a hit. On a hit the local point is written to point for getTouchZone.
     */
    private boolean hitTest(float x, float y, ElementView elementView, float[] point) {
        tmpPoint[0] = getEditor().getStageView().getScrollX() + x - elementView.getLeft();
        tmpPoint[1] = getEditor().getStageView().getScrollY() + y - elementView.getTop();

        elementView.getMatrix().invert(inverseMatrix);
        inverseMatrix.mapPoints(tmpPoint);

        if (tmpPoint[0] >= 0 && tmpPoint[0] < elementView.getWidth() && tmpPoint[1] >= 0
                && tmpPoint[1] < elementView.getHeight()) {
            point[0] = tmpPoint[0];
            point[1] = tmpPoint[1];
            return true;
        } else {
            return false;
        }
    }

    // grow the track arrays so that they can hold the given pointer id
    private void ensurePointerCapacity(int pointerId) {
        // All four arrays grow together to pointerId + 1 and keep their old values. For example,
        // ids 0 and then 2 give length 3, with slot 1 left at zero.
        if (lastX == null || lastX.length <= pointerId) {
            float[] tmp = new float[pointerId + 1];
            float[] tmp2 = new float[pointerId + 1];
            float[] tmp3 = new float[pointerId + 1];
            float[] tmp4 = new float[pointerId + 1];

            if (lastX != null) {
                System.arraycopy(downX, 0, tmp, 0, lastX.length);
                System.arraycopy(downY, 0, tmp2, 0, lastY.length);
                System.arraycopy(lastX, 0, tmp3, 0, lastX.length);
                System.arraycopy(lastY, 0, tmp4, 0, lastY.length);
            }

            downX = tmp;
            downY = tmp2;
            lastX = tmp3;
            lastY = tmp4;
        }
    }

    /**
     * Array lengths are kept; only their values are zeroed.
     */
    private void resetTouchState() {
        touchMode = TouchMode.DRAG;
        touchedElement = null;
        touchZone = -1;
        dragging = false;
        ignoreTouch = false;
        clickPending = false;
        selectedTouch = false;
        if (downX != null) {
            Arrays.fill(downX, 0);
            Arrays.fill(downY, 0);
            Arrays.fill(lastX, 0);
            Arrays.fill(lastY, 0);
        }
    }

    /**
     * last is set equal to down, so the first incremental move is measured from the press point.
     */
    private void recordDownPoint(float x, float y, int pointerId) {
        ensurePointerCapacity(pointerId);
        downX[pointerId] = x;
        downY[pointerId] = y;
        lastX[pointerId] = x;
        lastY[pointerId] = y;
    }

    private void recordMovePoint(float x, float y, int pointerId) {
        ensurePointerCapacity(pointerId);
        lastX[pointerId] = x;
        lastY[pointerId] = y;
    }

    /**
     * Acts only on the selected element. It compares the vector between the two reference points
     * with the vector between the current points. Scale is the ratio of lengths: old (100,0) and
     * new (150,0) give sqrt(22500/10000) = 1.5. Callers pass the last recorded points, so each
     * call applies only the change since the previous move.
     */
    private void scaleOrRotate(float x0, float y0, float x1, float y1, float downX0, float downY0,
                               float downX1, float downY1) {
        if (touchedElement != null && selectedTouch) {
            // Each finger is moved only a fifth of the way from its reference point, which damps
            // both scale and rotation.
            if (locked) {
                x0 = downX0 + (x0 - downX0) * 0.2f;
                y0 = downY0 + (y0 - downY0) * 0.2f;
                x1 = downX1 + (x1 - downX1) * 0.2f;
                y1 = downY1 + (y1 - downY1) * 0.2f;
            }

            float oldX = downX0 - downX1;
            float oldY = downY0 - downY1;
            float newX = x0 - x1;
            float newY = y0 - y1;

            if (touchedElement.isScalable()) {
                float oldD = oldX * oldX + oldY * oldY;
                float newD = newX * newX + newY * newY;
                float scale = (float) Math.sqrt(newD / oldD);
                touchedElement.doScale(scale, scale);
            }

            if (touchedElement.isRotatable()) {
                // Cross product divided by both lengths gives the sine of the turn. For example,
                // old (100,0) and new (0,100) give 10000/10000 = 1, which is 90 degrees.
                float sin = (float) ((oldX * newY - oldY * newX)
                        / Math.sqrt((oldX * oldX + oldY * oldY) * (newX * newX + newY
                        * newY)));
                // asin limits each step to the range -90 to 90 degrees, so a larger turn between
                // two moves is not captured whole.
                float degree = (float) Math.toDegrees((float) Math.asin(sin));
                touchedElement.rotate(degree);
            }
        }
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        // Always intercepts, so every stage touch reaches onTouchEvent below.
        return true;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // For ACTION_MOVE the action index is 0, so x and y are the first pointer's position.
        int action = event.getActionMasked();
        int index = event.getActionIndex();
        int pointerId = event.getPointerId(index);
        float x = event.getX(index);
        float y = event.getY(index);
        int pointerCount = event.getPointerCount();
        int pointerId0 = event.getPointerId(0);
        // Set to -1 with a single pointer, and used only when pointerCount is 2.
        int pointerId1 = pointerCount > 1 ? event.getPointerId(1) : -1;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // handle touch action
                resetTouchState();
                boolean hitting = false;
                float[] point = new float[]{0, 0};
                ElementView touching = null;
                DiyLayoutHelper container = getEditor().getStageView();
                // The background is never used as the selected view for hit testing.
                ElementView selectedView = selectedElement != null
                        && !(selectedElement instanceof BackgroundElement) ? selectedElement
                        .getElementView() : null;
                // The selected element wins over anything stacked above it. Otherwise children are
                // scanned from the highest index, the top-most, and the first visible, selectable,
                // unlocked hit is taken.
                if (selectedView != null && selectedView.getVisibility() == View.VISIBLE
                        && hitTest(x, y, selectedView, point)) {
                    hitting = true;
                    touching = selectedView;
                } else {
                    for (int i = container.getChildCount() - 1; i >= 0; i--) {
                        ElementView v = container.getElementViewAt(i);
                        if (v != selectedView) {
                            if (v.getVisibility() == View.VISIBLE
                                    && v.getElement().isSelectable()
                                    && !isElementLocked(v.getElement())) {
                                if (hitTest(x, y, v, point)) {
                                    hitting = true;
                                    touching = v;
                                    break;
                                }
                            }
                        }
                    }
                }

                // A hit view that is not touchable gives no touched element, so the press acts
                // like one on empty space.
                if (hitting && touching.isTouchable()) {
                    touchedElement = touching.getElement();
                } else {
                    touchedElement = null;
                }

                ignoreTouch = false;

                if (edition != null && touchedElement != getSelectedElement()) {
                    ignoreTouch = false;
                }

                selectedTouch = false;
                // Only a press on the selected element can drag, pinch, rotate or become a
                // forwarded tap.
                if (touchedElement != null && touchedElement == selectedElement) {
                    selectedTouch = true;
                }

                dragging = false;
                touchZone = -1;
                if (!ignoreTouch) {

                    if (touchedElement != null) {
                        int zone = touchedElement.getElementView().getTouchZone(point[0], point[1]);
                        touchZone = zone;
                    }
                    switch (touchZone) {
                        case 0:
                            // content zone: wait for a long press
                            longPressHandler.sendEmptyMessageDelayed(1, 800L);
                            break;
                        case 1:
                            // rotate handle: rotate around the element's center
                            touchMode = TouchMode.ROTATE;
                            touchedElement.setOnRotateEvent(true);
                            // The rotate center is mapped through the view matrix and then into
                            // stage-view coordinates by adding the view offset minus the scroll.
                            // This matches the event coordinates it is later compared with.
                            float[] p = new float[]{touchedElement.getElementView().getRotateCenterX(),
                                    touchedElement.getElementView().getRotateCenterY()};
                            ElementView ev = touchedElement.getElementView();
                            ev.getMatrix().mapPoints(p);
                            p[0] = p[0] + (ev.getLeft() - container.getScrollX());
                            p[1] = p[1] + (ev.getTop() - container.getScrollY());
                            rotateX = p[0];
                            rotateY = p[1];
                            break;
                    }
                }

                recordDownPoint(x, y, pointerId);
                clickPending = false;
                // Only a press on the selected element outside the rotate handle can become a tap
                // that is forwarded to the element view.
                if (!ignoreTouch && touchedElement != null
                        && touchedElement == selectedElement) {
                    if (touchZone != 1) {
                        clickPending = true;
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (!ignoreTouch) {
                    if (!dragging) {
                        // The slop is measured from the first pointer's down point. With a slop of
                        // 8 px, a move of (5,5) gives 50 < 64 and is still a tap.
                        float x0 = x - downX[pointerId0];
                        float y0 = y - downY[pointerId0];
                        if (x0 * x0 + y0 * y0 < touchSlop * touchSlop) {
                            break;
                        } else {
                            // When a tap turns into a drag, the element view is sent
                            // ACTION_CANCEL. It gets nothing more afterwards, since
                            // dispatchToElement requires clickPending.
                            if (clickPending) {
                                // Send a cancel event.
                                MotionEvent cancel = MotionEvent.obtain(event.getDownTime(),
                                        event.getEventTime(), MotionEvent.ACTION_CANCEL, x, y,
                                        event.getMetaState());
                                dispatchToElement(cancel);
                                clickPending = false;
                            }
                            dragging = true;

                            if (touchedElement != null) {
                                longPressHandler.removeMessages(1);
                            }

                            // Fix the initial dragging position to the down
                            // point.
                            recordMovePoint(downX[pointerId0], downY[pointerId0], pointerId0);
                            // The second finger's last point is also reset to its down point, so
                            // the first pinch step starts from the positions at press time.
                            if (pointerCount == 2) {
                                recordMovePoint(downX[pointerId1], downY[pointerId1], pointerId1);
                            }
                        }
                    } else {
                        switch (touchMode) {
                            case TouchMode.DRAG:
                                // Only the selected element moves. Dragging another element or
                                // empty space moves nothing and clears the selection on release.
                                if (selectedTouch) {
                                    touchedElement.getElementView().setMoving(true);
                                    // A single finger translates by its delta since the last
                                    // recorded move, damped to a fifth when locked.
                                    if (pointerCount == 1) {
                                        float oldX = lastX[pointerId0];
                                        float oldY = lastY[pointerId0];
                                        if (touchedElement != null && touchedElement.isTranslatable()) {
                                            float tdx = x - oldX;
                                            float tdy = y - oldY;

                                            if (locked) {
                                                tdx *= 0.2f;
                                                tdy *= 0.2f;
                                            }

                                            touchedElement.translate(tdx, tdy);
                                        }

                                    } else if (pointerCount == 2) {
                                        // A pinch uses both current pointer positions against
                                        // their last recorded ones.
                                        touchedElement.setOnRotateEvent(true);
                                        scaleOrRotate(event.getX(0), event.getY(0), event.getX(1),
                                                event.getY(1), lastX[pointerId0], lastY[pointerId0],
                                                lastX[pointerId1], lastY[pointerId1]);
                                    }
                                }
                                break;
                            case TouchMode.ROTATE:
                                // Handle rotation treats the fixed pivot as the second finger, so
                                // the element scales and rotates with the finger's distance and
                                // angle around that pivot.
                                if (pointerCount == 1) {
                                    if (selectedTouch) {
                                        touchedElement.setOnRotateEvent(true);
                                        scaleOrRotate(x, y, rotateX, rotateY, lastX[pointerId0],
                                                lastY[pointerId0], rotateX, rotateY);
                                    }
                                }
                                break;
                        }

                        // Last points advance only after the transform, so the next move's delta
                        // is measured from this one.
                        recordMovePoint(x, y, pointerId);
                        if (pointerCount == 2) {
                            recordMovePoint(event.getX(1), event.getY(1), pointerId1);
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!ignoreTouch) {
                    // A release without dragging reports a selection only for zones 0 and -1, so a
                    // press on the rotate handle selects nothing. touchedElement is null when
                    // nothing was hit.
                    if (!dragging) {
                        if (touchZone == 0
                                || touchZone == -1) {
                            onElementSelected(touchedElement);
                        }
                    } else if (!selectedTouch) {
                        canEdit(null);
                    }
                }
                // fall through
            case MotionEvent.ACTION_CANCEL:
                // Cleanup shared by release and cancel: clears the rotate and moving flags and any
                // pending long press.
                if (touchedElement != null) {
                    touchedElement.setOnRotateEvent(false);
                    touchedElement.getElementView().setMoving(false);
                }
                longPressHandler.removeMessages(1);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // An added finger records its own down point, so an active drag turns into a pinch
                // on the next move.
                recordDownPoint(x, y, pointerId);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Clears the lifted pointer's slots. The arrays can be shorter than the id if that
                // pointer never recorded a point.
                if (downX != null && downX.length > pointerId) {
                    downX[pointerId] = 0f;
                    downY[pointerId] = 0f;
                    lastX[pointerId] = 0f;
                    lastY[pointerId] = 0f;
                }
                break;
        }

        // Every event is offered to the element view after handling; dispatchToElement passes
        // through only pending taps.
        dispatchToElement(event);
        // Touch state resets only after the final event has been dispatched, because dispatch
        // reads clickPending and touchedElement.
        if (event.getAction() == MotionEvent.ACTION_CANCEL
                || event.getAction() == MotionEvent.ACTION_UP) {
            resetTouchState();
        }
        return true;
    }
}
