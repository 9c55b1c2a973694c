/*
 * Shows a dialog without a title that holds a list of text menu items. The constructor builds the
 * layout, sizes the window and connects the list to a WebViewMenuAdapter over the items list.
 * addItems appends to that list and refreshes it, and setItemClickListener passes row clicks to
 * the caller's listener.
 */
package com.yy.only.base.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;

import com.yy.only.base.R;
import com.yy.only.base.utils.ScreenUtils;

import java.util.ArrayList;

public final class WebViewMenuDialog extends Dialog
{

    ListView listView;
    WebViewMenuAdapter adapter;
    ArrayList<String> items;

    public WebViewMenuDialog(Context context)
    {
        super(context);
        // Must come before setContentView, because a window feature requested after the content is
        // set raises an error.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = LayoutInflater.from(context);
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.webview_menu_dialog, null);
        setContentView(view);
        int width = context.getResources().getDimensionPixelSize(R.dimen.common_popup_width);
        // The width is the popup dimension capped at the screen width minus 50 px. Example: a 720
        // px screen and an 800 px dimension give 670. Height -2 is WRAP_CONTENT.
        width = Math.min(ScreenUtils.getScreenWidth() - 50, width);
        Window window = getWindow();
        window.setLayout(width, -2);
        items = new ArrayList<String>();
        adapter = new WebViewMenuAdapter(this);
        listView = (ListView) view.findViewById(R.id.item_list);
        listView.setAdapter(adapter);
        listView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        listView.setDivider(new ColorDrawable(Color.parseColor("#d0d0d0")));
        listView.setDividerHeight(1);
    }

    public void addItems(ArrayList<String> items)
    {
        // Items are appended in order after any earlier ones, and duplicates are kept.
        for (String item : items)
        {
            this.items.add(item);
        }
        adapter.notifyDataSetChanged();
    }

    public void setItemClickListener(AdapterView.OnItemClickListener listener)
    {
        listView.setOnItemClickListener(listener);
    }

}
