/*
 * Handles a tap on one battery style icon. It decodes that style's drawable from batteryIcons at
 * the stored index and sets it as the battery's image.
 */
package com.yy.only.base.activity.editionflow;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

final class BatteryImageChoiceListener
    implements View.OnClickListener
{

    @Override
    public final void onClick(View view)
    {
        // The full drawable is passed here, not the cropped first frame that the row displays.
        Bitmap bitmap = BitmapFactory.decodeResource(owner.flowHost.getActivity().getResources(), BatteryEditionFlow.batteryIcons[index]);
        owner.battery.setImage(bitmap);
    }

    final BatteryEditionFlow owner;
    final int index;

    BatteryImageChoiceListener(BatteryEditionFlow owner, int index)
    {
        super();
        this.owner = owner;
        this.index = index;
    }
}
