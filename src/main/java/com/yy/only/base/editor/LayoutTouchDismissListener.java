/*
 * Removes the hint mask from the decor view on the first touch down. It returns false, so this
 * listener does not consume the touch and other handling still receives it.
 */
package com.yy.only.base.editor;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

final class LayoutTouchDismissListener
  implements View.OnTouchListener
{
  final DiyEditionController editor;
  final FrameLayout layout;

  LayoutTouchDismissListener(DiyEditionController editor, FrameLayout layout)
  {
    this.editor = editor;
    this.layout = layout;
  }

  @Override
  public final boolean onTouch(View view, MotionEvent event)
  {
    if (event.getActionMasked() == MotionEvent.ACTION_DOWN)
    {
      ViewGroup decorView = (ViewGroup)editor.activity.getWindow().getDecorView();
      decorView.removeView(layout);
    }
    return false;
  }
}
