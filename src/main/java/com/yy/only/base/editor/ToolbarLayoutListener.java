package com.yy.only.base.editor;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.yy.only.base.R;
import com.yy.only.base.diy.BaseDiyElement;
import com.yy.only.base.diy.DiyLayoutHelper;
import com.yy.only.base.diy.DiyStage;
import com.yy.only.base.diy.ElementView;

import java.util.HashSet;
import java.util.Iterator;

/**
 * Shows a one-time overlay that circles the movable elements on the stage; it removes itself after
 * the first layout.
 */
final class ToolbarLayoutListener
  implements ViewTreeObserver.OnGlobalLayoutListener
{
  final DiyEditionController editor;

  ToolbarLayoutListener(DiyEditionController paramDiyEditionController)
  {
    editor = paramDiyEditionController;
  }

  // Shows a one-time hint mask marking the movable elements of the stage
  @Override
  public final void onGlobalLayout()
  {
    ViewGroup localViewGroup = (ViewGroup)editor.activity.getWindow().getDecorView();
    DiyStage stage = editor.getEditor();
    FrameLayout localFrameLayout = (FrameLayout)LayoutInflater.from(editor.activity).inflate(R.layout.mask_layout, null);
    DiyLayoutHelper localDiyLayoutHelper = editor.getEditor().getStageView();
    Bitmap localBitmap = BitmapFactory.decodeResource(editor.activity.getResources(), R.drawable.wg_handdrawn_page_circle);
    HashSet localHashSet = new HashSet();
    // Walks the children from the last index down to the first, so the topmost elements claim
    // marker spots first.
    int i = -1 + stage.getStageView().getChildCount();
    int x;
    int y;
    Rect r;
    Iterator iterator;
    while (i >= 0)
    {
      ElementView localElementView = (ElementView)stage.getStageView().getChildAt(i);
      BaseDiyElement localBaseDiyElement = localElementView.getElement();
      if ((localBaseDiyElement.isTranslatable()) || (localBaseDiyElement.isRotatable()) || (localBaseDiyElement.isScalable()))
      {
        View localView = localBaseDiyElement.getElementView();
        if (localView.getVisibility() == View.VISIBLE)
        {
          x = (localView.getLeft() + localView.getRight()) / 2;
          y = (localView.getTop() + localView.getBottom()) / 2;
          // Elements whose centre lies outside the stage get no marker.
          if ((x < 0) || (y < 0) || (x > stage.getStageView().getWidth()) || (y > stage.getStageView().getHeight()))
          {
            i--;
            continue;
          }

          r = new Rect();
          // A marker rect centred on the element, e.g. a 60 px bitmap at centre (100,200) gives
          // 70,170 to 130,230.
          r.set(x - localBitmap.getWidth() / 2, y - localBitmap.getHeight() / 2, x + localBitmap.getWidth() / 2, y + localBitmap.getHeight() / 2);
          // Converted to decor-view coordinates, because the overlay is added to the decor view.
          localViewGroup.offsetDescendantRectToMyCoords(localDiyLayoutHelper, r);

          // Skip markers that would overlap one already placed
          boolean isIntersect = false;
          iterator = localHashSet.iterator();
          while (iterator.hasNext())
          {
            Rect localRect = (Rect)iterator.next();
            // Rect.intersect also trims the stored rect to the overlap; each rect is only tested
            // once before it is either stored or skipped.
            if (localRect.intersect(r))
            {
              isIntersect = true;
              break;
            }
          }
          if (!isIntersect)
          {
            localHashSet.add(r);
            ImageView localImageView = new ImageView(editor.activity);
            localImageView.setImageBitmap(localBitmap);
            localImageView.setScaleType(ImageView.ScaleType.CENTER);
            FrameLayout.LayoutParams localLayoutParams2 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // 51 is top|left, so the margins place the marker in absolute position.
            localLayoutParams2.gravity = 51;
            localLayoutParams2.leftMargin = r.left;
            localLayoutParams2.topMargin = r.top;
            localFrameLayout.addView(localImageView, localLayoutParams2);
          }
        }
      }
      i--;
    }
    ImageView localImageView23 = (ImageView)localFrameLayout.findViewById(R.id.hint);
    Bitmap localBitmap2 = BitmapFactory.decodeResource(editor.activity.getResources(), R.drawable.wg_handdrawn_page_element_pan);
    localImageView23.setImageBitmap(localBitmap2);
    localFrameLayout.bringChildToFront(localImageView23);
    FrameLayout.LayoutParams localLayoutParams3 = (FrameLayout.LayoutParams)localImageView23.getLayoutParams();
    // 81 is bottom|centre_horizontal; the hint sits 20 px above the main menu height.
    localLayoutParams3.gravity = 81;
    localLayoutParams3.bottomMargin = (20 + editor.activity.getResources().getDimensionPixelSize(R.dimen.diy_main_menu_height));
    localFrameLayout.setOnTouchListener(new LayoutTouchDismissListener(editor, localFrameLayout));
    localFrameLayout.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
    localViewGroup.addView(localFrameLayout);
    // Removed once it has run, so each registration shows the overlay a single time.
    editor.activity.getStageContainer().getViewTreeObserver().removeGlobalOnLayoutListener(this);
  }
}
