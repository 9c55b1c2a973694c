/*
 * Fills the discovery category page with wallpaper ad entries, using the ad position returned
 * here. getAdapterModel reads the entry at an index from adModels and turns it into the title,
 * formatted date, image URL and detail URL for that row.
 */
package com.yy.only.base.activity;

import android.os.Bundle;

import com.yy.only.base.R;
import com.yy.only.base.ad.model.WallpaperAdModel;
import com.yy.only.base.view.TitleBar;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Discovery page listing the wallpaper ads of ad position 5.
 */
public class WallpaperActivity extends DiscoveryCategoryActivity {
    @Override
    protected final String getPageTitle() {
        return getString(R.string.wallpaper_title);
    }

    @Override
    protected final int getAdPosition() {
        return 5;
    }

    @Override
    protected final AdapterModel getAdapterModel(int position) {
        // The cast requires every entry in adModels to be a WallpaperAdModel.
        WallpaperAdModel adModel = (WallpaperAdModel) adModels.get(position);
        AdapterModel adapterModel = new AdapterModel();
        adapterModel.mTitle = adModel.getAdName();
        // new Date treats getDate as epoch milliseconds. The value is formatted with the pattern
        // from the date_format string resource, and a new formatter is built on each call.
        adapterModel.mDate = new SimpleDateFormat(getString(R.string.date_format)).format(new Date(adModel.getDate()));
        adapterModel.mImgUrl = adModel.getAdImageUrl();
        adapterModel.mDetailUrl = adModel.getUrl();
        return adapterModel;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the title bar to the same string that getPageTitle returns.
        TitleBar.setTitle(this, getString(R.string.wallpaper_title));
    }
}
