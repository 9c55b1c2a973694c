/*
 * RelativeLayout that fills itself with the click-tips layout and lets a caller size the top part
 * of that layout from an available height, less a 50dp bar and the system status bar.
 */
package com.yy.only.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.yy.only.base.R;
import com.yy.only.base.utils.ScreenUtils;

public class SettingClickTipsView extends RelativeLayout {

    private View tipsTopView;
    private ImageView tipsImage;

    public SettingClickTipsView(Context context) {
        super(context);
        initViews();
    }

    public SettingClickTipsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public SettingClickTipsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews() {
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // With a null root the inflated layout's own root params are dropped, so full-size params
        // are passed to addView instead.
        View view = View.inflate(getContext(), R.layout.layout_setting_click_tips, null);
        addView(view, params);

        tipsTopView = view.findViewById(R.id.alert_tips_top);
        tipsImage = (ImageView) view.findViewById(R.id.alert_tips);
    }

    /**
     * This needs initViews to have found alert_tips_top. If dpToPx(50) gives 150 and the status
     * bar is 72px, a height of 1920 sets the top view to 1920 - 150 - 72 = 1698px.
     */
    public final void setAvailableHeight(int height) {
        ViewGroup.LayoutParams layoutParams = tipsTopView.getLayoutParams();

        int actionBarHeight = ScreenUtils.dpToPx(50.0F);
        int height2 = height - actionBarHeight;
        int statusBarHeight = 0;
        // getIdentifier returns 0 when the framework dimension is not found, and the status bar
        // then counts as 0.
        int resourceId = getContext().getResources().getIdentifier("status_bar_height", "dimen",
                "android");
        if (resourceId > 0) {
            statusBarHeight = getContext().getResources().getDimensionPixelSize(resourceId);
        }

        layoutParams.height = height2 - statusBarHeight;
        tipsTopView.setLayoutParams(layoutParams);
    }
}
