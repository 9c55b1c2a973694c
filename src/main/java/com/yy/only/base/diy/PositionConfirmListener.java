/*
 * Applies the left, top and width typed into the position dialog. The input is validated and
 * parsed, and the element is resized if the width changed. A PositionApplier is then posted to the
 * view, which sets the offsets relative to half the stage size.
 */
package com.yy.only.base.diy;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

final class PositionConfirmListener implements DialogInterface.OnClickListener
{
    final PositionDialogShower outer;
    final EditText leftEdit;
    final EditText topEdit;
    final int offset;
    final EditText widthEdit;
    final ElementView element;
    final float scale;
    final float aspectRatio;

    PositionConfirmListener(PositionDialogShower outer, EditText leftEdit, EditText topEdit, EditText widthEdit, ElementView element,
            float scale, float aspectRatio, int initialPadding)
    {
        this.outer = outer;
        this.leftEdit = leftEdit;
        this.topEdit = topEdit;
        this.widthEdit = widthEdit;
        this.element = element;
        this.scale = scale;
        this.aspectRatio = aspectRatio;
        this.offset = initialPadding;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        String left_string = leftEdit.getText().toString();
        String top_string = topEdit.getText().toString();
        String curWidth_string = widthEdit.getText().toString();
        // If isNumber rejects any field, a toast is shown and the element is left unchanged.
        if (!outer.element.isNumber(left_string) || !outer.element.isNumber(top_string) || !outer.element.isNumber(curWidth_string))
        {
            Toast.makeText(outer.context, "请输入正确数字！！！", Toast.LENGTH_SHORT).show();
            return;
        }
        int targetLeft;
        int targetTop;
        int curWidth;
        // Parse failures, such as values beyond the int range, end the same way as rejected input.
        try
        {
            // The dialog showed left and top with the element's padding added, so that padding is
            // taken off again here.
            targetLeft = Integer.valueOf(left_string) - outer.element.padding;
            targetTop = Integer.valueOf(top_string) - outer.element.padding;
            curWidth = Integer.parseInt(curWidth_string);
        } catch (NumberFormatException e)
        {
            Toast.makeText(outer.context, "请输入正确数字！！！", Toast.LENGTH_SHORT).show();
            return;
        }
        int halfStageHeight = outer.element.getStage().getHeight() / 2;
        int halfStageWidth = outer.element.getStage().getWidth() / 2;
        boolean sizeChanged = false;
        if (element.getWidth() != curWidth)
        {
            sizeChanged = true;
            // The typed width is in screen units, and scale converts it to stage units: 400 at
            // scale 0.5 becomes 200. The height keeps the original aspect ratio.
            curWidth *= scale;
            outer.element.setSize(curWidth, (int)(curWidth *aspectRatio));
        }
        // After a resize the offsets are applied 500 ms later; otherwise they are posted with no
        // delay.
        element.postDelayed(new PositionApplier(this, targetLeft, halfStageWidth, targetTop, halfStageHeight),
                sizeChanged ? 500 : 0);
    }
}
