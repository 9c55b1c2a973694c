// Stand-in for the NetEase YouLiao news SDK's custom option base.
package com.netease.youliao.newsfeeds.ui.custom;

public class CustomOption {
}
