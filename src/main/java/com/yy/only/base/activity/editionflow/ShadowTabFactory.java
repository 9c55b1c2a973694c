/*
 * Builds the shadow tab of the text menu when the tab host asks for its content. It inflates the
 * tab layout and marks the button that matches the element's current shadow degree. It then wires
 * the three angle buttons and the colour bar to listeners that all share the same three views, so
 * any of them can move the selection mark.
 */
package com.yy.only.base.activity.editionflow;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TabHost;

import com.yy.only.base.R;
import com.yy.only.base.view.ColorSelectorBar;
import com.yy.only.base.wallpaper.ColorPalettes;

final class ShadowTabFactory implements TabHost.TabContentFactory {
    ShadowTabFactory(TextEditionMenu textEditionMenu) {
        this.owner = textEditionMenu;
    }

    @Override
    public final View createTabContent(String tag) {
        LayoutInflater mInflater = LayoutInflater.from(this.owner.host.getActivity());

        View v = mInflater.inflate(R.layout.text_menu_view_shadow_tab_layout, null);
        View noShadow = v.findViewById(R.id.shadow_none);
        View shadow45 = v.findViewById(R.id.shadow_degree_45);
        View shadow90 = v.findViewById(R.id.shadow_degree_90);
        
        // Degree 1 selects the 45 degree view, 2 the 90 degree view, and any other value,
        // including 0, the no-shadow view, so exactly one button starts selected.
        int selDegree = owner.textItem.getTextShadowDegree();
        if (selDegree == 1) {
            owner.setSelectedRecursive(shadow45, true);
        } else if (selDegree == 2) {
            owner.setSelectedRecursive(shadow90, true);
        } else {
            owner.setSelectedRecursive(noShadow, true);
        }
        
        noShadow.setOnClickListener(new ShadowNoneClickListener(this, shadow45, shadow90, noShadow));
        // The 45 degree listener takes the 90 degree view first; its constructor order differs
        // from the other two.
        shadow45.setOnClickListener(new ShadowDegree45ClickListener(this, shadow90, shadow45, noShadow));
        shadow90.setOnClickListener(new ShadowDegree90ClickListener(this, shadow45, shadow90, noShadow));

        ColorSelectorBar selector = (ColorSelectorBar) v.findViewById(R.id.color_selector_bar);
        selector.setColors(ColorPalettes.neutralColors);
        selector.setSelectedColor(owner.textItem.getTextFillColor());
        selector.setColorSelectListener(new ShadowColorChangeListener(this, selector, shadow45, shadow90, noShadow));
        
        return v;
    }

    final TextEditionMenu owner;
}
