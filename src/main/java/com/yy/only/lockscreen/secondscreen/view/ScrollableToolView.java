/*
 * A view pager whose pages are three tool rows inflated in attachPanel. attachPanel disables
 * paging and overscroll, inflates the rows, binds each one to the panel and then installs the
 * adapter. refreshLines reads all three rows, so it expects attachPanel to have run first.
 */
package com.yy.only.lockscreen.secondscreen.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.yy.only.safe1.R;
import com.yy.only.view.ScrollableViewPager;

public class ScrollableToolView extends ScrollableViewPager {
    private ToolPanelListener panelListener;
    ToolLineOne lineOne;
    ToolLineTwo lineTwo;
    ToolLineThree lineThree;
    private ToolPagerAdapter pagerAdapter;

    public ScrollableToolView(Context context) {
        super(context);
    }

    public ScrollableToolView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void refreshLines() {
        lineOne.refreshStates();
        lineTwo.refreshFlashlight();
        lineThree.refreshState();
    }

    /**
     * Enabling paging also refreshes the flashlight and brightness rows. The lineThree check lets
     * this run before attachPanel has created the rows.
     */
    @Override
    public final void setScrollable(boolean z) {
        super.setScrollable(z);
        if (z) {
            if (lineThree != null) {
                lineTwo.refreshFlashlight();
                lineThree.refreshState();
            }
        }
    }

    /**
     * The rows are inflated with no parent and bound before the adapter is set, so the rows are
     * fully wired by the time the adapter is installed.
     */
    public final void attachPanel(ToolPanelListener panel) {
        panelListener = panel;
        setOverScrollMode(OVER_SCROLL_NEVER);
        setScrollable(false);
        lineOne = (ToolLineOne) LayoutInflater.from(getContext()).inflate(
                R.layout.tool_bar_line_1, null);
        lineTwo = (ToolLineTwo) LayoutInflater.from(getContext()).inflate(
                R.layout.tool_bar_line_2, null);
        lineThree = (ToolLineThree) LayoutInflater.from(getContext())
                .inflate(R.layout.tool_bar_line_3, null);
        lineOne.bindPanel(panel);
        lineTwo.bindPanel(panel);
        lineThree.bindPanel(panel);
        pagerAdapter = new ToolPagerAdapter(this);
        setAdapter(pagerAdapter);
    }

}
