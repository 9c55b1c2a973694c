package com.yy.only.base.view;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.yy.only.base.R;

/**
 * List adapter over the popup's options. The row whose text equals popup.selectedText is tinted.
 */
final class OptionAdapter extends BaseAdapter
{

    final SecureQuestionPopup popup;

    OptionAdapter(SecureQuestionPopup secureQuestionPopup)
    {
        super();
        popup = secureQuestionPopup;
    }

    public final Object getItem(int i)
    {
        return getOption(i);
    }

    /**
     * popup.options must be non-null before the list asks for its size.
     */
    public final int getCount()
    {
        return popup.options.size();
    }

    private String getOption(int i)
    {
        return (String)popup.options.get(i);
    }

    public final long getItemId(int i)
    {
        return (long)i;
    }

    /**
     * Reuses convertView and keeps its holder in the tag, so each row looks up its TextView only
     * once.
     */
    public final View getView(int i, View view, ViewGroup viewgroup)
    {
        OptionViewHolder optionviewholder;
        if (view == null)
        {
            optionviewholder = new OptionViewHolder(this);
            view = View.inflate(popup.context, R.layout.item_list_secure_option, null);
            optionviewholder.textView = (TextView)view.findViewById(R.id.tv_list_text);
            view.setTag(optionviewholder);
        } else
        {
            optionviewholder = (OptionViewHolder)view.getTag();
        }
        String option = getOption(i);
        optionviewholder.textView.setText(option);
        // Exact match after the popup's trim. This is the only highlighted row; every other row
        // resets to grey so recycled rows lose the highlight.
        if (option.equals(popup.selectedText))
        {
            optionviewholder.textView.setTextColor(Color.parseColor("#5582f5"));
        } else
        {
            optionviewholder.textView.setTextColor(Color.parseColor("#383838"));
        }
        return view;
    }
}
