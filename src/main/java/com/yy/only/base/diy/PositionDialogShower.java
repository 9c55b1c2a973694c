/*
 * Builds and shows the position dialog for a sticky image element, prefilled from the element
 * view's current frame. Confirm passes the fields, the view and the measured scale and aspect
 * ratio to PositionConfirmListener. Cancel only closes the dialog.
 */
package com.yy.only.base.diy;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.yy.only.base.R;
import com.yy.only.base.utils.ScreenUtils;

/**
 * show position-adjust dialog
 */
final class PositionDialogShower implements Runnable
{
    final StickyImageElement element;
    final Context context;

    PositionDialogShower(StickyImageElement element, Context context)
    {
        this.element = element;
        this.context = context;
    }

    @Override
    public final void run()
    {
        ElementView ev = element.getElementView();
        int padding = ev.getFramePadding();
        View child = ev.getChildAt(0);
        float scaledWidth = child.getWidth();
        // Height-to-width ratio of the content, used later to derive the height from a typed
        // width.
        float ratio = child.getHeight() / scaledWidth;
        // Stage width over screen width; for example, a 540-wide stage on a 1080-wide screen gives
        // 0.5.
        float mScale = (float) element.getStage().getWidth() / ScreenUtils.getScreenWidth();
        AlertDialog.Builder builder;
        ViewGroup positionLayout = (ViewGroup) View.inflate(context, R.layout.general_position_dialog_layout, null);
        EditText left_edit = (EditText) positionLayout.findViewById(R.id.left_edit);
        EditText top_edit = (EditText) positionLayout.findViewById(R.id.top_edit);
        EditText width_edit = (EditText) positionLayout.findViewById(R.id.width_edit);
        // The shown left and top include both the frame padding and the element's own padding, and
        // the confirm listener subtracts them again.
        left_edit.setText(ev.getLeft() + padding + element.padding + "");
        top_edit.setText(ev.getTop() + padding + element.padding + "");
        // The width is shown in screen units: a 300-pixel child at scale 0.5 shows as 600.
        width_edit.setText((int) (scaledWidth / mScale) + "");
        builder = new AlertDialog.Builder(context);
        builder.setView(positionLayout);
        builder.setMessage("时间插件位置调整");
        builder.setView(positionLayout);
        builder.setPositiveButton("确认", new PositionConfirmListener(this, left_edit, top_edit, width_edit, ev, mScale, ratio,
                padding));
        builder.setNegativeButton("取消", new DialogDismissListener(this));
        builder.show();
    }
}
