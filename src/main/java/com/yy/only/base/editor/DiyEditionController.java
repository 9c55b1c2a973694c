/*
 * Drives the DIY editing screen. It inflates a toolbar of six menu items and wires each one to a
 * small listener class that calls back into a toggle method here, which opens an EditionFlow or,
 * if the item is already highlighted, refreshes. The inherited selectedIndex records which toolbar
 * item is highlighted. setEdition hides the activity's title bar and main menu while a flow is
 * open, and refresh shows them again. Element selection, per-element edit callbacks and results
 * from the text, hollow-text and slide-lock editors all come back to this controller to update the
 * stage.
 */
package com.yy.only.base.editor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.yy.only.base.R;
import com.yy.only.base.activity.DiyActivity;
import com.yy.only.base.activity.editionflow.BackgroundEditionFlow;
import com.yy.only.base.activity.editionflow.BatteryEditionFlow;
import com.yy.only.base.activity.editionflow.BitmapEditionPage;
import com.yy.only.base.activity.editionflow.DateTabEditionFlow;
import com.yy.only.base.activity.editionflow.EditionFlow;
import com.yy.only.base.activity.editionflow.GeneralPluginFlow;
import com.yy.only.base.activity.editionflow.HollowTextFlow;
import com.yy.only.base.activity.editionflow.LockMenuEditionFlow;
import com.yy.only.base.activity.editionflow.PickImageEditionFlow;
import com.yy.only.base.activity.editionflow.PluginMenuEditionFlow;
import com.yy.only.base.activity.editionflow.StickyEditionFlow;
import com.yy.only.base.activity.editionflow.TextEditionMenu;
import com.yy.only.base.activity.editionflow.ThemeEditionFlow;
import com.yy.only.base.activity.editionflow.DragLockEditionFlow;
import com.yy.only.base.activity.editionflow.WeatherTabEditionFlow;
import com.yy.only.base.diy.BaseDiyElement;
import com.yy.only.base.diy.StickyImageElement;
import com.yy.only.base.diy.TextElement;
import com.yy.only.base.diy.element.lock.TextSlideLockElement;
import com.yy.only.base.diy.element.plugin.HollowTextElement;
import com.yy.only.base.storage.PreferenceUtils;
import com.yy.only.base.utils.DiyNavigator;
import com.yy.only.base.utils.ImageUtil;
import com.yy.only.base.utils.ScreenUtils;
import com.yy.only.base.utils.StickerCache;

import java.util.Iterator;

/**
 * Relies on the inherited getEditor, canEdit, setEdition, refresh, selectedIndex and edition
 * members throughout.
 */
public final class DiyEditionController extends ElementEditor
{
  /**
   * The toolbar views are assigned in onLayoutReady. The toggle methods dereference them and are
   * only reached through listeners attached there.
   */
  protected View backgroundMenuItem;
  
  protected ImageView backgroundMenuImage;
  
  protected View textMenuItem;
  
  protected View stickyMenuItem;
  
  protected View lockMenuItem;
  
  protected ImageView lockMenuImage;
  
  protected View pluginMenuItem;
  
  protected View lockPictureItem;
  
  /**
   * Bound to the looper of the thread that builds the controller; here it is only used to cancel
   * the flash runnables.
   */
  private Handler handler = new Handler();
  /**
   * Each flash runnable is non-null only while its button is flashing. The first time the matching
   * menu is used, it is cleared and a preference counter goes up by one.
   */
  private Runnable backgroundFlashRunnable;
  private Runnable lockFlashRunnable;
  /**
   * Typed reference used for the title bar, menu container, main menu, stage and overlay color.
   */
  private DiyActivity diyActivity;
  
  public DiyEditionController(DiyActivity diyActivity)
  {
    super(diyActivity);
    this.diyActivity = diyActivity;
  }
  
  @Override
  public final void setUpEditor()
  {
    // Base setup runs first, so every element already exists when all of them are deselected
    // below.
    super.setUpEditor();
    Iterator iterator = getEditor().getElements().iterator();
    while (iterator.hasNext())
    {
      BaseDiyElement element = (BaseDiyElement)iterator.next();
      element.setSelected(false);
    }
    // Passing null clears the editing target, so the screen opens with nothing selected.
    canEdit(null);
    boolean noTheme = !diyActivity.getDiyStage().hasTheme();
    boolean newTheme = diyActivity.isNewTheme();
    // showBackground is true only for a new theme whose stage has no theme yet. For example,
    // newTheme true with hasTheme true gives false.
    boolean showBackground = false;
    if (newTheme)
      showBackground = noTheme;
    if (showBackground)
    {
      Handler delayHandler = new Handler();
      // ShowMenuRunnable opens BackgroundEditionFlow 500 ms later through a separate Handler on
      // the current looper.
      delayHandler.postDelayed(new ShowMenuRunnable(this), 500L);
    }
    // The singleton returned here is discarded, so only the effects of getInstance itself matter.
    StickerCache.getInstance();
  }
  
  @Override
  public final int getMenuHeight()
  {
    return 0;
  }

  @Override
  public final void onStageChanged()
  {
	  // Keeps the activity's overlay color in step with the editor after every stage change.
	  diyActivity.setOverlayColor(getOverlayColor());
  }

  /**
   * This is the background item's toggle. If the item is already highlighted, it refreshes.
   * Otherwise it deselects any element and starts the default edition, and if the background
   * button is flashing, it stops the flash.
   */
  protected final void resetTouchState()
  {
    if (backgroundMenuItem.isSelected())
    {
      refresh();
      return;
    }
    canEdit(null);
    startDefaultEdition();
    if (backgroundFlashRunnable != null)
    {
      handler.removeCallbacks(backgroundFlashRunnable);
      backgroundFlashRunnable = null;
      // Restores the normal selector once the flash is cancelled.
      backgroundMenuImage.setImageResource(R.drawable.background_menu_item_selector);
      // The count reads 0 when the key is absent, and each cancellation adds one, so 2 becomes 3.
      int i = PreferenceUtils.getInt("PREFERENCE_KEY_FLASH_BACKGROUND_MENU_BUTTON_TIMES", 0);
      PreferenceUtils.putInt("PREFERENCE_KEY_FLASH_BACKGROUND_MENU_BUTTON_TIMES", 1 + i);
    }
  }
  
  @Override
  protected final void onLayoutReady(FrameLayout panelLayout)
  {
    // Because a root is passed, the layout is attached to panelLayout and the returned view is
    // that root, which is then searched for the items.
    View toolbar = LayoutInflater.from(getActivity()).inflate(R.layout.diy_controller_impl_toolbar, panelLayout);
    backgroundMenuItem = toolbar.findViewById(R.id.background_menu_item);
    lockPictureItem = toolbar.findViewById(R.id.lock_picture_item);
    textMenuItem = toolbar.findViewById(R.id.text_menu_item);
    stickyMenuItem = toolbar.findViewById(R.id.sticky_menu_item);
    lockMenuItem = toolbar.findViewById(R.id.lock_menu_item);
    pluginMenuItem = toolbar.findViewById(R.id.plugin_menu_item);
    backgroundMenuImage = ((ImageView)backgroundMenuItem.findViewById(R.id.background_menu_item_image));
    lockMenuImage = ((ImageView)lockMenuItem.findViewById(R.id.lock_menu_item_image));
    // Only the background and sticky items also take long clicks: the background item toggles
    // precise translation and the sticky item opens the photo picker.
    backgroundMenuItem.setOnClickListener(new BackgroundMenuClickListener(this));
    backgroundMenuItem.setOnLongClickListener(new PreciseTranslationLongClickListener(this));
    lockPictureItem.setOnClickListener(new LockPictureClickListener(this));
    textMenuItem.setOnClickListener(new TextMenuClickListener(this));
    stickyMenuItem.setOnClickListener(new StickyMenuClickListener(this));
    stickyMenuItem.setOnLongClickListener(new StickyMenuLongClickListener(this));
    lockMenuItem.setOnClickListener(new LockMenuClickListener(this));
    pluginMenuItem.setOnClickListener(new PluginMenuClickListener(this));
  }

  @Override
  protected final void setUpElement(BaseDiyElement element)
  {
    // The checks run in order and each ends with a return, so an element matching several classes
    // gets only the first callback. Other element types get none.
    if ((element instanceof TextElement))
    {
      ((TextElement)element).setTextEditionAction(new OpenTextEditorAction(this, element));
      return;
    }
    if ((element instanceof HollowTextElement))
    {
      ((HollowTextElement)element).setTextEditionAction(new OpenPluginEditorAction(this, element));
      return;
    }
    if ((element instanceof TextSlideLockElement))
    {
      ((TextSlideLockElement)element).setCallback(new OpenSlideLockEditorAction(this, element));
      return;
    }
  }

  @Override
  protected final void hideMenuContainer()
  {
    super.hideMenuContainer();
    diyActivity.getTitleBar().setVisibility(View.VISIBLE);
    diyActivity.getMenuContainer().setVisibility(View.INVISIBLE);
    diyActivity.getMainMenuLayout().setVisibility(View.VISIBLE);
  }

  // Clears the selection of the previously highlighted menu item and highlights the new one
  private void highlightMenuItem(int index)
  {
    View previousItem;
    // Indices map to items as follows: 0 background, 1 sticky, 2 text, 3 lock, 4 plugin, 5 lock
    // picture. Any other value, such as -1, maps to no item.
    switch (selectedIndex)
    {
    case 0:
      previousItem = backgroundMenuItem;
      break;
    case 1:
      previousItem = stickyMenuItem;
      break;
    case 2:
      previousItem = textMenuItem;
      break;
    case 3:
      previousItem = lockMenuItem;
      break;
    case 4:
      previousItem = pluginMenuItem;
      break;
    case 5:
      previousItem = lockPictureItem;
      break;
    default:
      previousItem = null;
      break;
    }
    if (previousItem != null)
    {
      previousItem.setSelected(false);
      // The children are deselected as well, so selector drawables inside an item go back to their
      // normal state.
      if (previousItem instanceof ViewGroup)
      {
        ViewGroup group = (ViewGroup)previousItem;
        for (int i = 0; i < group.getChildCount(); i++)
        {
          View child = group.getChildAt(i);
          child.setSelected(false);
        }
      }
    }
    // The index is stored even when it matches no view, so -1 leaves nothing highlighted.
    selectedIndex = index;
    View newItem;
    switch (selectedIndex)
    {
    case 0:
      newItem = backgroundMenuItem;
      break;
    case 1:
      newItem = stickyMenuItem;
      break;
    case 2:
      newItem = textMenuItem;
      break;
    case 3:
      newItem = lockMenuItem;
      break;
    case 4:
      newItem = pluginMenuItem;
      break;
    case 5:
      newItem = lockPictureItem;
      break;
    default:
      newItem = null;
      break;
    }
    if (newItem == null)
      return;
    newItem.setSelected(true);
    if (!(newItem instanceof ViewGroup))
      return;
    ViewGroup group = (ViewGroup)newItem;
    int j = 0;
    while (j < group.getChildCount())
    {
      group.getChildAt(j).setSelected(true);
      j++;
    }
  }

  @Override
  protected final void onMenuIndex(int menuIndex)
  {
    highlightMenuItem(menuIndex);
  }

  @Override
  public final void setEdition(EditionFlow editionFlow, boolean animate)
  {
    // The base class opens the flow first, and then the main menu and title bar are hidden;
    // refresh below undoes this.
    super.setEdition(editionFlow, animate);
    diyActivity.getMainMenuLayout().setVisibility(View.INVISIBLE);
    diyActivity.getTitleBar().setVisibility(View.INVISIBLE);
  }

  @Override
  public final void refresh()
  {
    // Base refresh runs before the title bar and main menu are shown again.
    super.refresh();
    diyActivity.getTitleBar().setVisibility(View.VISIBLE);
    diyActivity.getMainMenuLayout().setVisibility(View.VISIBLE);
  }

  @Override
  protected final void onEditionCompleted()
  {
    // -1 matches no case in highlightMenuItem, so finishing an edition removes the highlight from
    // whichever item was highlighted.
    highlightMenuItem(-1);
  }

  /**
   * Pressing the highlighted item refreshes instead of reopening it. Otherwise the element
   * selection is cleared before the image-picking flow opens, so the flow edits no element. The
   * sticky, plugin and lock toggles follow the same pattern.
   */
  protected final void toggleLockPicture()
  {
    if (lockPictureItem.isSelected())
    {
      refresh();
      return;
    }
    canEdit(null);
    setEdition(new PickImageEditionFlow(this), false);
  }

  protected final void toggleStickyMenu()
  {
    if (stickyMenuItem.isSelected())
    {
      refresh();
      return;
    }
    canEdit(null);
    setEdition(new BitmapEditionPage(this), false);
  }

  /**
   * Unlike the other toggles, this one creates a TextElement on top, makes it the editing target,
   * positions it and opens the text editor. The 256 branch of onActivityResult then applies the
   * text or removes the element on cancel.
   */
  protected final void toggleTextMenu()
  {
    if (textMenuItem.isSelected())
    {
      refresh();
      return;
    }
    TextElement textElement = new TextElement(getActivity());
    addElementToTop(textElement);
    canEdit(textElement);
    DiyNavigator.alignElement(getEditor(), textElement, 48, 0, ScreenUtils.dpToPx(180.0F), 0);
    DiyNavigator.openTextElement(getActivity(), textElement);
  }

  protected final void togglePluginMenu()
  {
    if (pluginMenuItem.isSelected())
    {
      refresh();
      return;
    }
    canEdit(null);
    setEdition(new PluginMenuEditionFlow(this), false);
  }

  protected final void toggleLockMenu()
  {
    if (lockMenuItem.isSelected())
    {
      refresh();
      return;
    }
    canEdit(null);
    // The lock flow opens before any flashing lock button is reset.
    setEdition(new LockMenuEditionFlow(this), false);
    if (lockFlashRunnable != null)
    {
      handler.removeCallbacks(lockFlashRunnable);
      lockFlashRunnable = null;
      lockMenuImage.setImageResource(R.drawable.lock_menu_item_selector);
      // This is the lock button's own counter, kept under a key separate from the background one.
      int i = PreferenceUtils.getInt("PREFERENCE_KEY_FLASH_LOCK_MENU_BUTTON_TIMES", 0);
      PreferenceUtils.putInt("PREFERENCE_KEY_FLASH_LOCK_MENU_BUTTON_TIMES", i + 1);
    }
  }

  @Override
  protected final boolean isElementSelectable(BaseDiyElement element)
  {
    // A null element counts as selectable; otherwise the element decides for itself.
    return element == null ? true : element.isSelectable();
  }

  /**
   * There are four cases. Null with nothing selected refreshes, but only if a flow is open. Null
   * with a selection clears it. Re-selecting the current element opens its flow, or resumes the
   * flow already open. A different element becomes the target, and the first time this happens the
   * hint mask is scheduled.
   */
  @Override
  protected final void onElementSelected(BaseDiyElement element)
  {
    if ((element == null) && (getSelectedElement() == null))
    {
      if (edition != null)
        refresh();
      return;
    }
    if (element == null)
    {
      canEdit(null);
      return;
    }
    if (getSelectedElement() == element)
    {
      if (edition == null)
      {
        setEdition(createEditionFor(element), false);
        return;
      }
      edition.onResume();
      return;
    }
    canEdit(element);
    SharedPreferences prefs = activity.getSharedPreferences("DiyActivity", Context.MODE_PRIVATE);
    // The flag defaults to true, so the first selection with no saved value counts as first.
    boolean firstSelection = prefs.getBoolean("first_enter_diy_activity", true);
    SharedPreferences.Editor prefsEditor = prefs.edit();
    // The flag is saved as false, synchronously through commit, before the hint is scheduled, so
    // the hint is attempted at most once while the preference file lasts.
    prefsEditor.putBoolean("first_enter_diy_activity", false);
    prefsEditor.commit();
    if (firstSelection)
    {
      ViewTreeObserver observer = activity.getStageContainer().getViewTreeObserver();
      // The hint is registered as a layout listener rather than built right away, so markers are
      // placed from laid-out positions. The listener removes itself after one pass.
      observer.addOnGlobalLayoutListener(new HintMaskLayoutListener(this));
    }
  }

  /**
   * Maps element type codes to flows. A null element or an unlisted code returns null.
   */
  @Override
  protected final EditionFlow createEditionFor(BaseDiyElement element)
  {
    EditionFlow flow = null;
    if (element != null)
    {
      switch (element.getElementType())
      {
      case 2:
        flow = new TextEditionMenu(this);
        break;
      case 4:
        flow = new ThemeEditionFlow(this);
        break;
      case 8:
        flow = new BackgroundEditionFlow(this);
        break;
      case 16:
        flow = new StickyEditionFlow(this);
        break;
      case 38:
        flow = new DragLockEditionFlow(this);
        break;
      case 128:
        flow = new WeatherTabEditionFlow(this);
        break;
      case 129:
        flow = new DateTabEditionFlow(this);
        break;
      case 130:
        flow = new BatteryEditionFlow(this);
        break;
      case 131:
        flow = new HollowTextFlow(this);
        break;
      case 133:
        flow = new GeneralPluginFlow(this);
        break;
      default:
        break;
      }
    }
    return flow;
  }

  /**
   * Results for requests 257, 258 and 256 first update elements directly. Execution then falls
   * through, so an open flow still receives every result. With no flow open, request 3 adds the
   * picked image as a sticker and counts as handled, and any other request returns false.
   */
  @Override
  public final boolean onActivityResult(int requestCode, int resultCode, Intent data)
  {
    // The slide-lock text is applied only when the editor returns OK with data; any other outcome
    // leaves the element unchanged.
    if ((requestCode == 257) && (resultCode == Activity.RESULT_OK))
    {
      if (data != null)
      {
        TextSlideLockElement slideLockElement = (TextSlideLockElement)getEditor().findElementByType(4);
        if (slideLockElement != null)
        {
          String text = data.getStringExtra("KEY_SLIDE_LOCK_TEXT");
          slideLockElement.setText(text);
          setElement(slideLockElement, true);
        }
      }
    }
    else if (requestCode == 258)
    {
      HollowTextElement hollowElement = (HollowTextElement)getEditor().findElementByType(131);
      if (hollowElement != null)
      {
        if (resultCode == Activity.RESULT_OK)
        {
          if (data != null)
          {
            String aboveText = data.getStringExtra("KEY_HOLLOW_ABOVE_TEXT");
            String belowText = data.getStringExtra("KEY_HOLLOW_BELOW_TEXT");
            hollowElement.setTextAbove(aboveText);
            hollowElement.setTextBelow(belowText);
            setElement(hollowElement, true);
          }
        }
        else if (resultCode == Activity.RESULT_CANCELED)
        {
          refresh();
          getEditor().removeElement(hollowElement);
        }
      }
    }
    else if (requestCode == 256)
    {
      // Precondition: the selected element must be a TextElement, which toggleTextMenu ensures by
      // selecting the new one before opening the editor. Otherwise the cast throws.
      TextElement textElement = (TextElement)getSelectedElement();
      if (textElement != null)
      {
        if (resultCode == Activity.RESULT_OK)
        {
          if (data != null)
          {
            String text = data.getStringExtra("KEY_TEXT_LOCK_TEXT");
            textElement.setText(text);
            setElement(textElement, true);
            textElement.postParentRefresh();
          }
        }
        else if (resultCode == Activity.RESULT_CANCELED)
        {
          refresh();
          getEditor().removeElement(textElement);
        }
      }
    }
    boolean handled;
    if (edition != null)
    {
      handled = edition.onActivityResult(requestCode, resultCode, data);
    }
    else if (requestCode == 3)
    {
      if (resultCode == Activity.RESULT_OK)
      {
        Uri uri = data.getData();
        if (uri != null)
        {
          // If decoding fails and returns null, no sticker is added, yet the result is still
          // reported as handled.
          Bitmap bitmap = ImageUtil.decodeUri(getActivity().getContentResolver(), uri);
          if (bitmap != null)
          {
            StickyImageElement stickyElement = new StickyImageElement(getActivity());
            addElementToTop(stickyElement);
            stickyElement.setBitmap(bitmap, false);
          }
        }
      }
      handled = true;
    }
    else
    {
      handled = false;
    }
    return handled;
  }
}
