/*
 * Runs the simplified DIY editing mode on top of ElementEditor. setUpEditor saves each element's
 * flip, lock, mirror and removable flags in per-view maps, switches them off and adds an overlay
 * view to the stage's blur container; release restores the flags and removes that view, so the two
 * calls must be paired. The tips layout inflated in onLayoutReady carries a TipsTouchListener that
 * paints element outlines into blurBackgroundView, which resetTouchState hides again. Selection
 * goes through onElementSelected and createEditionFor, which map element types to edition flows,
 * while onActivityResult writes back text returned by the text, hollow text and slide lock editor
 * screens.
 */
package com.yy.only.base.editor;

import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yy.only.base.R;
import com.yy.only.base.activity.DiyActivity;
import com.yy.only.base.activity.editionflow.BackgroundEditionFlow;
import com.yy.only.base.activity.editionflow.ColorBelowEditionFlow;
import com.yy.only.base.activity.editionflow.ColorEditionFlow;
import com.yy.only.base.activity.editionflow.DateEditionFlow;
import com.yy.only.base.activity.editionflow.EditionFlow;
import com.yy.only.base.activity.editionflow.GeneralPluginEditionFlow;
import com.yy.only.base.activity.editionflow.FillImageEditionFlow;
import com.yy.only.base.activity.editionflow.MonoColorEditionFlow;
import com.yy.only.base.activity.editionflow.PhotoPickEditionFlow;
import com.yy.only.base.activity.editionflow.SecondaryColorEditionFlow;
import com.yy.only.base.activity.editionflow.StickyEditionFlow;
import com.yy.only.base.activity.editionflow.WeatherEditionFlow;
import com.yy.only.base.diy.BaseDiyElement;
import com.yy.only.base.diy.StickyImageElement;
import com.yy.only.base.diy.TextElement;
import com.yy.only.base.diy.element.lock.TextSlideLockElement;
import com.yy.only.base.diy.element.plugin.HollowTextElement;
import com.yy.only.base.manager.ToastManager;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class SimpleDiyFlow extends ElementEditor {
  private DiyActivity diyActivity;
  /**
   * Overlay image shared with TipsTouchListener, which draws element outlines into its background;
   * it is created in setUpEditor and is null before that.
   */
  View blurBackgroundView;
  /**
   * Each saved map is keyed by element view and filled in setUpEditor with the value its flag had
   * before simple editing began.
   */
  private HashMap<View, Boolean> savedFlipYMap;
  private HashMap<View, Boolean> savedFlipXMap;
  private HashMap<View, Boolean> savedMirrorMap;
  private HashMap<View, Boolean> savedLockedMap;
  private HashMap<View, Boolean> savedRemovableMap;
  private View stageView;
  /**
   * Layout container passed to onLayoutReady; setUpEditor and release both change its background,
   * so onLayoutReady has to run before them.
   */
  private View container;

  public SimpleDiyFlow(DiyActivity diyActivity) {
    super(diyActivity);
    this.diyActivity = diyActivity;
  }

  @Override
  protected final int getReportType() {
    return 0;
  }

  @Override
  protected final void onLayoutReady(FrameLayout container) {
    // With a non-null root, inflate attaches the tips layout to container and returns container
    // itself, so the touch listener below lands on the container, which is why release clears the
    // container's listener.
    View tips = LayoutInflater.from(getActivity()).inflate(R.layout.simple_diy_select_element_tips, container);
    TextView tipsText = (TextView) tips.findViewById(R.id.simple_diy_tips_text);
    tips.setOnTouchListener(new TipsTouchListener(this, tipsText));
    this.container = container;
  }

  /**
   * Hides the outline overlay; does nothing while blurBackgroundView is still null.
   */
  final void resetTouchState() {
    if (blurBackgroundView != null) {
      blurBackgroundView.setVisibility(View.GONE);
    }
  }

  @Override
  protected final int getMenuContainerId() {
    return R.id.simple_menu_view_container;
  }

  @Override
  public final int getMenuHeight() {
    return 0;
  }

  @Override
  public final void setUpEditor() {
    super.setUpEditor();
    savedFlipYMap = new HashMap<>();
    savedFlipXMap = new HashMap<>();
    savedMirrorMap = new HashMap<>();
    savedLockedMap = new HashMap<>();
    savedRemovableMap = new HashMap<>();
    List<BaseDiyElement> elements = getEditor().getElements();
    blurBackgroundView = new ImageView(activity);
    ViewGroup blurContainer = (ViewGroup) activity.findViewById(R.id.stage_background_blur);
    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
    blurBackgroundView.setLayoutParams(layoutParams);
    blurContainer.addView(blurBackgroundView);
    // Remember each element's flags so release() can restore them, then switch them off for simple editing
    for (Iterator<BaseDiyElement> iterator = elements.iterator(); iterator.hasNext(); ) {
      BaseDiyElement element = iterator.next();
      savedFlipYMap.put(element.getElementView(), Boolean.valueOf(element.getElementView().isFlipYEnabled()));
      savedFlipXMap.put(element.getElementView(), Boolean.valueOf(element.getElementView().isFlipXEnabled()));
      savedLockedMap.put(element.getElementView(), Boolean.valueOf(element.getElementView().isLockEnabled()));
      savedMirrorMap.put(element.getElementView(), Boolean.valueOf(element.getElementView().isMirrorEnabled()));
      savedRemovableMap.put(element.getElementView(), Boolean.valueOf(element.isRemovable()));
      element.getElementView().setFlipYEnabled(false);
      element.getElementView().setFlipXEnabled(false);
      element.getElementView().setLockEnabled(false);
      element.getElementView().setMirrorEnabled(false);
      element.setRemovable(false);
      element.startSimpleDiy();
    }
    stageView = activity.getStageView();
    container.setBackgroundColor(Color.TRANSPARENT);
  }

  @Override
  public final void release() {
    // Elements added after setUpEditor() have no saved entries: the four view flags then fall back
    // to true, and removable keeps its current value.
    Iterator iterator = getEditor().getElements().iterator();
    while (iterator.hasNext()) {
      BaseDiyElement element = (BaseDiyElement) iterator.next();
      Boolean flipY = savedFlipYMap.get(element.getElementView());
      Boolean flipX = savedFlipXMap.get(element.getElementView());
      Boolean locked = savedLockedMap.get(element.getElementView());
      Boolean mirror = savedMirrorMap.get(element.getElementView());
      element.getElementView().setFlipYEnabled(flipY == null || flipY.booleanValue());
      element.getElementView().setFlipXEnabled(flipX == null || flipX.booleanValue());
      element.getElementView().setLockEnabled(locked == null || locked.booleanValue());
      element.getElementView().setMirrorEnabled(mirror == null || mirror.booleanValue());
      Boolean removable = savedRemovableMap.get(element.getElementView());
      element.setRemovable(removable == null ? element.isRemovable() : removable.booleanValue());
      element.finishSimpleDiy();
    }
    savedFlipYMap.clear();
    savedFlipXMap.clear();
    savedLockedMap.clear();
    savedMirrorMap.clear();
    container.setBackgroundResource(R.drawable.diy_toolbar_bg);
    blurBackgroundView.setBackgroundDrawable(null);
    ((ViewGroup) activity.findViewById(R.id.stage_background_blur)).removeView(blurBackgroundView);
    resetTouchState();
    container.setOnTouchListener(null);
    super.release();
  }

  @Override
  public final boolean onActivityResult(int requestCode, int resultCode, Intent data) {
    if (requestCode == 257 && resultCode == -1 && data != null) {
      TextSlideLockElement lockElement = (TextSlideLockElement) getEditor().findElementByType(4);
      if (lockElement != null) {
        lockElement.setText(data.getStringExtra("KEY_SLIDE_LOCK_TEXT"));
        setElement(lockElement, true);
      }
    } else if (requestCode == 258) {
      HollowTextElement element = (HollowTextElement) getEditor().findElementByType(131);
      if (element != null) {
        if (resultCode == -1) {
          if (data != null) {
            element.setTextAbove(data.getStringExtra("KEY_HOLLOW_ABOVE_TEXT"));
            element.setTextBelow(data.getStringExtra("KEY_HOLLOW_BELOW_TEXT"));
            setElement(element, true);
          }
        } else if (resultCode == 0) {
          refresh();
          getEditor().removeElement(element);
        }
      }
    } else if (requestCode == 256) {
      // This branch uses the current selection rather than a type lookup, so the text element must
      // still be selected when the result arrives and the cast needs a TextElement.
      TextElement textElement = (TextElement) getSelectedElement();
      if (textElement != null) {
        if (resultCode == -1) {
          if (data != null) {
            textElement.setText(data.getStringExtra("KEY_TEXT_LOCK_TEXT"));
            setElement(textElement, true);
            textElement.postParentRefresh();
          }
        } else if (resultCode == 0) {
          refresh();
          getEditor().removeElement(textElement);
        }
      }
    }
    return super.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public final void onStageChanged() {
    // Keeps the activity's overlay colour in step with the stage after each change.
    diyActivity.setOverlayColor(getOverlayColor());
  }

  @Override
  protected final void hideMenuContainer() {
    // Leaving the menu container brings back the title bar and the main menu that setEdition hid.
    super.hideMenuContainer();
    diyActivity.getTitleBar().setVisibility(View.VISIBLE);
    diyActivity.getMainMenuLayout().setVisibility(View.VISIBLE);
  }

  @Override
  protected final void startDefaultEdition() {
    // Assumes the stage has a background element; if its DIY is disabled a toast is shown instead
    // of opening the background flow.
    BaseDiyElement backgroundElement = getEditor().findBackgroundElement();
    if (backgroundElement.isDiyEnabled()) {
      setEdition(new BackgroundEditionFlow(this), false);
    } else {
      ToastManager.getInstance().showToast(diyActivity, diyActivity.getString(R.string.theme_disable_change_wallpaper));
    }
  }

  @Override
  protected final boolean isElementSelectable(BaseDiyElement element) {
    // A null element counts as selectable so the selection can be cleared; otherwise the element
    // must be both selectable and DIY-enabled.
    return element == null || (element.isSelectable() && element.isDiyEnabled());
  }

  @Override
  protected final void onElementSelected(BaseDiyElement element) {
    if (getSelectedElement() == null && element == null) {
      if (edition != null) {
        refresh();
      } else {
        startDefaultEdition();
      }
    } else if (getSelectedElement() != element) {
      canEdit(element);
      if (element != null) {
        setEdition(createEditionFor(element), false);
      }
    } else if (element != null) {
      if (edition == null) {
        setEdition(createEditionFor(element), false);
      } else {
        edition.onResume();
      }
    }
  }

  @Override
  public final void resetSelection() {
    super.resetSelection();
    resetTouchState();
  }

  @Override
  public final void setEdition(EditionFlow flow, boolean addToStack) {
    super.setEdition(flow, addToStack);
    diyActivity.getMainMenuLayout().setVisibility(View.INVISIBLE);
  }

  @Override
  public final void refresh() {
    super.refresh();
    diyActivity.getMainMenuLayout().setVisibility(View.VISIBLE);
  }

  @Override
  public final boolean isElementLocked(BaseDiyElement element) {
    // Null or DIY-disabled elements are reported as locked, matching isElementSelectable, which
    // rejects DIY-disabled ones.
    return element == null || !element.isDiyEnabled();
  }

  @Override
  protected final void onMenuIndex(int menuIndex) {

  }

  @Override
  protected final void onEditionCompleted() {

  }

  @Override
  public final boolean canEdit(BaseDiyElement element) {
    if (element == null) {
      refresh();
    } else {
      resetTouchState();
    }
    return super.canEdit(element);
  }

  @Override
  public final boolean isTouchEnabled() {
    return false;
  }

  @Override
  protected final void setUpElement(BaseDiyElement element) {
    if (element instanceof TextElement) {
      TextElement textElement = (TextElement) element;
      // The type checks pick which editor screen the element's text action opens.
      textElement.setTextEditionAction(new OpenTextEditorFromSimpleFlowAction(this, element));
    } else if (element instanceof HollowTextElement) {
      HollowTextElement hollowElement = (HollowTextElement) element;
      hollowElement.setTextEditionAction(new OpenPluginEditorFromSimpleFlowAction(this, element));
    } else if (element instanceof TextSlideLockElement) {
      TextSlideLockElement slideLockElement = (TextSlideLockElement) element;
      slideLockElement.setCallback(new OpenSlideLockEditorFromSimpleFlowAction(this, element));
    }
  }

  @Override
  protected final EditionFlow createEditionFor(BaseDiyElement element) {
    EditionFlow flow = null;
    if (element != null) {
      switch (selectedElement.getElementType()) {
        case 16:
          switch (((StickyImageElement) element).getImageType()) {
            case 2:
              flow = new PhotoPickEditionFlow(this);
              break;
            default:
              flow = new StickyEditionFlow(this);
              break;
          }
          break;
        case 129:
          flow = new DateEditionFlow(this);
          break;
        case 130:
          flow = new ColorEditionFlow(this);
          break;
        case 2:
          flow = new MonoColorEditionFlow(this);
          break;
        case 38:
          flow = new FillImageEditionFlow(this);
          break;
        case 131:
          flow = new ColorBelowEditionFlow(this);
          break;
        case 128:
          flow = new WeatherEditionFlow(this);
          break;
        case 8:
          flow = new BackgroundEditionFlow(this);
          break;
        case 133:
          flow = new GeneralPluginEditionFlow(this);
          break;
        case 4:
          flow = new SecondaryColorEditionFlow(this);
          break;
        default:
          break;
      }
    }
    return flow;
  }

}
