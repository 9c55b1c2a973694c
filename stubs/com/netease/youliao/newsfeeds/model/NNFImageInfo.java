// Stand-in for the NetEase YouLiao news SDK's article image model.
package com.netease.youliao.newsfeeds.model;

import java.io.Serializable;

public class NNFImageInfo implements Serializable {
}
