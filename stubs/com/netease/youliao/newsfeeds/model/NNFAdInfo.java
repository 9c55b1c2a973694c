// Stand-in for the NetEase YouLiao news SDK's ad model; the stand-in serves no ads, so there is nothing to report.
package com.netease.youliao.newsfeeds.model;

import android.view.View;

public class NNFAdInfo {
    public void reportExposure(View view) {
    }
}
