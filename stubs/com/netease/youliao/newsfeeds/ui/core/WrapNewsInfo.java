// Stand-in for the NetEase YouLiao news SDK's list item around one news item; its view type follows imgType (videos: 5 large, 6 small).
package com.netease.youliao.newsfeeds.ui.core;

import com.netease.youliao.newsfeeds.model.NNFNewsInfo;
import com.netease.youliao.newsfeeds.ui.libraries.htrecyclerviewadapter.TAdapterItem;

public class WrapNewsInfo implements TAdapterItem<WrapNewsInfo> {
    public NNFNewsInfo newsInfo;
    public String groupType;
    public boolean isExplosured;
    public long explosureTime;

    public WrapNewsInfo(NNFNewsInfo newsInfo) {
        this.newsInfo = newsInfo;
    }

    public int getViewType() {
        return "video".equals(newsInfo.infoType) ? (newsInfo.imgType == 2 ? 5 : 6) : newsInfo.imgType;
    }

    public int getId() {
        return newsInfo.infoId == null ? 0 : newsInfo.infoId.hashCode();
    }

    public WrapNewsInfo getDataModel() {
        return this;
    }
}
