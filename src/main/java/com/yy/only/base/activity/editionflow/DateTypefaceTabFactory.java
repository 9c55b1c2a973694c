/*
 * Builds the date font tab from the no-size typeface layout. Only the typeface list is set up,
 * showing the element's current typeface and reporting picks to DateTypefaceListener; unlike the
 * battery and weather font tabs, no seek bar is looked up.
 */
package com.yy.only.base.activity.editionflow;

import android.view.View;

import com.yy.only.base.R;
import com.yy.only.base.view.TypefaceListView;

final class DateTypefaceTabFactory
    implements android.widget.TabHost.TabContentFactory
{

    @Override
    public final View createTabContent(String tabId)
    {
        View  view = View.inflate(owner.host.getActivity(), R.layout.text_menu_view_typeface_tab_no_size_layout, null);
        TypefaceListView typefaceList = (TypefaceListView)view.findViewById(R.id.typeface_list_view);
        typefaceList.setup();
        typefaceList.setListener(new DateTypefaceListener(this));
        typefaceList.setSelectedId(owner.element.getTypefaceId());
		return view;
    }

    final DateTabEditionFlow owner;

    DateTypefaceTabFactory(DateTabEditionFlow owner)
    {
        super();
        this.owner = owner;
    }
}
