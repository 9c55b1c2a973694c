/*
 * Collects a title, a description, a checked-change listener and a divider flag through chained
 * setters, then createView inflates one setting row, fills it from those values and returns its
 * views wrapped in a CheckableSettingView. The setters must run before createView, because the
 * values are read only at that moment and later changes never reach a row already built.
 */
package com.yy.only.base.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.yy.only.base.R;

/**
 * Builds one checkbox setting row and returns its views held in a CheckableSettingView.
 */
public final class CheckableSettingBuilder
{
    Context context;
    String title;
    String description;
    boolean showDivider;
    /**
     * Attached to the row's checkbox in createView; null leaves the checkbox with no listener.
     */
    CompoundButton.OnCheckedChangeListener checkedChangeListener;

    public CheckableSettingBuilder(Context context)
    {
        this.context = context;
    }

    public final CheckableSettingBuilder setTitle(String title)
    {
        this.title = title;
        return this;
    }

    public final CheckableSettingBuilder setDescription(String description)
    {
        this.description = description;
        return this;
    }

    public final CheckableSettingBuilder setCheckedChangeListener(CompoundButton.OnCheckedChangeListener checkedChangeListener)
    {
        this.checkedChangeListener = checkedChangeListener;
        return this;
    }

    public final CheckableSettingView createView(ViewGroup parent)
    {
        // Inflating against parent with attachToRoot false gives the row the parent's layout
        // params without adding it. The addView below attaches it, so a null parent yields a
        // detached row the caller must place.
        View mainView = LayoutInflater.from(this.context).inflate(R.layout.layout_checkable_setting_item, parent, false);
        CheckableSettingView result = new CheckableSettingView();
        result.itemView = mainView;
        result.titleView = (TextView) mainView.findViewById(R.id.txt_title);
        result.descriptionView = (TextView) mainView.findViewById(R.id.txt_description);
        result.checkBox = (CheckBox) mainView.findViewById(R.id.checkbox);
        result.checkBox.setOnCheckedChangeListener(this.checkedChangeListener);
        result.divider = mainView.findViewById(R.id.divider);
        result.titleView.setText(this.title);
        // 8 is View.GONE and 0 is View.VISIBLE, so a null or empty description hides the line
        // instead of leaving a blank gap.
        result.descriptionView.setVisibility(TextUtils.isEmpty(this.description) ? 8 : 0);
        result.descriptionView.setText(this.description);
        if (!this.showDivider)
        {
            result.divider.setVisibility(View.GONE);
        }
        if (parent != null)
        {
            parent.addView(mainView);
        }
        return result;
    }

    public final CheckableSettingBuilder hideDivider()
    {
        this.showDivider = false;
        return this;
    }
}
