package com.yy.only.base.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yy.only.base.R;

public class TitleBar extends RelativeLayout {
    public TitleBar(Context paramContext, AttributeSet paramAttributeSet,
            int paramInt) {
        super(paramContext, paramAttributeSet, paramInt);
    }

    public TitleBar(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);
    }

    public TitleBar(Context paramContext) {
        super(paramContext);
    }

    /**
     * Does nothing when the layout has no title view; a title view that is not a TextView throws
     * ClassCastException.
     */
    public static void setTitle(Activity paramActivity, String paramString) {
        View localView = paramActivity.findViewById(R.id.title_bar_title);
        if (localView != null)
            ((TextView) localView).setText(paramString);
    }

    public static void setTitle(View paramView, String paramString) {
        View localView = paramView.findViewById(R.id.title_bar_title);
        if (localView != null)
            ((TextView) localView).setText(paramString);
    }

    /**
     * Shows the close button and makes it finish the activity; a null activity or a missing button
     * is silently ignored.
     */
    public static void setCloseButton(Activity paramActivity) {
        if (paramActivity != null) {
            View localView = paramActivity.findViewById(R.id.close);
            if (localView != null) {
                localView.setVisibility(View.VISIBLE);
                localView.setOnClickListener(new FinishActivityClickListener(
                        paramActivity));
            }
        }
    }

    /**
     * Same as the close button but for the back view; both only become visible when these helpers
     * are called.
     */
    public static void setBackButton(Activity paramActivity) {
        if (paramActivity != null) {
            View localView = paramActivity.findViewById(R.id.back);
            if (localView != null) {
                localView.setVisibility(View.VISIBLE);
                localView.setOnClickListener(new FinishActivityTapListener(
                        paramActivity));
            }
        }
    }
}
