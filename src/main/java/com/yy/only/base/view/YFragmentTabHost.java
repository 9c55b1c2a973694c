/*
 * Horizontal tab strip that follows a ViewPager. On each page selection it clears the old tab's
 * selected state, marks the new tab and animates the indicator's left margin to the new tab. It
 * then posts a TabHostScrollRunnable for the new index. The other pager callbacks do nothing.
 */
package com.yy.only.base.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;

import java.util.ArrayList;

public class YFragmentTabHost extends HorizontalScrollView implements OnPageChangeListener {

    ValueAnimator indicatorAnimator;
    ArrayList<View> tabViews;
    /**
     * -1 means no tab is selected yet, so the first selection skips the deselect call.
     */
    int selectedTab = -1;
    View indicator;
    private boolean ready = false;
    int tabWidth = 0;

    public YFragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YFragmentTabHost(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * 更新tab的选中状态
     *
     * @param index   要更新的tab的索引
     * @param checked 选中状态
     */
    private void setTabSelected(int index, boolean checked) {
        if (index == -1) {
            return;
        }
        if (checked) {
            selectedTab = index;
        }
        tabViews.get(index).setSelected(checked);

        // 更新indicator位置
        if (indicator != null) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) indicator.getLayoutParams();
            if (indicatorAnimator != null) {
                // A running slide is ended before the next one starts, so only one animator drives
                // the margin at a time.
                indicatorAnimator.end();
            }
            // The target margin is tabWidth times index, e.g. 120 px tabs and index 2 give 240.
            indicatorAnimator = ValueAnimator.ofInt(layoutParams.leftMargin, tabWidth * index);
            indicatorAnimator.setDuration(300);
            indicatorAnimator.addUpdateListener(new TabHostMarginListener(this, layoutParams));
            indicatorAnimator.start();

            if (checked) {
                // The runnable is posted rather than run now, so it executes later from the UI
                // thread's message queue.
                post(new TabHostScrollRunnable(this, index));
            }
        }
    }

    @Override
    public void onPageSelected(int index) {
        if (index != selectedTab) {
            if (selectedTab != -1) {
                setTabSelected(selectedTab, false);
            }
            setTabSelected(index, true);
        }
    }
}
