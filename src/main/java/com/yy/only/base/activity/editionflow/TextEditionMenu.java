/*
 * Text editing menu: a tab host with colour, font and shadow tabs. Each tab's content comes from a
 * factory that reaches back into this menu for the host, the text element and the selection
 * helper. The menu also owns the swatch resource tables that SwatchAdapter and
 * SwatchItemClickListener index.
 */
package com.yy.only.base.activity.editionflow;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;

import com.yy.only.base.R;
import com.yy.only.base.utils.ScreenUtils;
import com.yy.only.base.view.TabIndicatorFactory;

public final class TextEditionMenu extends TextEditionFlowBase {
    public TextEditionMenu(EditionFlowHost editionFlowhost) {
        super(editionFlowhost);
    }

    @Override
    public final View createTabHost() {
        TabHost mTh = (TabHost) View.inflate(this.host.getActivity(), R.layout.menu_view_tab_layout, null);
        // setup() must run before addTab on a tab host inflated from a layout.
        mTh.setup();
        TabHost.TabSpec spec;
        // Each tab's tag is its localized label, and its content factory runs when that tab's
        // content is first needed.
        spec = mTh.newTabSpec(this.host.getActivity().getString(colorLabel));
        spec.setIndicator(TabIndicatorFactory.createIndicator(this.host.getActivity(), this.host.getActivity().getString(colorLabel)));
        spec.setContent(new TextColorTabFactory(this));
        mTh.addTab(spec);

        spec = mTh.newTabSpec(this.host.getActivity().getString(fontLabel));
        spec.setIndicator(TabIndicatorFactory.createIndicator(this.host.getActivity(), this.host.getActivity().getString(fontLabel)));
        spec.setContent(new TextTypefaceTabFactory(this));
        mTh.addTab(spec);

        spec = mTh.newTabSpec(this.host.getActivity().getString(shadowLabel));
        spec.setIndicator(TabIndicatorFactory.createIndicator(this.host.getActivity(), this.host.getActivity().getString(shadowLabel)));
        spec.setContent(new ShadowTabFactory(this));
        mTh.addTab(spec);

        return mTh;
    }

    @Override
    public final int getTabHeight() {
        return ScreenUtils.dpToPx(186.0F);
    }

    /**
     * Marks a view and every descendant selected or not, so child icons and labels follow the
     * button's state; a null view is ignored.
     */
    void setSelectedRecursive(View v, boolean selected) {
        if (v != null) {
            v.setSelected(selected);
            if (v instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); ++i)
                    setSelectedRecursive(((ViewGroup) v).getChildAt(i), selected);
            }
        }
    }
    
    /**
     * 26 background drawables; in the swatch list they follow the neutral colours, in the order
     * given here.
     */
    static final int[] textBackgroundIds = new int[] {
        R.drawable.text_bg_1,  R.drawable.text_bg_2,
        R.drawable.text_bg_3,  R.drawable.text_bg_4,
        R.drawable.text_bg_5,  R.drawable.text_bg_6,
        R.drawable.text_bg_7,  R.drawable.text_bg_8,
        R.drawable.text_bg_9, R.drawable.text_bg_10,
        R.drawable.text_bg_11, R.drawable.text_bg_12,
        R.drawable.text_bg_13, R.drawable.text_bg_14,
        R.drawable.text_bg_15, R.drawable.text_bg_16,
        R.drawable.text_bg_17, R.drawable.text_bg_18,
        R.drawable.text_bg_19, R.drawable.text_bg_20,
        R.drawable.text_bg_21, R.drawable.text_bg_22,
        R.drawable.text_bg_23, R.drawable.text_bg_24,
        R.drawable.text_bg_25, R.drawable.text_bg_26
    };
    
    /**
     * 6 gradient drawables, placed after the backgrounds at the end of the swatch list.
     */
    static final int[] textGradientIds = new int[] {
        R.drawable.text_gradient_1, R.drawable.text_gradient_2, R.drawable.text_gradient_3, R.drawable.text_gradient_4, R.drawable.text_gradient_5, R.drawable.text_gradient_6
    };
    
    private static final int fontLabel = R.string.font;
    private static final int colorLabel = R.string.color;
    private static final int shadowLabel = R.string.shadow;
}
