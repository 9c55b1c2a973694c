package com.yy.only.base.editor;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Removes the hint overlay on the first touch-down.
 */
final class LayoutTouchDismissListener
  implements View.OnTouchListener
{
  final DiyEditionController editor;
  final FrameLayout layout;

  LayoutTouchDismissListener(DiyEditionController paramDiyEditionController, FrameLayout paramFrameLayout)
  {
    editor = paramDiyEditionController;
    layout = paramFrameLayout;
  }

  @Override
  public final boolean onTouch(View paramView, MotionEvent paramMotionEvent)
  {
    if (paramMotionEvent.getActionMasked() == MotionEvent.ACTION_DOWN)
    {
      ViewGroup localViewGroup = (ViewGroup)editor.activity.getWindow().getDecorView();
      localViewGroup.removeView(layout);
    }
    // Returns false, so the touch is not consumed and still reaches the views below.
    return false;
  }
}
