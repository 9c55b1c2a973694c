/*
 * Static helpers that set up a title bar, found by resource id inside an activity or a view tree.
 * They set the title text, or show the close or back button with a click listener built from the
 * activity. Each helper does nothing when the view is missing, and the button helpers also accept
 * a null activity.
 */
package com.yy.only.base.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yy.only.base.R;

public class TitleBar extends RelativeLayout {
    public TitleBar(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TitleBar(Context context) {
        super(context);
    }

    public static void setTitle(Activity activity, String title) {
        // The view with id title_bar_title must be a TextView, or the cast throws.
        View view = activity.findViewById(R.id.title_bar_title);
        if (view != null)
            ((TextView) view).setText(title);
    }

    public static void setTitle(View root, String title) {
        View view = root.findViewById(R.id.title_bar_title);
        if (view != null)
            ((TextView) view).setText(title);
    }

    public static void setCloseButton(Activity activity) {
        if (activity != null) {
            View view = activity.findViewById(R.id.close);
            if (view != null) {
                view.setVisibility(View.VISIBLE);
                // Close and back use different listener classes, both constructed with the
                // activity.
                view.setOnClickListener(new FinishActivityClickListener(
                        activity));
            }
        }
    }

    public static void setBackButton(Activity activity) {
        if (activity != null) {
            View view = activity.findViewById(R.id.back);
            if (view != null) {
                view.setVisibility(View.VISIBLE);
                view.setOnClickListener(new FinishActivityTapListener(
                        activity));
            }
        }
    }
}
