/*
 * Builds a setup-guide panel from a root layout that holds a title view and a step container. Each
 * addStep call inflates a step row, hides its step_text view, puts the given text in step_detail
 * and appends the row. It returns this, so calls can be chained, and getRoot hands the built panel
 * to the caller.
 */
package com.yy.only.base.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yy.only.base.R;

public final class GuideBuilder
{
    private static int stepTexts[] = {
        R.string.setting_step_one, R.string.setting_step_two, R.string.setting_step_three, R.string.setting_step_four, R.string.setting_step_five
    };
    private Context context;
    private LinearLayout root;
    private LinearLayout stepsContainer;
    /**
     * Read by GuideCloseClickListener on each tap. Null is allowed, and then the close button does
     * nothing.
     */
    GuideCloseListener closeListener;
    private int currentStep;

    public GuideBuilder(Context context, GuideCloseListener closeListener)
    {
        currentStep = 0;
        this.context = context;
        this.closeListener = closeListener;
        root = (LinearLayout)LayoutInflater.from(context).inflate(R.layout.setting_guide, null);
        stepsContainer = (LinearLayout)root.findViewById(R.id.steps_container);
    }

    public final void setTitle(String title)
    {
        ((TextView)root.findViewById(R.id.setting_guide_title)).setText(title);
    }

    public final GuideBuilder addStep(String step)
    {
        LinearLayout stepView = (LinearLayout)LayoutInflater.from(context).inflate(R.layout.setting_guide_step, null);
        ((TextView)stepView.findViewById(R.id.step_text)).setVisibility(View.GONE);
        ((TextView)stepView.findViewById(R.id.step_detail)).setText(step);
        ((ImageView)root.findViewById(R.id.close_guide)).setOnClickListener(new GuideCloseClickListener(this));
        stepsContainer.addView(stepView);
        return this;
    }

    public final LinearLayout getRoot()
    {
        return root;
    }

}
