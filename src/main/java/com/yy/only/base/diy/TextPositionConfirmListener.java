/*
 * Applies the position dialog's input when it is confirmed: it validates and parses the left, top
 * and width fields, converts left and top into offsets of the element view from the stage centre,
 * and resizes the text view when the width changed. Bad input only shows a toast and changes
 * nothing.
 */
package com.yy.only.base.diy;

import android.content.DialogInterface;
import android.graphics.Rect;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Toast;

final class TextPositionConfirmListener implements android.content.DialogInterface.OnClickListener {
    final PositionDialogRunnable owner;

    final EditText leftEdit;

    final EditText topEdit;

    final EditText widthEdit;

    final ElementView element;

    final int offset;

    final float originalHeight;

    final Rect bounds;

    final float childWidth;

    final float aspectRatio;

    TextPositionConfirmListener(PositionDialogRunnable owner, EditText leftEdit, EditText topEdit, EditText widthEdit, ElementView element, int offset, float originalHeight, Rect bounds, float childWidth, float aspectRatio)
    {
        this.owner = owner;
        this.leftEdit = leftEdit;
        this.topEdit = topEdit;
        this.widthEdit = widthEdit;
        this.element = element;
        this.offset = offset;
        this.originalHeight = originalHeight;
        this.bounds = bounds;
        this.childWidth = childWidth;
        this.aspectRatio = aspectRatio;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        String la = leftEdit.getText().toString();
        String ta = topEdit.getText().toString();
        String wd = widthEdit.getText().toString();
        // isNumber screens the text, but a lone "-" or an out-of-range number still passes it, so
        // parsing is guarded as well.
        if (owner.stage.isNumber(la) && owner.stage.isNumber(ta) && owner.stage.isNumber(wd))
        {
            int l;
            int t;
            float newWidth;
            try {
                l = Integer.valueOf(la);
                t = Integer.valueOf(ta);
                newWidth = Float.parseFloat(wd);
            } catch (NumberFormatException e) {
                Toast.makeText(owner.context, "请输入正确数字！！！", Toast.LENGTH_SHORT).show();
                return;
            }
            int hh = owner.stage.getStage().getHeight() / 2;
            int wh = owner.stage.getStage().getWidth() / 2;
            // Inverse of the left value shown by the dialog: with stage width 1080 (half 540),
            // view half width 100, padding 10 and left 200, the X offset is 200 - 440 - 10 = -250.
            element.setOffsetX(l - (wh - element.getHalfWidth()) - offset);
            element.setOffsetY(t - (hh - element.getHalfHeight()) - offset);
            // Exact float comparison against the width that was shown; for example, ratio 0.25 and
            // a new width of 300 give text view params of 300 x 75.
            if (childWidth != newWidth)
            {
                bounds.width();
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams((int) newWidth, (int) (newWidth * aspectRatio));
                owner.stage.textView.setLayoutParams(lp);
            }
        }
        else
        {
            Toast.makeText(owner.context, "请输入正确数字！！！", Toast.LENGTH_SHORT).show();
        }
    }
}
