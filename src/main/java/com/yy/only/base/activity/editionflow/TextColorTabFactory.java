/*
 * Builds the colour tab of the text menu. It holds a one-row horizontal swatch list backed by
 * SwatchAdapter, with taps handled by SwatchItemClickListener. Below it sits a transparency slider
 * that starts at the element's current alpha and writes changes back through
 * ColorTransparencyListener.
 */
package com.yy.only.base.activity.editionflow;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TabHost;
import android.widget.TextView;

import com.yy.only.base.R;
import com.yy.only.base.view.hlistview.widget.HListView;

final class TextColorTabFactory implements TabHost.TabContentFactory {
    TextColorTabFactory(TextEditionMenu menu) {
        this.owner = menu;
    }

    @Override
    public final View createTabContent(String tag) {
        LayoutInflater mInflater = LayoutInflater.from(this.owner.host.getActivity());

        View v = mInflater.inflate(R.layout.text_menu_view_color_tab_layout, null);
        HListView hList = (HListView) v.findViewById(R.id.style_selector);
        hList.setBackgroundColor(this.owner.host.getActivity().getResources().getColor(R.color.tab_menu_color_listview_background));
        // Fully transparent divider; the pressed-item selector is dark grey at alpha (int)(255 *
        // 0.12f) = 30.
        hList.setDivider(new ColorDrawable(0x00000000));
        hList.setSelector(new ColorDrawable(Color.argb((int) (255f * 0.12f), 0x30, 0x30, 0x30)));
        hList.setRowCount(1);
        hList.setAdapter(new SwatchAdapter(owner));
        hList.setOnItemClickListener(new SwatchItemClickListener(owner));
        
        TextView transparencyLabel = (TextView) v.findViewById(R.id.seeker_text);
        transparencyLabel.setText(owner.host.getActivity().getResources().getString(R.string.transparency));
        
        SeekBar transparencyBar = (SeekBar) v.findViewById(R.id.seeker);
        // Alpha 0.0–1.0 is shown as progress 0–100, so 0.75 becomes 75; the listener is attached
        // only after this, so setting the start value does not write back to the element.
        transparencyBar.setProgress((int) (owner.textItem.getTextAlpha() * 100));
        transparencyBar.setOnSeekBarChangeListener(new ColorTransparencyListener(this));
        
        return v;
    }
    
    final TextEditionMenu owner;
}
