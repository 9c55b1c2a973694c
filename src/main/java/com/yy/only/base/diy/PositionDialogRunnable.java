/*
 * Builds and shows a dialog for editing a text element's left, top and width by hand. It reads the
 * element view's frame padding and the size of its first child, fills three edit fields from them,
 * and hands those values to a TextPositionConfirmListener that applies the input on confirm;
 * cancel only dismisses.
 */
package com.yy.only.base.diy;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.yy.only.base.R;

final class PositionDialogRunnable implements Runnable {
    final TextElement stage;

    final Context context;

    PositionDialogRunnable(TextElement stage, Context context)
    {
        this.stage = stage;
        this.context = context;
    }

    @Override
    public final void run() {
        ElementView ev = stage.getElementView();
        // The frame padding is added to the view's left and top so the fields show where the
        // content starts rather than the frame; the confirm listener subtracts it again.
        int offset = ev.getFramePadding();
        View vg = ev.getChildAt(0);
        final float oldChildW = (float) vg.getWidth();
        float oldChildH = (float) vg.getHeight();
        // Height per unit of width, kept so a new width can be given a proportional height: a 200
        // x 50 child gives 0.25.
        final float xyRatio = oldChildH / oldChildW;
        ViewGroup view = (ViewGroup) View.inflate(context, R.layout.general_position_dialog_layout, null);
        final EditText leftEdit = (EditText) view.findViewById(R.id.left_edit);
        final EditText topEdit = (EditText) view.findViewById(R.id.top_edit);
        final EditText widthEdit = (EditText) view.findViewById(R.id.width_edit);
        leftEdit.setText(ev.getLeft() + offset + "");
        topEdit.setText(ev.getTop() + offset + "");
        // The width is shown truncated to whole pixels.
        widthEdit.setText((int)(oldChildW) + "");
        Log.e("@@@", "getTextSizeRatio : " + stage.getTextSizeRatio() + ";     beforeH : " + oldChildH + "; screenPix : " + stage.getResources().getDisplayMetrics().widthPixels);
        Paint et = stage.textView.getPaint();
        et.getFontMetrics();
        // The measured text bounds are passed on to the confirm listener.
        final Rect bound = new Rect();
        String text = stage.getText().toString();
        et.getTextBounds(text, 0, text.length(), bound);
        et.getTextSize();
        et.getTextScaleX();
        Log.e("@@@", "textHeight : " + bound.height() + "; textW : " + bound.width());
        Log.e("@@@", "float fixedVPadding = oldChildW - oldTextW;  : " + ( oldChildW -  bound.width()));
        AlertDialog.Builder mb = new AlertDialog.Builder(context);
        mb.setView(view);
        mb.setMessage("时间插件位置调整");
        mb.setView(view);
        mb.setPositiveButton("确认",
                new TextPositionConfirmListener(this, leftEdit, topEdit, widthEdit, ev, offset, oldChildH, bound, oldChildW, xyRatio));
        mb.setNegativeButton("取消", new DismissClickListener(this));
        mb.show();
    }
}
