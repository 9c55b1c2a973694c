/*
 * Applies the swatch tapped in the colour tab to the text element, using the same position order
 * as SwatchAdapter: neutral colours set the fill colour, while background and gradient positions
 * decode that resource and pass it to setBgBitmap.
 */
package com.yy.only.base.activity.editionflow;

import android.graphics.BitmapFactory;
import android.view.View;

import com.yy.only.base.view.hlistview.widget.HListItemClickListener;
import com.yy.only.base.wallpaper.ColorPalettes;

final class SwatchItemClickListener implements HListItemClickListener {

    SwatchItemClickListener(TextEditionMenu menu) {
        this.owner = menu;
    }
    
    @Override
    public void onItemClick(View view, int position) {
        if (position < ColorPalettes.neutralColors.length) {
            owner.textItem.setTextFillColor(ColorPalettes.neutralColors[position]);
        } else if (position < ColorPalettes.neutralColors.length+ TextEditionMenu.textBackgroundIds.length) {
            // The resource is decoded at full size here, unlike the sampled preview in
            // SwatchAdapter; the false and 0 arguments are the same for both bitmap kinds.
            owner.textItem.setBgBitmap(BitmapFactory.decodeResource(owner.host.getActivity().getResources(), 
                    TextEditionMenu.textBackgroundIds[position - ColorPalettes.neutralColors.length]), false, 0);
        } else {
            owner.textItem.setBgBitmap(BitmapFactory.decodeResource(owner.host.getActivity().getResources(), 
                    TextEditionMenu.textGradientIds[position - ColorPalettes.neutralColors.length - TextEditionMenu.textBackgroundIds.length]), false, 0);
        }
    }
    
    final TextEditionMenu owner;
}
