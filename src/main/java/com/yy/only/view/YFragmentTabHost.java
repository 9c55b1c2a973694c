/*
 * A horizontally scrolling tab bar that drives a fragment ViewPager and keeps the two in step.
 * setup must run first to create the pager inside the given container and the bar's vertical
 * layout; addTab then records each tab view with its fragment class; populateTabs builds the
 * adapter, lays the tabs out above an indicator row and selects tab 0. Selection moves one way:
 * selectTab changes the pager page, the pager calls onPageSelected, and setTabSelected updates
 * selectedIndex, notifies the listener and moves the indicator. tabInfos and tabViews are parallel
 * lists indexed by tab position.
 */
package com.yy.only.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.yy.only.safe1.R;
import com.yy.only.utils.DimenUtils;

import java.util.ArrayList;

public class YFragmentTabHost extends HorizontalScrollView implements ViewPager.OnPageChangeListener {
    ViewPagerEx viewPager;
    ValueAnimator indicatorAnimator;
    ArrayList<TabInfo> tabInfos;
    ArrayList<View> tabViews;
    /**
     * -1 means no tab has been selected yet; getCurrentFragment returns null in that state.
     */
    int selectedIndex = -1;
    View indicator;
    FragmentManager fragmentManager;
    TabPagerAdapter pagerAdapter;
    LinearLayout tabStrip;
    LinearLayout tabBarLayout;
    private boolean showIndicator = false;
    private OnTabSelectedListener listener;

    /**
     * Pixel width of every tab and of the indicator; stays 0 until populateTabs computes it.
     */
    int tabWidth = 0;

    public YFragmentTabHost(Context context) {
        super(context);
    }

    public YFragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YFragmentTabHost(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public final void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }

    public final void setViewPagerLimit() {
        // Keep up to four pages alive on each side of the current one
        if (viewPager != null) {
            viewPager.setOffscreenPageLimit(4);
        }
    }

    public final void setup(FragmentManager fragmentManager, FrameLayout container) {
        this.fragmentManager = fragmentManager;
        LayoutParams frameLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        setBackgroundColor(0x00000000);

        tabInfos = new ArrayList<TabInfo>();
        tabViews = new ArrayList<View>();

        viewPager = new ViewPagerEx(container.getContext());
        viewPager.setId(R.id.yfragmenttabhost_viewpager);

        viewPager.setOnPageChangeListener(this);
        container.addView(viewPager, frameLayoutParams);

        setOverScrollMode(OVER_SCROLL_NEVER);
        setHorizontalScrollBarEnabled(false);

        tabBarLayout = new LinearLayout(container.getContext());
        tabBarLayout.setOrientation(LinearLayout.VERTICAL);

        addView(tabBarLayout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));
    }

    public final void addTab(View tab, Class<?> clss) {
        if (tab != null) {
            tabViews.add(tab);

            // Captured before the add, so it equals the new tab's position in both lists; the
            // third tab added gets 2, and its click listener is bound to that index.
            final int viewIndex = tabInfos.size();
            TabInfo tabInfo = new TabInfo(clss);

            tabInfos.add(tabInfo);

            tab.setOnClickListener(new TabClickListener(this, viewIndex));
            // Marks the new tab unselected; indicator is still null here, so only the view's
            // selected state changes.
            setTabSelected(viewIndex, false);
        }
    }

    public final void populateTabs() {
        if (!tabInfos.isEmpty()) {
            pagerAdapter = new TabPagerAdapter(this, fragmentManager);
            viewPager.setAdapter(pagerAdapter);

            int count = tabViews.size();
            // At most four tabs share the screen width
            tabWidth = DimenUtils.getScreenWidth() / Math.min(count, 4);

            tabStrip = new LinearLayout(viewPager.getContext());
            tabStrip.setOrientation(LinearLayout.HORIZONTAL);

            tabBarLayout.addView(tabStrip, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));

            FrameLayout indicatorLayout = new FrameLayout(viewPager.getContext());
            indicatorLayout.setBackgroundColor(Color.parseColor("#f4f4f4"));
            tabBarLayout.addView(indicatorLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    DimenUtils.dpToPx(5.0F)));

            if (showIndicator) {
                Context context = viewPager.getContext();
                indicator = new View(context);
                indicator.setBackgroundColor(context.getResources().getColor(R.color.highlight));

                // One tab wide and 2dp tall at the top of the 5dp row; only its leftMargin changes
                // afterwards, through the animator.
                indicatorLayout.addView(indicator, new FrameLayout.LayoutParams(tabWidth, DimenUtils.dpToPx(2.0F)));

                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) indicator.getLayoutParams();
                params.gravity = Gravity.TOP;
                params.leftMargin = 0;
                indicator.setLayoutParams(params);
            }

            ImageView shadow = new ImageView(viewPager.getContext());
            shadow.setScaleType(ImageView.ScaleType.FIT_XY);
            shadow.setImageResource(R.drawable.tabbar_shadow);

            FrameLayout.LayoutParams params3 = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, DimenUtils.dpToPx(2.0F));
            params3.gravity = Gravity.BOTTOM;
            indicatorLayout.addView(shadow, params3);

            for (View tabView : tabViews) {
                LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(tabWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
                tabStrip.addView(tabView, params2);
            }

            // After setAdapter the pager already sits on page 0, so selectTab takes its direct
            // branch and tab 0 is marked without waiting for onPageSelected.
            selectTab(0);
        }
    }

    public final Fragment getCurrentFragment() {
        if (selectedIndex != -1) {
            // Builds the tag FragmentPagerAdapter gives the fragments it adds, from the pager id
            // and the adapter's item id, so lookup depends on pagerAdapter using that scheme.
            return fragmentManager.findFragmentByTag("android:switcher:" + viewPager.getId() + ":"
                    + pagerAdapter.getItemId(selectedIndex));
        } else {
            return null;
        }
    }

    public final int getSelectedIndex() {
        return selectedIndex;
    }

    public final void selectTab(int index) {
        // A page change reaches setTabSelected through onPageSelected; when the page is unchanged
        // no callback comes, so the tab is selected here directly.
        if (viewPager.getCurrentItem() != index) {
            viewPager.setCurrentItem(index);
        } else {
            setTabSelected(index, true);
        }
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    private void setTabSelected(int index, boolean selected) {
        if (index != -1) {
            if (selected) {
                selectedIndex = index;

                if (listener != null) {
                    listener.onTabSelected(selectedIndex);
                }
            }

            tabViews.get(index).setSelected(selected);

            // Update the indicator.
            if (indicator != null) {
                FrameLayout.LayoutParams indicatorParams = (FrameLayout.LayoutParams) indicator.getLayoutParams();
                // Ending the running animation first applies its final margin, and the new one
                // starts from there; moving from tab 1 to tab 3 with 270 px tabs animates 270 to
                // 810 over 300 ms.
                if (indicatorAnimator != null) {
                    indicatorAnimator.end();
                }
                indicatorAnimator = ValueAnimator.ofInt(indicatorParams.leftMargin, index * tabWidth);
                indicatorAnimator.setDuration(300);

                indicatorAnimator.addUpdateListener(new IndicatorAnimatorListener(this, indicatorParams));
                indicatorAnimator.start();

                // Deselection also starts an animation toward the old index, but onPageSelected
                // selects right after, which ends it at once.
                if (selected) {
                    post(new ScrollToTabRunnable(this, index));
                }
            }
        }
    }

    @Override
    public void onPageSelected(int index) {
        // Repeated callbacks for the current page do nothing, and the -1 check skips deselection
        // on the first selection.
        if (index != selectedIndex) {
            if (selectedIndex != -1) {
                setTabSelected(selectedIndex, false);
            }
            setTabSelected(index, true);
        }
    }

    /**
     * Returns the live list itself, so changes made through it affect this host's tabs.
     */
    public final ArrayList<View> getTabViews() {
        return this.tabViews;
    }
}
