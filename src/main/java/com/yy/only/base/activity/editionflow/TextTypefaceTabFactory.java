/*
 * Builds the font tab: a typeface list, preset to the element's current typeface id, whose
 * selection is written back to the element through TypefaceSelectListener.
 */
package com.yy.only.base.activity.editionflow;

import android.view.View;
import android.widget.TabHost;

import com.yy.only.base.R;
import com.yy.only.base.view.TypefaceListView;

final class TextTypefaceTabFactory implements TabHost.TabContentFactory {
    TextTypefaceTabFactory(TextEditionMenu menu) {
        this.owner = menu;
    }

    @Override
    public final View createTabContent(String tag) {
        View v = View.inflate(owner.host.getActivity(), R.layout.text_menu_view_typeface_tab_layout, null);
        TypefaceListView typefaceList = (TypefaceListView) v.findViewById(R.id.typeface_list_view);
        typefaceList.setup();
        typefaceList.setListener(new TypefaceSelectListener(this));
        typefaceList.setSelectedId(owner.textItem.getTypefaceId());
        // The shared layout's slider row is hidden, so this tab shows no slider.
        v.findViewById(R.id.seeker_container).setVisibility(View.GONE);
        return v;
    }

    final TextEditionMenu owner;

}
