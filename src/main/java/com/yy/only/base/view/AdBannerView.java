/*
 * Vertical LinearLayout that holds an ad model list and an ImageLoader. Both XML constructors run
 * init(), which sets the orientation and creates the loader; the list starts empty.
 */
package com.yy.only.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.yy.only.base.ad.model.AdModel;
import com.yy.only.base.utils.ImageLoader;

import java.util.ArrayList;

public class AdBannerView extends LinearLayout {
    private ArrayList<AdModel> models = new ArrayList<AdModel>();

    private ImageLoader helper;

    public AdBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public AdBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(LinearLayout.VERTICAL);
        helper = new ImageLoader();
    }
}
