/*
 * Shows the string list owned by a WebViewMenuDialog as list rows. dialog.items is read on each
 * call, so additions appear after notifyDataSetChanged; each item id is its position.
 */
package com.yy.only.base.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.yy.only.base.R;

final class WebViewMenuAdapter extends BaseAdapter
{

    WebViewMenuDialog dialog;

    WebViewMenuAdapter(WebViewMenuDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public int getCount()
    {
        return dialog.items.size();
    }

    @Override
    public Object getItem(int position)
    {
        return dialog.items.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // A recycled row is reused as it is, and only its title text is replaced. New rows are
        // inflated without a parent, so the item layout's root layout params are not applied.
        if (convertView == null)
        {
            LayoutInflater inflater = LayoutInflater.from(dialog.getContext());
            View view = inflater.inflate(R.layout.webview_menu_item, null);
            convertView = view;
        }
        final TextView tv = (TextView) convertView.findViewById(R.id.menu_item_title);
        tv.setText(dialog.items.get(position));
        return convertView;
    }

}
