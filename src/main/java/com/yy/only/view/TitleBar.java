/*
 * Static helpers that find title-bar views by id and set them up: the title text, a close or back
 * button bound to the activity, and a right-side logout text with the caller's listener. They act
 * on views already inflated in the activity or in a given container; the constructors only pass
 * through to RelativeLayout.
 */
package com.yy.only.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yy.only.safe1.R;

public class TitleBar extends RelativeLayout {

    public TitleBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TitleBar(Context context) {
        super(context);
    }

    /**
     * Looks the title view up in the activity's window; nothing happens if the layout has no such
     * id.
     */
    public static void setTitle(Activity activity, String title) {
        TextView textView = (TextView) activity.findViewById(R.id.title_bar_title);
        if (textView != null)
            textView.setText(title);
    }

    /**
     * Same as above, but searches only inside the given title bar view.
     */
    public static void setTitle(View titleBar, String title) {
        TextView textView = (TextView) titleBar.findViewById(R.id.title_bar_title);
        if (textView != null)
            textView.setText(title);
    }

    /**
     * Both button helpers skip a null activity or a layout without the id, and the click listener
     * they install is given the activity.
     */
    public static void showCloseButton(Activity activity) {
        if (activity != null) {
            View closeView = activity.findViewById(R.id.close);
            if (closeView != null) {
                closeView.setVisibility(View.VISIBLE);
                closeView.setOnClickListener(new CloseClickListener(activity));
            }
        }
    }

    public static void showBackButton(Activity activity) {
        if (activity != null) {
            View backView = activity.findViewById(R.id.back);
            if (backView != null) {
                backView.setVisibility(View.VISIBLE);
                backView.setOnClickListener(new BackClickListener(activity));
            }
        }
    }

    /**
     * Unlike the other helpers this one makes no null checks, so the activity's layout must
     * contain right_title.
     */
    public static void showLogoutButton(Activity activity, OnClickListener clickListener) {
        TextView logoutText = (TextView) activity.findViewById(R.id.right_title);
        logoutText.setText(R.string.logout);
        logoutText.setOnClickListener(clickListener);
        logoutText.setVisibility(View.VISIBLE);
    }
}
