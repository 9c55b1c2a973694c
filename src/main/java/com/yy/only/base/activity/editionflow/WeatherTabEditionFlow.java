/*
 * Runs the editing panel for a weather element. begin starts the element's edit mode when an
 * element is present and shows a two-tab panel, color then font, whose factories read and write
 * the element field. close clears that field, ends edit mode on the previous element and hides the
 * panel.
 */
package com.yy.only.base.activity.editionflow;

import android.view.View;
import android.widget.TabHost;

import com.yy.only.base.R;
import com.yy.only.base.diy.BaseDiyElement;
import com.yy.only.base.diy.element.plugin.WeatherElement;
import com.yy.only.base.utils.ScreenUtils;
import com.yy.only.base.view.TabIndicatorFactory;

public final class WeatherTabEditionFlow extends EditionFlow
{
    /**
     * String resource ids for the tab titles; the resolved strings also serve as the tab ids.
     */
    private static final int colorTitle;
    private static final int fontTitle;

    public WeatherTabEditionFlow(EditionFlowHost host)
    {
        super(host);
    }

    @Override
    public final void begin(BaseDiyElement diyElement, boolean animate)
    {
        element = (WeatherElement)diyElement;
        if(element != null)
            element.startEditionFlow();
        TabHost tabs = (TabHost)View.inflate(host.getActivity(), R.layout.menu_view_tab_layout, null);
        tabs.setup();
        android.widget.TabHost.TabSpec colorTab = tabs.newTabSpec(host.getActivity().getString(colorTitle));
        colorTab.setIndicator(TabIndicatorFactory.createIndicator(host.getActivity(), host.getActivity().getString(colorTitle)));
        colorTab.setContent(new WeatherColorTabFactory(this));
        android.widget.TabHost.TabSpec fontTab = tabs.newTabSpec(host.getActivity().getString(fontTitle));
        fontTab.setIndicator(TabIndicatorFactory.createIndicator(host.getActivity(), host.getActivity().getString(fontTitle)));
        fontTab.setContent(new WeatherTypefaceTabFactory(this));
        tabs.addTab(colorTab);
        tabs.addTab(fontTab);
        // The panel height is 187dp converted to pixels.
        host.showPanel(tabs, ScreenUtils.dpToPx(187F), 4);
    }

    @Override
    public final void close()
    {
        BaseDiyElement previous = element;
        // The field is cleared before finishEditionFlow, so the color listener's null check turns
        // any later picks into no-ops.
        element = null;
        if(previous != null)
            previous.finishEditionFlow();
        host.hidePanel();
    }

    static 
    {
        fontTitle = R.string.font;
        colorTitle = R.string.color;
    }

    protected WeatherElement element;
}
