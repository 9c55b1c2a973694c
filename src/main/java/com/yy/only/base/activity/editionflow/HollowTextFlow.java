/*
 * Edits a hollow text element through a five-tab panel: color, font, size, opacity and position.
 * Each tab's factory calls a create method here and stores the resulting view in a field of this
 * flow. When the user switches between the below and above layers, refreshViews updates whichever
 * of those views already exist. The size, opacity and position seek bars run from 0 to 100, mapped
 * linearly onto the element's ranges. Each bar's listener applies the inverse mapping, writing
 * size and opacity to the selected layer and position to the whole element.
 */
package com.yy.only.base.activity.editionflow;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TabHost;
import android.widget.TabHost.TabSpec;
import android.widget.TextView;

import com.yy.only.base.R;
import com.yy.only.base.utils.ScreenUtils;
import com.yy.only.base.view.ColorSelectorBar;
import com.yy.only.base.view.TabIndicatorFactory;
import com.yy.only.base.view.TypefaceListView;
import com.yy.only.base.wallpaper.ColorPalettes;

public final class HollowTextFlow extends HollowTextFlowBase {

    /**
     * These views stay null until their tab is first built, and refreshViews skips any that are
     * still null.
     */
    View sizeView;
    View typefaceView;
    View opacityView;

    public HollowTextFlow(EditionFlowHost host) {
        super(host);
    }

    @Override
    public final View createTabHost() {
        // The TabHost is inflated from a layout rather than hosted by a TabActivity, so setup must
        // run before any tab is added.
        TabHost tabHost = (TabHost) View.inflate(host.getActivity(), R.layout.menu_view_tab_layout, null);
        tabHost.setup();
        TabSpec color = tabHost.newTabSpec(host.getActivity().getString(R.string.color));
        color.setIndicator(TabIndicatorFactory.createIndicator(host.getActivity(), host.getActivity().getString(R.string.color)));
        color.setContent(new HollowColorTabFactory(this));
        // Tabs are added in the order color, font, size, opacity, position, so the color tab is
        // the one shown first.
        tabHost.addTab(color);
        TabSpec typeface = tabHost.newTabSpec(host.getActivity().getString(R.string.font));
        typeface.setIndicator(TabIndicatorFactory.createIndicator(host.getActivity(), host.getActivity().getString(R.string.font)));
        typeface.setContent(new HollowTypefaceTabFactory(this));
        tabHost.addTab(typeface);
        TabSpec size = tabHost.newTabSpec(host.getActivity().getString(R.string.size));
        size.setIndicator(TabIndicatorFactory.createIndicator(host.getActivity(), host.getActivity().getString(R.string.size)));
        size.setContent(new HollowSizeTabFactory(this));
        tabHost.addTab(size);
        TabSpec opacity = tabHost.newTabSpec(host.getActivity().getString(R.string.opacity));
        opacity.setIndicator(TabIndicatorFactory.createIndicator(host.getActivity(), host.getActivity().getString(R.string.opacity)));
        opacity.setContent(new HollowOpacityTabFactory(this));
        tabHost.addTab(opacity);
        TabSpec position = tabHost.newTabSpec(host.getActivity().getString(R.string.position));
        position.setIndicator(TabIndicatorFactory.createIndicator(host.getActivity(), host.getActivity().getString(R.string.position)));
        position.setContent(new PositionTabFactory(this));
        tabHost.addTab(position);
        return tabHost;
    }

    @Override
    public final int getPanelHeight() {
        // The height is 186dp converted to pixels for this screen.
        return ScreenUtils.dpToPx(186.0F);
    }

    @Override
    protected final void refreshViews() {
        // The base call updates the color bar. This override also updates the layer buttons and
        // the values on the font, size and opacity tabs.
        super.refreshViews();
        if (typefaceView != null) {
            // Exactly one of the above and below buttons shows as selected, following
            // belowSelected.
            typefaceView.findViewById(R.id.above).setSelected(!belowSelected);
            typefaceView.findViewById(R.id.below).setSelected(belowSelected);
            ((TypefaceListView) typefaceView.findViewById(R.id.typeface_list_view)).setSelectedId(belowSelected ? element.getTypefaceBelow() : element.getTypefaceAbove());
        }
        // This uses the same mapping as createSizeView. For example, a below size of 5/32 gives
        // (5/32 − 2/32) × 100 / (6/32) = 50.
        if (sizeView != null) {
            sizeView.findViewById(R.id.above).setSelected(!belowSelected);
            sizeView.findViewById(R.id.below).setSelected(belowSelected);
            ((SeekBar) sizeView.findViewById(R.id.seeker)).setProgress((int) (belowSelected ? (element.getSizeBelow() - 1f / 16f) * 100f / (3f / 16f) : (element.getSizeAbove() - 1f / 48f) * 100f / (3f / 48f)));
        }
        // The opacity value (0 to 1) times 100 is truncated to an int, so 0.555 becomes progress
        // 55.
        if (opacityView != null) {
            opacityView.findViewById(R.id.above).setSelected(!belowSelected);
            opacityView.findViewById(R.id.below).setSelected(belowSelected);
            ((SeekBar) opacityView.findViewById(R.id.seeker)).setProgress((int) (belowSelected ? element.getOpacityBelow() * 100f : element.getOpacityAbove() * 100f));
        }
    }

    protected final View createColorView() {
        View view = LayoutInflater.from(host.getActivity()).inflate(R.layout.hollow_text_element_color_selector, null);
        ColorSelectorBar selectorBar = (ColorSelectorBar) view.findViewById(R.id.color_selector_bar);
        selectorBar.setColors(ColorPalettes.neutralColors);
        selectorBar.setColorSelectListener(new HollowColorChangeListener(this, selectorBar));
        // The bar starts on the color of whichever layer is selected at build time.
        if (belowSelected) {
            selectorBar.setSelectedColor(element.getColorBelow());
        } else {
            selectorBar.setSelectedColor(element.getColorAbove());
        }
        return view;
    }

    protected final View createTypefaceView() {
        View view = LayoutInflater.from(host.getActivity()).inflate(R.layout.hollow_text_element_typeface_selector, null);
        View below = view.findViewById(R.id.below);
        View above = view.findViewById(R.id.above);
        below.setOnClickListener(new TypefaceBelowClickListener(this));
        above.setOnClickListener(new TypefaceAboveClickListener(this));
        TypefaceListView listView = (TypefaceListView) view.findViewById(R.id.typeface_list_view);
        // refreshViews later looks the list up by this id.
        listView.setId(R.id.typeface_list_view);
        listView.setListener(new HollowTypefaceListener(this));
        listView.setup();
        // The list starts on the typeface id of the selected layer.
        listView.setSelectedId(belowSelected ? element.getTypefaceBelow() : element.getTypefaceAbove());
        if (belowSelected) {
            below.setSelected(true);
        } else {
            above.setSelected(true);
        }
        return view;
    }

    protected final View createSizeView() {
        View view = LayoutInflater.from(host.getActivity()).inflate(R.layout.hollow_text_element_size_selector, null);
        View below = view.findViewById(R.id.below);
        View above = view.findViewById(R.id.above);
        below.setOnClickListener(new SizeBelowClickListener(this));
        above.setOnClickListener(new SizeAboveClickListener(this));
        TextView text = (TextView) view.findViewById(R.id.seeker_text);
        text.setText(host.getActivity().getResources().getString(R.string.font_size));
        SeekBar seekBar = (SeekBar) view.findViewById(R.id.seeker);
        // The listener is attached before setProgress and ignores fromUser. So when the initial
        // progress differs from the bar's current value, SizeSeekListener writes the re-mapped
        // size back to the element.
        seekBar.setOnSeekBarChangeListener(new SizeSeekListener(this));
        if (belowSelected) {
            below.setSelected(true);
            // Below sizes from 1/16 to 4/16 map onto progress 0 to 100, so 0.0625 gives 0 and 0.25
            // gives 100.
            int progress = (int) ((element.getSizeBelow() - 1f / 16f) * 100f / (3f / 16f));
            seekBar.setProgress(progress);
        } else {
            above.setSelected(true);
            // Above sizes from 1/48 to 4/48 map onto progress 0 to 100; 0.05 gives (0.05 −
            // 0.02083) × 1600 ≈ 46.7, truncated to 46.
            int progress = (int) ((element.getSizeAbove() - 1f / 48f) * 100f / (3f / 48f));
            seekBar.setProgress(progress);
        }
        return view;
    }

    protected final View createOpacityView() {
        View view = LayoutInflater.from(host.getActivity()).inflate(R.layout.hollow_text_element_opacity_selector, null);
        View below = view.findViewById(R.id.below);
        View above = view.findViewById(R.id.above);
        below.setOnClickListener(new OpacityBelowClickListener(this));
        above.setOnClickListener(new OpacityAboveClickListener(this));
        TextView text = (TextView) view.findViewById(R.id.seeker_text);
        text.setText(host.getActivity().getResources().getString(R.string.transparency));
        SeekBar seekBar = (SeekBar) view.findViewById(R.id.seeker);
        // As with the size tab, the listener is attached first, so the initial setProgress below
        // can write the truncated opacity back to the element.
        seekBar.setOnSeekBarChangeListener(new OpacitySeekListener(this));
        if (belowSelected) {
            below.setSelected(true);
            seekBar.setProgress((int) (element.getOpacityBelow() * 100));
        } else {
            above.setSelected(true);
            seekBar.setProgress((int) (element.getOpacityAbove() * 100));
        }
        return view;
    }
}
