/*
 * begin inflates a TabHost, creates the sticky menu controller and adds three tabs whose content
 * factories build their views when a tab is first shown. Edits flow back through onBitmapPicked,
 * onTabChanged and the factories, each writing to the source or destination of lockElement
 * according to primarySelected. When the selected side changes, updateSelection pushes that side's
 * values into the widgets that exist. borderColorBar and borderSeekBar are never assigned here;
 * updateSelection skips them while borderColorBar is null.
 */
package com.yy.only.base.activity.editionflow;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TabHost;

import com.yy.only.base.R;
import com.yy.only.base.diy.BaseDiyElement;
import com.yy.only.base.utils.ScreenUtils;
import com.yy.only.base.view.ColorSelectorBar;
import com.yy.only.base.view.StickyMenuCallback;
import com.yy.only.base.view.StickyMenuController;
import com.yy.only.base.view.TabIndicatorFactory;

/**
 * Drag lock editor: tabs for the image (0), its size (1) and its border (2), applied to the side
 * (source or destination) that is selected on the stage.
 */
public final class DragLockEditionFlow extends ElementEditionFlow implements StickyMenuCallback {
    TabHost tabHost;
    StickyMenuController patternListView;
    ColorSelectorBar borderColorBar;
    SeekBar borderSeekBar;

    public DragLockEditionFlow(EditionFlowHost host) {
        super(host);
    }

    @Override
    public final void begin(BaseDiyElement element, boolean first) {
        super.begin(element, first);
        Activity activity = host.getActivity();
        tabHost = (TabHost) View.inflate(activity, R.layout.menu_view_tab_layout, null);
        // A TabHost inflated outside a TabActivity needs setup before tabs can be added.
        tabHost.setup();
        patternListView = new StickyMenuController();
        // The flow receives the controller's picks, which arrive as onBitmapPicked and
        // onTabChanged.
        patternListView.setListener(this);
        // The title string serves both as the tab tag and as the indicator.
        addTab(activity, R.string.sticky, new DragLockTabFactory(this, 0));
        addTab(activity, R.string.size, new DragLockTabFactory(this, 1));
        addTab(activity, R.string.border, new BorderTabContentFactory(this));
        tabHost.setOnTabChangedListener(new EditionTabChangeListener(this));
        host.showPanel(tabHost, ScreenUtils.dpToPx(186), 3);
        selectPrimary();
    }

    private void addTab(Activity activity, int title, TabHost.TabContentFactory factory) {
        TabHost.TabSpec spec = tabHost.newTabSpec(activity.getString(title));
        spec.setIndicator(TabIndicatorFactory.createIndicatorFromResource(activity, title));
        spec.setContent(factory);
        tabHost.addTab(spec);
    }

    @Override
    public final void close() {
        // The panel is hidden before the base class closes the flow.
        host.hidePanel();
        super.close();
    }

    /**
     * The open tabs follow the newly selected side.
     */
    @Override
    protected final void updateSelection() {
        super.updateSelection();
        // patternListView is null before begin, and the menu is synced only while the sticky tab
        // is showing.
        if (patternListView != null && tabHost.getCurrentTab() == 0) {
            int type = primarySelected ? lockElement.getSourceType() : lockElement.getDestType();
            // Maps the side's image type to a menu tab: 3 gives tab 0, 1 gives tab 1, any other
            // value tab 2; for example a destination of type 1 opens tab 1.
            patternListView.selectTab(type == 3 ? 0 : type == 1 ? 1 : 2);
        }
        if (borderColorBar != null) {
            borderColorBar.setSelectedColor(primarySelected ? lockElement.getSourceBorderColor() : lockElement.getDestBorderColor());
            // Border width 0..15 maps to progress 0..100: a width of 7.5 gives 7.5 * 100 / 15 =
            // 50, and the cast drops any fraction.
            borderSeekBar.setProgress((int) ((primarySelected ? lockElement.getSourceBorderWidth() : lockElement.getDestBorderWidth()) * 100.0f / 15.0f));
        }
    }

    @Override
    public final void onBitmapPicked(Bitmap bitmap, boolean canChangeColor) {
        // The picked image goes to the side selected at the moment of the pick.
        if (primarySelected)
            lockElement.setSourceImage(bitmap, canChangeColor);
        else
            lockElement.setDestImage(bitmap, canChangeColor);
    }

    @Override
    public final void onTabChanged(int color) {
        // The value is applied as the shader colour of the selected side.
        if (primarySelected)
            lockElement.setSourceShaderColor(color);
        else
            lockElement.setDestShaderColor(color);
    }
}
