package com.yy.only.base.editor;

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
import com.yy.only.base.activity.editionflow.DateEditionFlow2;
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
import com.yy.only.base.activity.editionflow.WeatherEditionFlow2;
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
 * Editor for the DIY screen: wires the bottom toolbar to edition flows and routes activity results
 * to the element they edit.
 */
public final class DiyEditionController extends ElementEditor
{
  protected View backgroundMenuItem;
  
  protected ImageView backgroundMenuImage;
  
  protected View textMenuItem;
  
  protected View stickyMenuItem;
  
  protected View lockMenuItem;
  
  protected ImageView lockMenuImage;
  
  protected View pluginMenuItem;
  
  protected View lockPictureItem;
  
  private Handler handler = new Handler();
  private Runnable backgroundFlashRunnable;
  private Runnable lockFlashRunnable;
  private DiyActivity diyActivity;
  
  public DiyEditionController(DiyActivity paramDiyActivity)
  {
    super(paramDiyActivity);
    diyActivity = paramDiyActivity;
  }
  
  @Override
  public final void setUpEditor()
  {
    // Every element is deselected and editing cleared, so the screen always opens with nothing
    // selected.
    super.setUpEditor();
    Iterator localIterator = getEditor().getElements().iterator();
    while (localIterator.hasNext())
    {
      BaseDiyElement localBaseDiyElement = (BaseDiyElement)localIterator.next();
      localBaseDiyElement.setSelected(false);
    }
    canEdit(null);
    // The background flow opens by itself only in create mode and only when the theme has no
    // background yet.
    boolean bool1 = !diyActivity.getDiyStage().hasTheme();
    boolean bool2 = diyActivity.isNewTheme();
    boolean bool3 = false;
    if (bool2)
      bool3 = bool1;
    if (bool3)
    {
      Handler localHandler = new Handler();
      // Delayed 500 ms so the flow is set after the layout has settled; the handler is local and
      // is never cancelled.
      localHandler.postDelayed(new ShowMenuRunnable(this), 500L);
    }
    // Called only for its side effect of creating the shared sticker cache early; the result is
    // unused.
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
	  diyActivity.setOverlayColor(getOverlayColor());
  }

  protected final void resetTouchState()
  {
    // A second tap on the already selected background item just closes the open edition.
    if (backgroundMenuItem.isSelected())
    {
      refresh();
      return;
    }
    canEdit(null);
    startDefaultEdition();
    // The first tap after the flash was started stops it, restores the normal icon and counts one
    // more shown flash in preferences.
    if (backgroundFlashRunnable != null)
    {
      handler.removeCallbacks(backgroundFlashRunnable);
      backgroundFlashRunnable = null;
      backgroundMenuImage.setImageResource(R.drawable.background_menu_item_selector);
      int i = PreferenceUtils.getInt2("PREFERENCE_KEY_FLASH_BACKGROUND_MENU_BUTTON_TIMES", 0);
      PreferenceUtils.putInt("PREFERENCE_KEY_FLASH_BACKGROUND_MENU_BUTTON_TIMES", 1 + i);
    }
  }
  
  @Override
  protected final void onLayoutReady(FrameLayout paramFrameLayout)
  {
    View localView = LayoutInflater.from(getActivity()).inflate(R.layout.diy_controller_impl_toolbar, paramFrameLayout);
    backgroundMenuItem = localView.findViewById(R.id.background_menu_item);
    lockPictureItem = localView.findViewById(R.id.lock_picture_item);
    textMenuItem = localView.findViewById(R.id.text_menu_item);
    stickyMenuItem = localView.findViewById(R.id.sticky_menu_item);
    lockMenuItem = localView.findViewById(R.id.lock_menu_item);
    pluginMenuItem = localView.findViewById(R.id.plugin_menu_item);
    // The image views are looked up inside their menu items, so the item ids must exist in the
    // toolbar layout first.
    backgroundMenuImage = ((ImageView)backgroundMenuItem.findViewById(R.id.background_menu_item_image));
    lockMenuImage = ((ImageView)lockMenuItem.findViewById(R.id.lock_menu_item_image));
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
  protected final void onElementAdded2(BaseDiyElement paramBaseDiyElement)
  {
    // Each text-like element gets the action that reopens its own editor; other element types get
    // none.
    if ((paramBaseDiyElement instanceof TextElement))
    {
      ((TextElement)paramBaseDiyElement).setTextEditionAction(new ElementAlignAction(this, paramBaseDiyElement));
      return;
    }
    if ((paramBaseDiyElement instanceof HollowTextElement))
    {
      ((HollowTextElement)paramBaseDiyElement).setTextEditionAction(new ElementFlipAction(this, paramBaseDiyElement));
      return;
    }
    if ((paramBaseDiyElement instanceof TextSlideLockElement))
    {
      ((TextSlideLockElement)paramBaseDiyElement).setCallback(new ElementCopyAction(this, paramBaseDiyElement));
      return;
    }
  }

  @Override
  protected final void hideMenuContainer()
  {
    super.hideMenuContainer();
    diyActivity.getTitleBar().setVisibility(0);
    diyActivity.getMenuContainer().setVisibility(4);
    diyActivity.getMainMenuLayout().setVisibility(0);
  }

  // Clears the selection of the previously highlighted menu item and highlights the new one
  private void ensurePointerCapacity(int paramInt)
  {
    View localObject;
    switch (selectedIndex)
    {
    case 0:
      localObject = backgroundMenuItem;
      break;
    case 1:
      localObject = stickyMenuItem;
      break;
    case 2:
      localObject = textMenuItem;
      break;
    case 3:
      localObject = lockMenuItem;
      break;
    case 4:
      localObject = pluginMenuItem;
      break;
    case 5:
      localObject = lockPictureItem;
      break;
    default:
      localObject = null;
      break;
    }
    if (localObject != null)
    {
      // Children are deselected too, so the icon and label inside the item switch state together
      // with it.
      localObject.setSelected(false);
      if (localObject instanceof ViewGroup)
      {
        ViewGroup localViewGroup1 = (ViewGroup)localObject;
        for (int i = 0; i < localViewGroup1.getChildCount(); i++)
        {
          View localView2 = localViewGroup1.getChildAt(i);
          localView2.setSelected(false);
        }
      }
    }
    // The new index is stored even when it matches no item, so -1 leaves the toolbar with no
    // highlighted item.
    selectedIndex = paramInt;
    View localView1;
    switch (selectedIndex)
    {
    case 0:
      localView1 = backgroundMenuItem;
      break;
    case 1:
      localView1 = stickyMenuItem;
      break;
    case 2:
      localView1 = textMenuItem;
      break;
    case 3:
      localView1 = lockMenuItem;
      break;
    case 4:
      localView1 = pluginMenuItem;
      break;
    case 5:
      localView1 = lockPictureItem;
      break;
    default:
      localView1 = null;
      break;
    }
    if (localView1 == null)
      return;
    localView1.setSelected(true);
    if (!(localView1 instanceof ViewGroup))
      return;
    ViewGroup localViewGroup2 = (ViewGroup)localView1;
    int j = 0;
    while (j < localViewGroup2.getChildCount())
    {
      localViewGroup2.getChildAt(j).setSelected(true);
      j++;
    }
  }

  @Override
  protected final void onPointerCount(int paramInt)
  {
    ensurePointerCapacity(paramInt);
  }

  @Override
  public final void setEdition(EditionFlow paramEditionFlow, boolean paramBoolean)
  {
    super.setEdition(paramEditionFlow, paramBoolean);
    diyActivity.getMainMenuLayout().setVisibility(4);
    diyActivity.getTitleBar().setVisibility(4);
  }

  @Override
  public final void refresh()
  {
    super.refresh();
    diyActivity.getTitleBar().setVisibility(0);
    diyActivity.getMainMenuLayout().setVisibility(0);
  }

  @Override
  protected final void onEditionCompleted()
  {
    // -1 clears the toolbar highlight when an edition finishes.
    ensurePointerCapacity(-1);
  }

  protected final void toggleLockPicture()
  {
    if (lockPictureItem.isSelected())
    {
      refresh();
      return;
    }
    canEdit(null);
    PickImageEditionFlow localPickImageEditionFlow = new PickImageEditionFlow(this);
    setEdition(localPickImageEditionFlow, false);
  }

  protected final void toggleStickyMenu()
  {
    if (stickyMenuItem.isSelected())
    {
      refresh();
      return;
    }
    canEdit(null);
    BitmapEditionPage localBitmapEditionPage = new BitmapEditionPage(this);
    setEdition(localBitmapEditionPage, false);
  }

  protected final void toggleTextMenu()
  {
    if (textMenuItem.isSelected())
    {
      refresh();
      return;
    }
    // Unlike the other toggles, this creates a new text element at the top, selects it and opens
    // its text editor right away.
    TextElement localTextElement = new TextElement(getActivity());
    addElementToTop(localTextElement);
    canEdit(localTextElement);
    // Aligned to the top (gravity 48) with a 180 dp offset, converted to pixels for the current
    // screen.
    DiyNavigator.alignElement(getEditor(), localTextElement, 48, 0, ScreenUtils.dpToPx(180.0F), 0);
    DiyNavigator.openTextElement(getActivity(), localTextElement);
  }

  protected final void togglePluginMenu()
  {
    if (pluginMenuItem.isSelected())
    {
      refresh();
      return;
    }
    canEdit(null);
    PluginMenuEditionFlow localPluginMenuEditionFlow = new PluginMenuEditionFlow(this);
    setEdition(localPluginMenuEditionFlow, false);
  }

  protected final void toggleLockMenu()
  {
    if (lockMenuItem.isSelected())
    {
      refresh();
      return;
    }
    canEdit(null);
    LockMenuEditionFlow localLockMenuEditionFlow = new LockMenuEditionFlow(this);
    setEdition(localLockMenuEditionFlow, false);
    // Same one-time flash handling as the background item, kept under its own preference counter.
    if (lockFlashRunnable != null)
    {
      handler.removeCallbacks(lockFlashRunnable);
      lockFlashRunnable = null;
      lockMenuImage.setImageResource(R.drawable.lock_menu_item_selector);
      int i = PreferenceUtils.getInt2("PREFERENCE_KEY_FLASH_LOCK_MENU_BUTTON_TIMES", 0);
      PreferenceUtils.putInt("PREFERENCE_KEY_FLASH_LOCK_MENU_BUTTON_TIMES", i + 1);
    }
  }

  @Override
  protected final boolean isElementSelectable(BaseDiyElement paramBaseDiyElement)
  {
    // Null counts as selectable, so clearing the selection is always allowed.
    return paramBaseDiyElement == null ? true : paramBaseDiyElement.isSelectable();
  }

  @Override
  protected final void onElementSelected(BaseDiyElement paramBaseDiyElement)
  {
    // A tap on empty space with nothing selected only closes an open edition.
    if ((paramBaseDiyElement == null) && (getSelectedElement() == null))
    {
      if (edition != null)
        refresh();
      return;
    }
    if (paramBaseDiyElement == null)
    {
      canEdit(null);
      return;
    }
    // A second tap on the selected element opens its edition, or resumes the edition that is
    // already open.
    if (getSelectedElement() == paramBaseDiyElement)
    {
      if (edition == null)
      {
        setEdition(createEditionFor(paramBaseDiyElement), false);
        return;
      }
      edition.onResume();
      return;
    }
    canEdit(paramBaseDiyElement);
    SharedPreferences localSharedPreferences = activity.getSharedPreferences("DiyActivity", 0);
    // The flag defaults to true and is written false on every new selection, so the hint mask
    // appears only on the first selection ever.
    boolean bool = localSharedPreferences.getBoolean("first_enter_diy_activity", true);
    SharedPreferences.Editor localEditor = localSharedPreferences.edit();
    localEditor.putBoolean("first_enter_diy_activity", false);
    localEditor.commit();
    if (bool)
    {
      ViewTreeObserver localViewTreeObserver = activity.getStageContainer().getViewTreeObserver();
      // The mask is built on the next layout pass, when element view positions are final.
      localViewTreeObserver.addOnGlobalLayoutListener(new ToolbarLayoutListener(this));
    }
  }

  @Override
  protected final EditionFlow createEditionFor(BaseDiyElement paramBaseDiyElement)
  {
    // Returns null for any type not listed here, and for a null element.
    EditionFlow localObject = null;
    if (paramBaseDiyElement != null)
    {
      switch (paramBaseDiyElement.getElementType())
      {
      case 2:
        localObject = new TextEditionMenu(this);
        break;
      case 4:
        localObject = new ThemeEditionFlow(this);
        break;
      case 8:
        localObject = new BackgroundEditionFlow(this);
        break;
      case 16:
        localObject = new StickyEditionFlow(this);
        break;
      case 38:
        localObject = new DragLockEditionFlow(this);
        break;
      case 128:
        localObject = new WeatherEditionFlow2(this);
        break;
      case 129:
        localObject = new DateEditionFlow2(this);
        break;
      case 130:
        localObject = new BatteryEditionFlow(this);
        break;
      case 131:
        localObject = new HollowTextFlow(this);
        break;
      case 133:
        localObject = new GeneralPluginFlow(this);
        break;
      default:
        break;
      }
    }
    return localObject;
  }

  @Override
  public final boolean onActivityResult(int paramInt1, int paramInt2, Intent paramIntent)
  {
    // 257: slide-lock text result; it applies only on RESULT_OK (-1) with data, to the element of
    // type 4.
    if ((paramInt1 == 257) && (paramInt2 == -1))
    {
      if (paramIntent != null)
      {
        TextSlideLockElement localTextSlideLockElement = (TextSlideLockElement)getEditor().findElementByType(4);
        if (localTextSlideLockElement != null)
        {
          String str3 = paramIntent.getStringExtra("KEY_SLIDE_LOCK_TEXT");
          localTextSlideLockElement.setText(str3);
          setElement(localTextSlideLockElement, true);
        }
      }
    }
    else if (paramInt1 == 258)
    {
      HollowTextElement localHollowTextElement = (HollowTextElement)getEditor().findElementByType(131);
      if (localHollowTextElement != null)
      {
        if (paramInt2 == -1)
        {
          if (paramIntent != null)
          {
            String str1 = paramIntent.getStringExtra("KEY_HOLLOW_ABOVE_TEXT");
            String str2 = paramIntent.getStringExtra("KEY_HOLLOW_BELOW_TEXT");
            localHollowTextElement.setTextAbove(str1);
            localHollowTextElement.setTextBelow(str2);
            setElement(localHollowTextElement, true);
          }
        }
        else if (paramInt2 == 0)
        {
          refresh();
          getEditor().removeElement(localHollowTextElement);
        }
      }
    }
    else if (paramInt1 == 256)
    {
      TextElement localTextElement = (TextElement)getSelectedElement();
      if (localTextElement != null)
      {
        if (paramInt2 == -1)
        {
          if (paramIntent != null)
          {
            String str = paramIntent.getStringExtra("KEY_TEXT_LOCK_TEXT");
            localTextElement.setText(str);
            setElement(localTextElement, true);
            localTextElement.postParentRefresh();
          }
        }
        else if (paramInt2 == 0)
        {
          refresh();
          getEditor().removeElement(localTextElement);
        }
      }
    }
    boolean bool2;
    // An open edition always gets the result as well and decides the return value.
    if (edition != null)
    {
      bool2 = edition.onActivityResult(paramInt1, paramInt2, paramIntent);
    }
    else if (paramInt1 == 3)
    {
      if (paramInt2 == -1)
      {
        Uri localUri = paramIntent.getData();
        if (localUri != null)
        {
          Bitmap localBitmap = ImageUtil.decodeUri(getActivity().getContentResolver(), localUri);
          if (localBitmap != null)
          {
            StickyImageElement localStickyImageElement = new StickyImageElement(getActivity());
            addElementToTop(localStickyImageElement);
            localStickyImageElement.setBitmap(localBitmap, false);
          }
        }
      }
      bool2 = true;
    }
    else
    {
      bool2 = false;
    }
    return bool2;
  }
}
