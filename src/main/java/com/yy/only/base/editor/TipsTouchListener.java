/*
 * Touch listener for the simple-mode tips area that, while no edition is open, shows an overlay
 * outlining the DIY-enabled elements. On the first press it paints tiled border images around each
 * eligible element into a stage-sized bitmap and sets that bitmap as blurBackgroundView's
 * background; later presses reuse the background until release clears it. Lifting or cancelling
 * the touch unpresses the tips text and hides the overlay through resetTouchState.
 */
package com.yy.only.base.editor;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.yy.only.base.R;
import com.yy.only.base.diy.BaseDiyElement;
import com.yy.only.base.diy.DiyStage;
import com.yy.only.base.diy.ElementView;
import com.yy.only.base.utils.ImageUtil;

import java.util.Iterator;

final class TipsTouchListener implements View.OnTouchListener {

  final SimpleDiyFlow owner;
  final TextView tipsText;

  TipsTouchListener(SimpleDiyFlow simpleDiyFlow, TextView textView) {
    owner = simpleDiyFlow;
    tipsText = textView;
  }

  @Override
  public final boolean onTouch(View v, MotionEvent event) {
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        // Presses are ignored while an edition flow is open, apart from the up or cancel reset
        // below.
        if (owner.edition == null) {
          tipsText.setPressed(true);
          Drawable background = null;
          if (owner.blurBackgroundView != null) {
            background = owner.blurBackgroundView.getBackground();
          }
          if (background != null) {
            owner.blurBackgroundView.setVisibility(View.VISIBLE);
          } else {
            DiyStage stage = owner.getEditor();
            if (stage != null) {
              // Paint focus borders around every editable element onto an overlay bitmap
              Resources resources = owner.getActivity().getResources();
              // ARGB_8888 keeps the area outside the outlines transparent, so only the borders
              // cover the stage.
              Bitmap bitmap = Bitmap.createBitmap(stage.getWidth(), stage.getHeight(), Bitmap.Config.ARGB_8888);
              Canvas canvas = new Canvas(bitmap);
              canvas.drawColor(Color.TRANSPARENT);
              // The horizontal border repeats along x and clamps along y, and the vertical one the
              // reverse, so each stretches to any edge length.
              BitmapShader hShader = new BitmapShader(BitmapFactory.decodeResource(resources, R.drawable.focus_border_h), Shader.TileMode.REPEAT, Shader.TileMode.CLAMP);
              BitmapShader vShader = new BitmapShader(BitmapFactory.decodeResource(resources, R.drawable.focus_border_v), Shader.TileMode.CLAMP, Shader.TileMode.REPEAT);
              Iterator<BaseDiyElement> iterator = stage.getElements().iterator();
              while (iterator.hasNext()) {
                BaseDiyElement element = iterator.next();
                // Types 259 and 35 get no outline, and neither do DIY-disabled elements.
                if (element.isDiyEnabled() && element.getElementType() != 259
                    && element.getElementType() != 35) {
                  ElementView elementView = element.getElementView();
                  int borderWidth = owner.getActivity().getResources().getDimensionPixelSize(R.dimen.element_view_button_half_size);
                  // Edges are inset by the button half size on each side; for a view spanning x
                  // 100 to 300 with a 20px inset, the outline runs from 120 to 280.
                  int top = elementView.getTop() + borderWidth;
                  int left = elementView.getLeft() + borderWidth;
                  int right = elementView.getRight() - borderWidth;
                  int bottom = elementView.getBottom() - borderWidth;
                  int borderHalf = owner.getActivity().getResources().getDimensionPixelSize(R.dimen.focus_border_width) / 2;
                  canvas.save();
                  // Rotation pivots on the stage centre shifted by the view's offset, so the
                  // outline turns with the element.
                  canvas.rotate(elementView.getRotation(), elementView.getOffsetX() + owner.getEditor().getWidth() / 2.0f,
                      elementView.getOffsetY() + owner.getEditor().getHeight() / 2.0f);
                  Matrix matrix = new Matrix();
                  // Flag 3 combines ANTI_ALIAS_FLAG and FILTER_BITMAP_FLAG.
                  Paint paint = new Paint(3);
                  paint.setStyle(Paint.Style.FILL);
                  paint.setShader(hShader);
                  // Each shader's local matrix is moved to the edge's start so the tiled pattern
                  // lines up with that rectangle rather than with the canvas origin.
                  matrix.setTranslate(left, top - borderHalf);
                  hShader.setLocalMatrix(matrix);
                  canvas.drawRect(left, top - borderHalf, right, top + borderHalf, paint);
                  matrix.setTranslate(left, bottom - borderHalf);
                  hShader.setLocalMatrix(matrix);
                  canvas.drawRect(left, bottom - 2 * borderHalf, right, bottom + borderHalf, paint);
                  paint.setShader(vShader);
                  matrix.setTranslate(left - borderHalf, top + borderHalf);
                  vShader.setLocalMatrix(matrix);
                  canvas.drawRect(left - borderHalf, top, left + borderHalf, bottom, paint);
                  matrix.setTranslate(right - borderHalf, top + borderHalf);
                  vShader.setLocalMatrix(matrix);
                  canvas.drawRect(right - borderHalf, top, right + borderHalf, bottom, paint);
                  canvas.restore();
                }
              }
              // If ImageUtil rejects the bitmap, a drawable wrapping null is still set, so later
              // presses take the cached-background path.
              Bitmap validBitmap = ImageUtil.isValidBitmap(bitmap) ? bitmap : null;
              owner.blurBackgroundView.setBackgroundDrawable(new BitmapDrawable(resources, validBitmap));
              owner.blurBackgroundView.setVisibility(View.VISIBLE);
            }
          }
        }
        break;
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
        // Unpresses the tips text and hides the overlay, keeping the cached background for the
        // next press.
        tipsText.setPressed(false);
        owner.resetTouchState();
        break;
    }
    return true;
  }
}
