/*
 * Runs the editing panel for a battery element. begin builds a tab panel with color, font and icon
 * tabs, shows it through the host, and makes taps on the battery's image and text jump between
 * tabs. close undoes those view states and listeners. The tab content comes from factory classes
 * that reach back into this flow's battery and tabHost fields. The icon tab is built by
 * createContentView from the static batteryIcons table.
 */
package com.yy.only.base.activity.editionflow;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;

import com.yy.only.base.R;
import com.yy.only.base.diy.BaseDiyElement;
import com.yy.only.base.utils.ScreenUtils;
import com.yy.only.base.view.TabIndicatorFactory;

public final class BatteryEditionFlow extends BatteryFlowBase
{
	/**
	 * Drawable ids of the five battery styles. The array index is what BatteryImageChoiceListener
	 * receives when a style is tapped.
	 */
	protected static final int batteryIcons[];
    /**
     * Assigned in begin; the image and text click listeners check it for null before switching
     * tabs.
     */
    protected TabHost tabHost;

    public BatteryEditionFlow(EditionFlowHost host)
    {
        super(host);
    }

    static 
    {
        int icons[] = new int[5];
        icons[0] = R.drawable.battery_default;
        icons[1] = R.drawable.battery_simple;
        icons[2] = R.drawable.battery_fun;
        icons[3] = R.drawable.battery_bowknot;
        icons[4] = R.drawable.battery_cute;
        batteryIcons = icons;
    }

    @Override
    public final void begin(BaseDiyElement element, boolean animate)
    {
        // super.begin assigns battery, which the tab factories and the view calls below depend on.
        super.begin(element, animate);
        TabHost tabs = (TabHost)View.inflate(flowHost.getActivity(), R.layout.menu_view_tab_layout, null);
        tabs.setup();
        // Tab ids are the localized titles; BatteryTabChangeListener compares against the same
        // strings to tell the tabs apart.
        android.widget.TabHost.TabSpec colorTab = tabs.newTabSpec(flowHost.getActivity().getString(R.string.color));
        colorTab.setIndicator(TabIndicatorFactory.createIndicator(flowHost.getActivity(), flowHost.getActivity().getString(R.string.color)));
        colorTab.setContent(new BatteryColorTabFactory(this));
        android.widget.TabHost.TabSpec fontTab = tabs.newTabSpec(flowHost.getActivity().getString(R.string.font));
        fontTab.setIndicator(TabIndicatorFactory.createIndicator(flowHost.getActivity(), flowHost.getActivity().getString(R.string.font)));
        fontTab.setContent(new BatteryTypefaceTabFactory(this));
        android.widget.TabHost.TabSpec iconTab = tabs.newTabSpec(flowHost.getActivity().getString(R.string.icon));
        iconTab.setIndicator(TabIndicatorFactory.createIndicator(flowHost.getActivity(), flowHost.getActivity().getString(R.string.icon)));
        iconTab.setContent(new BatteryIconTabFactory(this));
        // The order of adding fixes the tab indexes: color 0, font 1, icon 2.
        // BatteryTextClickListener and BatteryImageClickListener rely on these indexes.
        tabs.addTab(colorTab);
        tabs.addTab(fontTab);
        tabs.addTab(iconTab);
        // Set after the tabs are added, so the first tab becoming current does not call it.
        tabs.setOnTabChangedListener(new BatteryTabChangeListener(this));
        tabHost = tabs;
        flowHost.showPanel(tabHost, ScreenUtils.dpToPx(187F), 4);
        // Both parts are marked activated, with the text selected and the image not, until a tab
        // change recomputes the selection.
        battery.getImageView().setActivated(true);
        battery.getTextView().setActivated(true);
        battery.getImageView().setSelected(false);
        battery.getTextView().setSelected(true);
        // Tapping the image opens the icon tab; tapping the text opens the color tab.
        battery.getImageView().setOnClickListener(new BatteryImageClickListener(this));
        battery.getTextView().setOnClickListener(new BatteryTextClickListener(this));
    }

    @Override
    public final void close()
    {
        super.close();
        battery.getImageView().setActivated(false);
        battery.getTextView().setActivated(false);
        battery.getImageView().setSelected(false);
        battery.getTextView().setSelected(false);
        battery.getImageView().setOnClickListener(null);
        battery.getTextView().setOnClickListener(null);
        flowHost.hidePanel();
    }

    /**
     * Builds the icon tab: a centered, translucent horizontal row holding one square image per
     * battery style, separated by thin dividers.
     */
    protected final View createContentView()
    {
        FrameLayout frame = new FrameLayout(flowHost.getActivity());
        frame.setLayoutParams(new android.view.ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        LinearLayout row = new LinearLayout(flowHost.getActivity());
        row.setLayoutParams(new android.widget.FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setBackgroundColor(Color.argb(30, 51, 51, 51));
        int i = 0;
        do
        {
            if(i >= batteryIcons.length)
                break;
            ImageView iconView = createImageView();
            Bitmap bitmap = BitmapFactory.decodeResource(flowHost.getActivity().getResources(), batteryIcons[i]);
            // each battery drawable is a strip of five frames; only the first is shown
            iconView.setImageBitmap(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth() / 5, bitmap.getHeight()));
            // Index i is captured for each view, so a tap applies that style's drawable.
            iconView.setOnClickListener(new BatteryImageChoiceListener(this, i));
            // Width 0 with weight 1 gives every icon an equal share of the row; the height wraps
            // its content.
            iconView.setLayoutParams(new android.widget.LinearLayout.LayoutParams(0, -2, 1.0F));
            row.addView(iconView);
            // Dividers go only between icons, so five icons give a row of 5 images and 4 dividers.
            if(i != -1 + batteryIcons.length)
            {
                View view = new View(flowHost.getActivity());
                view.setBackgroundColor(Color.argb(30, 51, 51, 51));
                view.setLayoutParams(new android.view.ViewGroup.LayoutParams(ScreenUtils.dpToPx(1.0F), -1));
                row.addView(view);
            }
            i++;
        } while(true);
        frame.addView(row);
        return frame;
    }
}
