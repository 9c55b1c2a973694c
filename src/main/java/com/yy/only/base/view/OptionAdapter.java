/*
 * Backs the popup's option list by reading SecureQuestionPopup's options and selectedText fields
 * on every call, so the popup's notifyDataSetChanged calls are what refresh it. Rows are reused
 * through an OptionViewHolder kept in each view's tag. The row whose text equals selectedText gets
 * a different text color from the others.
 */
package com.yy.only.base.view;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.yy.only.base.R;

final class OptionAdapter extends BaseAdapter
{

    final SecureQuestionPopup popup;

    OptionAdapter(SecureQuestionPopup secureQuestionPopup)
    {
        super();
        popup = secureQuestionPopup;
    }

    public final Object getItem(int position)
    {
        return getOption(position);
    }

    /**
     * Throws if options has not been set yet, so the list must not be laid out before showOptions.
     */
    public final int getCount()
    {
        return popup.options.size();
    }

    private String getOption(int position)
    {
        return popup.options.get(position);
    }

    public final long getItemId(int position)
    {
        return position;
    }

    public final View getView(int position, View view, ViewGroup parent)
    {
        OptionViewHolder holder;
        if (view == null)
        {
            holder = new OptionViewHolder(this);
            view = View.inflate(popup.context, R.layout.item_list_secure_option, null);
            holder.textView = (TextView)view.findViewById(R.id.tv_list_text);
            view.setTag(holder);
        } else
        {
            holder = (OptionViewHolder)view.getTag();
        }
        String option = getOption(position);
        holder.textView.setText(option);
        // Calls equals on the option, so a null entry throws. A null selectedText simply matches
        // no row.
        if (option.equals(popup.selectedText))
        {
            holder.textView.setTextColor(Color.parseColor("#5582f5"));
        } else
        {
            holder.textView.setTextColor(Color.parseColor("#383838"));
        }
        return view;
    }
}
