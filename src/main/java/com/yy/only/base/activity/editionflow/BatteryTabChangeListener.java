/*
 * Keeps the selection of the battery's image and text in step with the panel tab. The image is
 * unselected on the font tab, the text is unselected on the icon tab, and both are selected on the
 * color tab.
 */
package com.yy.only.base.activity.editionflow;

import com.yy.only.base.R;

final class BatteryTabChangeListener
    implements android.widget.TabHost.OnTabChangeListener
{

    @Override
    public final void onTabChanged(String tabId)
    {
        owner.battery.getImageView().setSelected(!tabId.equals(owner.flowHost.getActivity().getString(R.string.font)));
        owner.battery.getTextView().setSelected(!tabId.equals(owner.flowHost.getActivity().getString(R.string.icon)));
    }

    final BatteryEditionFlow owner;

    BatteryTabChangeListener(BatteryEditionFlow owner)
    {
        super();
        this.owner = owner;
    }
}
