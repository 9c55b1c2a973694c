// Stand-in for the NetEase YouLiao news SDK's feedback popup: tick reasons, then confirm.
package com.netease.youliao.newsfeeds.ui.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import java.util.ArrayList;

public class PopWindowSamples {
    public interface IFeedbackClick {
        boolean onViewClick(int id, String[] reasons);
    }

    public static PopupWindow createFeedbackPopUp(Context context, String[] reasons, float widthRatio, final IFeedbackClick click) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        final CheckBox[] boxes = new CheckBox[reasons.length];
        for (int i = 0; i < reasons.length; i++) {
            boxes[i] = new CheckBox(context);
            boxes[i].setText(reasons[i]);
            layout.addView(boxes[i]);
        }
        Button confirm = new Button(context);
        confirm.setText(android.R.string.ok);
        layout.addView(confirm);
        final PopupWindow window = new PopupWindow(layout, (int) (ScreenUtil.getDisplayWidth(context) * widthRatio), -2, true);
        window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        confirm.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ArrayList<String> chosen = new ArrayList<String>();
                for (CheckBox box : boxes) {
                    if (box.isChecked()) {
                        chosen.add(box.getText().toString());
                    }
                }
                if (click.onViewClick(v.getId(), chosen.toArray(new String[chosen.size()]))) {
                    window.dismiss();
                }
            }
        });
        return window;
    }
}
