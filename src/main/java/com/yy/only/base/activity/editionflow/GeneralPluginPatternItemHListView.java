/*
 * A horizontal list of pattern items built on HListView. After construction, initView styles the
 * list, adds a 9dp spacer as a header and attaches a PatternItemAdapter. Until initView runs,
 * selectPattern only range-checks its argument and sets nothing. selectPattern looks up the
 * pattern in GeneralItemLayouts.layoutOptions and passes that item's index to the adapter as the
 * selected one. patternSelectListener is only stored here, with package access.
 */
package com.yy.only.base.activity.editionflow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.yy.only.base.R;
import com.yy.only.base.utils.ScreenUtils;
import com.yy.only.base.view.GeneralItemLayouts;
import com.yy.only.base.view.PatternItem;
import com.yy.only.base.view.hlistview.widget.AbsHListView;
import com.yy.only.base.view.hlistview.widget.HListView;

public class GeneralPluginPatternItemHListView extends HListView {

    private PatternItemAdapter patternAdapter;
    IndexListener patternSelectListener;

    public GeneralPluginPatternItemHListView(Context context) {
        super(context);
    }

    public GeneralPluginPatternItemHListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GeneralPluginPatternItemHListView(Context context, AttributeSet attrs,
                                             int defStyle) {
        super(context, attrs, defStyle);
    }

    public final void setPatternSelectListener(IndexListener patternSelectListener) {
        this.patternSelectListener = patternSelectListener;
    }

    public final void initView() {
        // FILL_PARENT is the older name of MATCH_PARENT and has the same value.
        setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.FILL_PARENT, AbsListView.LayoutParams.FILL_PARENT));

        setBackgroundColor(getResources().getColor(R.color.tab_menu_color_listview_background));
        setDivider((Drawable) null);
        setSelected(true);
        setVerticalScrollBarEnabled(false);

        // A transparent selector replaces the default one.
        setSelector(new ColorDrawable(Color.TRANSPARENT));

        ImageView view = new ImageView(getContext());
        view.setLayoutParams(new AbsHListView.LayoutParams(ScreenUtils.dpToPx(9.0F), AbsHListView.LayoutParams.MATCH_PARENT));
        // The 9dp spacer pads the start of the list ahead of the first pattern.
        addHeaderView(view);

        patternAdapter = new PatternItemAdapter(this);
        setAdapter(patternAdapter);

    }

    public final void selectPattern(int pattern) {
        // Valid patterns run from 0 to layoutOptions.length - 1, and anything outside that range
        // is ignored. The adapter receives the item's own index field, which need not equal
        // pattern.
        if (pattern < 0 || pattern > GeneralItemLayouts.layoutOptions.length - 1) {
            return;
        } else {
            PatternItem item = GeneralItemLayouts.layoutOptions[pattern];
            if (patternAdapter != null) {
                patternAdapter.setSelectedIndex(item.index);
            }
        }
    }
}
