/*
 * LinearLayout that inflates a settings-row layout into itself and keeps references to its title,
 * summary and switch image. As a click listener it flips the checked flag and swaps the switch
 * image between the on and off drawables, but only when type is CHECKBOX.
 */
package com.yy.only.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yy.only.base.R;

public class OptionClickbleComponentView extends LinearLayout implements View.OnClickListener {
    public enum Type {
        SHARP, CHECKBOX
    }

    private boolean checked;
    private Type type = Type.SHARP;
    private RedDotTextView titleView;
    private TextView summaryView;
    private ImageView checkBox;

    public OptionClickbleComponentView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    public OptionClickbleComponentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        // Inflating with this view as root attaches the layout's views as children, so the
        // findViewById calls below search them.
        LayoutInflater.from(getContext()).inflate(R.layout.item_permision_setting_layout, this);
        titleView = (RedDotTextView) findViewById(R.id.title_of_item);
        summaryView = (TextView) findViewById(R.id.summary_of_item);
        checkBox = (ImageView) findViewById(R.id.checkbox);
    }

    @Override
    public void onClick(View v) {
        if (type == OptionClickbleComponentView.Type.CHECKBOX) {
            checked = !checked;
            if (checked) {
                checkBox.setImageDrawable(getResources().getDrawable(R.drawable.switch_on));
            } else {
                checkBox.setImageDrawable(getResources().getDrawable(R.drawable.switch_off));
            }
        }

    }
}
