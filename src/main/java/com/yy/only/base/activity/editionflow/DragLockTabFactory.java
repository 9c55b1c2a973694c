/*
 * One class serves two tabs, told apart by the number given at construction: tab 0 returns the
 * view of the flow's sticky menu, and any other number builds the size slider. Each call reads the
 * flow's primarySelected and lockElement afresh, so the slider acts on whichever side is selected
 * at that moment.
 */
package com.yy.only.base.activity.editionflow;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TabHost;
import android.widget.TextView;

import com.yy.only.base.R;

/**
 * Image tab (0) and size tab (1) of the drag lock flow; the size seek bar maps 0..100 to a size
 * ratio of 0..1 for the selected side.
 */
final class DragLockTabFactory implements TabHost.TabContentFactory, SeekBar.OnSeekBarChangeListener {
    final DragLockEditionFlow flow;
    final int tab;

    DragLockTabFactory(DragLockEditionFlow flow, int tab) {
        this.flow = flow;
        this.tab = tab;
    }

    @Override
    public final View createTabContent(String tag) {
        if (tab == 0) {
            return flow.patternListView.createView(flow.host.getActivity());
        }
        View view = View.inflate(flow.host.getActivity(), R.layout.lock_menu_view_size_tab_layout, null);
        ((TextView) view.findViewById(R.id.seeker_text)).setText(R.string.picture_size);
        SeekBar seekBar = (SeekBar) view.findViewById(R.id.seeker);
        // A ratio of 0.35 gives progress 35; the cast truncates, so 0.359 also gives 35.
        seekBar.setProgress((int) ((flow.primarySelected ? flow.lockElement.getSourceSizeRatio() : flow.lockElement.getDestSizeRatio()) * 100));
        // The listener is attached after the starting progress is set, so filling in the slider
        // writes nothing back to the element.
        seekBar.setOnSeekBarChangeListener(this);
        return view;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (flow.primarySelected) {
            // Progress 35 becomes a ratio of 0.35; fromUser is not checked, so any progress change
            // is written.
            flow.lockElement.setSourceSizeRatio(progress * 0.01F);
        } else {
            flow.lockElement.setDestSizeRatio(progress * 0.01F);
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
