/*
 * Holds the session logic shared by hollow text flows. begin stores the element, asks the subclass
 * for its tab host and panel height, shows the panel, then selects the below layer. Every listener
 * reads belowSelected to know which layer to edit. selectBelow and selectAbove flip it and call
 * refreshViews only when the value actually changes.
 */
package com.yy.only.base.activity.editionflow;

import android.view.View;

import com.yy.only.base.R;
import com.yy.only.base.diy.BaseDiyElement;
import com.yy.only.base.diy.element.plugin.HollowTextElement;
import com.yy.only.base.view.ColorSelectorBar;

public abstract class HollowTextFlowBase extends EditionFlow {
    /**
     * This starts true, so the selectBelow call in begin refreshes the views only if an earlier
     * session left it false.
     */
    protected boolean belowSelected = true;
    HollowTextElement element;
    View colorView;

    public HollowTextFlowBase(EditionFlowHost host) {
        super(host);
    }

    @Override
    public final void begin(BaseDiyElement diyElement, boolean is3D) {
        element = (HollowTextElement)diyElement;
        // The panel is shown before selectBelow runs, so any tab views built by that point are
        // refreshed.
        host.showPanel(createTabHost(), getPanelHeight(), 4);
        selectBelow();
    }

    protected abstract View createTabHost();

    protected abstract int getPanelHeight();

    @Override
    public final void close() {
        host.hidePanel();
    }

    protected final void selectBelow() {
        if (!belowSelected) {
            belowSelected = true;
            refreshViews();
        }
    }

    protected final void selectAbove() {
        if (belowSelected) {
            belowSelected = false;
            refreshViews();
        }
    }

    protected void refreshViews() {
        if (colorView != null) {
            ((ColorSelectorBar)colorView.findViewById(R.id.color_selector_bar)).setSelectedColor(belowSelected ? element.getColorBelow() : element.getColorAbove());
        }
    }
}
