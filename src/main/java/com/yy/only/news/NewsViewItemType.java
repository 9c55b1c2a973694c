/*
 * Lists the view types that NewsRecyclerView maps to holder classes. News content uses 0 to 7, and
 * tip and divider rows use the extremes of int.
 */
package com.yy.only.news;

public interface NewsViewItemType {
    int VIEW_TYPE_TOP_TIP = Integer.MAX_VALUE - 1;
    int VIEW_TYPE_HORIZONTAL_DIVIDER = Integer.MAX_VALUE;
    int VIEW_TYPE_TIP_DIVIDER = Integer.MIN_VALUE;

    int VIEW_TYPE_NEWS_INFO_PIC_NONE = 0;
    int VIEW_TYPE_NEWS_INFO_PIC_ONE_SMALL = 1;
    int VIEW_TYPE_NEWS_INFO_PIC_ONE_LARGE = 2;
    int VIEW_TYPE_NEWS_INFO_PIC_TRI_SMALL = 3;
    int VIEW_TYPE_NEWS_GROUP_BANNER = 4;

    int VIEW_TYPE_NEWS_INFO_VIDEO = 5;
    int VIEW_TYPE_NEWS_INFO_VIDEO_S = 6;
    int VIEW_TYPE_NEWS_AD = 7;
}
