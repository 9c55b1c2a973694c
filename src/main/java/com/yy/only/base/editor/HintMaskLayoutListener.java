/*
 * Builds a full-window overlay that marks, with a circle bitmap, the centre of each visible
 * element that can be moved, rotated or scaled, and shows a hint image above the main menu. Stage
 * children are walked from last to first, and a marker is skipped when its box overlaps one
 * already placed. The overlay goes onto the decor view and LayoutTouchDismissListener removes it
 * on the first touch down. The listener unregisters itself, so it acts on a single layout pass.
 */
package com.yy.only.base.editor;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.view.Gravity;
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

final class HintMaskLayoutListener
  implements ViewTreeObserver.OnGlobalLayoutListener
{
  final DiyEditionController editor;

  HintMaskLayoutListener(DiyEditionController editor)
  {
    this.editor = editor;
  }

  // Shows a one-time hint mask marking the movable elements of the stage
  @Override
  public final void onGlobalLayout()
  {
    ViewGroup decorView = (ViewGroup)editor.activity.getWindow().getDecorView();
    DiyStage stage = editor.getEditor();
    FrameLayout maskLayout = (FrameLayout)LayoutInflater.from(editor.activity).inflate(R.layout.mask_layout, null);
    DiyLayoutHelper stageView = editor.getEditor().getStageView();
    Bitmap circleBitmap = BitmapFactory.decodeResource(editor.activity.getResources(), R.drawable.wg_handdrawn_page_circle);
    HashSet placedRects = new HashSet();
    // Going from the last child to the first means later-drawn, upper elements claim their spots
    // before lower ones.
    int i = -1 + stage.getStageView().getChildCount();
    int x;
    int y;
    Rect r;
    Iterator iterator;
    while (i >= 0)
    {
      ElementView elementView = (ElementView)stage.getStageView().getChildAt(i);
      BaseDiyElement element = elementView.getElement();
      if ((element.isTranslatable()) || (element.isRotatable()) || (element.isScalable()))
      {
        View view = element.getElementView();
        if (view.getVisibility() == View.VISIBLE)
        {
          // The centre is computed in stage coordinates; for example, left 100 and right 300 give
          // x 200. Centres outside the stage bounds get no marker.
          x = (view.getLeft() + view.getRight()) / 2;
          y = (view.getTop() + view.getBottom()) / 2;
          if ((x < 0) || (y < 0) || (x > stage.getStageView().getWidth()) || (y > stage.getStageView().getHeight()))
          {
            i--;
            continue;
          }

          r = new Rect();
          // A circle-sized box is centred on that point and then shifted into decor-view
          // coordinates, so its corner can serve directly as the marker's margins.
          r.set(x - circleBitmap.getWidth() / 2, y - circleBitmap.getHeight() / 2, x + circleBitmap.getWidth() / 2, y + circleBitmap.getHeight() / 2);
          decorView.offsetDescendantRectToMyCoords(stageView, r);

          // Skip markers that would overlap one already placed
          boolean isIntersect = false;
          iterator = placedRects.iterator();
          while (iterator.hasNext())
          {
            Rect placed = (Rect)iterator.next();
            if (placed.intersect(r))
            {
              isIntersect = true;
              break;
            }
          }
          if (!isIntersect)
          {
            placedRects.add(r);
            ImageView marker = new ImageView(editor.activity);
            marker.setImageBitmap(circleBitmap);
            marker.setScaleType(ImageView.ScaleType.CENTER);
            FrameLayout.LayoutParams markerParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The marker is anchored at the top-left, so the margins alone place it at the box
            // corner.
            markerParams.gravity = Gravity.TOP | Gravity.LEFT;
            markerParams.leftMargin = r.left;
            markerParams.topMargin = r.top;
            maskLayout.addView(marker, markerParams);
          }
        }
      }
      i--;
    }
    ImageView hint = (ImageView)maskLayout.findViewById(R.id.hint);
    Bitmap hintBitmap = BitmapFactory.decodeResource(editor.activity.getResources(), R.drawable.wg_handdrawn_page_element_pan);
    hint.setImageBitmap(hintBitmap);
    // Bringing the hint to the front keeps it above all the markers added after inflation.
    maskLayout.bringChildToFront(hint);
    FrameLayout.LayoutParams hintParams = (FrameLayout.LayoutParams)hint.getLayoutParams();
    hintParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
    // The hint sits 20 px above the main menu height taken from resources, so it clears the
    // toolbar.
    hintParams.bottomMargin = (20 + editor.activity.getResources().getDimensionPixelSize(R.dimen.diy_main_menu_height));
    maskLayout.setOnTouchListener(new LayoutTouchDismissListener(editor, maskLayout));
    maskLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    decorView.addView(maskLayout);
    // Global layouts repeat, so without unregistering, every later layout would add another mask.
    editor.activity.getStageContainer().getViewTreeObserver().removeGlobalOnLayoutListener(this);
  }
}
