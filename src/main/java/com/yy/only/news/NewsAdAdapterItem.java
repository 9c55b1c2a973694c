/*
 * A feed-list row that carries one AdItem. It reports the fixed view type 7, id 0 and no data
 * model, so the ad is reachable only through getNativeAd.
 */
package com.yy.only.news;

import com.netease.youliao.newsfeeds.ui.libraries.htrecyclerviewadapter.TAdapterItem;
import com.yy.only.base.manager.AdItem;

public class NewsAdAdapterItem implements TAdapterItem {

    private AdItem mNativeAd;

    public void setNativeAd(AdItem nativeAd) {
        this.mNativeAd = nativeAd;
    }

    public AdItem getNativeAd() {
        return this.mNativeAd;
    }

    @Override
    public int getViewType() {
        return 7;
    }

    @Override
    public int getId() {
        return 0;
    }

    @Override
    public Object getDataModel() {
        return null;
    }

}
