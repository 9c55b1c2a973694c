// Stand-in for the NetEase YouLiao news SDK's fragment presenter base.
package com.netease.youliao.newsfeeds.ui.base.presenter;

public class BaseFragmentPresenter {
}
