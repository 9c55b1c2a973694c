// Stand-in for the NetEase YouLiao news SDK's share info builder.
package com.netease.youliao.newsfeeds.ui.utils;

import com.netease.youliao.newsfeeds.core.NNewsFeedsSDK;
import com.netease.youliao.newsfeeds.model.NNFNewsDetails;
import com.netease.youliao.newsfeeds.model.NNFNewsInfo;

import java.util.HashMap;
import java.util.Map;

public class NNFShareUtil {
    public static Map<String, Object> buildShareInfo(NNFNewsInfo info, NNFNewsDetails details) {
        Map<String, Object> shareInfo = new HashMap<String, Object>();
        shareInfo.put("title", info.title);
        shareInfo.put("source", info.source);
        shareInfo.put("url", NNewsFeedsSDK.BASE_URL + "article?id=" + NNewsFeedsSDK.encode(info.infoId));
        return shareInfo;
    }
}
