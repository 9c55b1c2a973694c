/*
 * Shows a list of question options in a drop-down under a TextView. showOptions stores the list
 * and builds the PopupWindow and its ListView on first use; later calls only refresh the adapter.
 * showAt records the anchor's text as the selected option for OptionAdapter to highlight, then
 * opens the popup below the anchor. The popup and list view exist only after a showOptions call
 * with a non-null list, so showAt, both listener setters and dismiss must come after it.
 */
package com.yy.only.base.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.yy.only.base.R;
import com.yy.only.base.utils.ScreenUtils;

import java.util.List;

public final class SecureQuestionPopup
{
    List<String> options;
    Context context;
    String selectedText;
    BaseAdapter adapter;
    private ListView listView;
    private PopupWindow popupWindow;

    public SecureQuestionPopup(Context context)
    {
        adapter = new OptionAdapter(this);
        this.context = context;
    }

    public final void showOptions(List<String> options)
    {
        // A null list is ignored, which keeps any earlier options and popup.
        if (options != null)
        {
            this.options = options;
            if (popupWindow == null)
            {
                popupWindow = new PopupWindow(context);
                popupWindow.setWidth(ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(28F));
                popupWindow.setHeight(-2);
                View contentView = LayoutInflater.from(context).inflate(R.layout.layout_secure_quetion, null);
                listView = (ListView)contentView.findViewById(R.id.lv_list);
                listView.setAdapter(adapter);
                popupWindow.setContentView(contentView);
                popupWindow.setOutsideTouchable(false);
                popupWindow.setFocusable(true);
                popupWindow.setBackgroundDrawable(new ColorDrawable(0));
            } else
            {
                adapter.notifyDataSetChanged();
            }
        }
    }

    public final void showAt(View view)
    {
        selectedText = ((TextView)view).getText().toString().trim();
        if (TextUtils.isEmpty(selectedText))
        {
            // An empty anchor falls back to a fixed default label, so that option is highlighted
            // if it is in the list.
            selectedText = "\u81EA\u5B9A\u4E49\u95EE\u9898";
        }
        adapter.notifyDataSetChanged();
        // The negative y offset lifts the popup by 2dp, so it overlaps the anchor's bottom edge.
        popupWindow.showAsDropDown(view, 0, -ScreenUtils.dpToPx(2.0F));
    }

    public final void setOnDismissListener(PopupWindow.OnDismissListener listener)
    {
        popupWindow.setOnDismissListener(listener);
    }

    public final void setOnItemClickListener(AdapterView.OnItemClickListener listener)
    {
        listView.setOnItemClickListener(listener);
    }

    public final void dismiss()
    {
        popupWindow.dismiss();
    }


}
