// Stand-in for the NetEase YouLiao news SDK's list item contract.
package com.netease.youliao.newsfeeds.ui.libraries.htrecyclerviewadapter;

public interface TAdapterItem<T> {
    int getViewType();

    int getId();

    T getDataModel();
}
