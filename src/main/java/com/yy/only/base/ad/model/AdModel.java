/*
 * Base data holder for all kinds of ad: name, image URL, id, numeric type, and channel and version
 * lists. The lists are stored as raw comma-separated strings and split only when read.
 */
package com.yy.only.base.ad.model;

import android.text.TextUtils;

import com.yy.only.diy.model.Model;

public class AdModel extends Model
{
    private static final long serialVersionUID = 1L;

    /**
     * Values for mAdType; setAdType accepts any int without checking it against these.
     */
    public static final int AD_TYPE_THEME_TOPIC = 1;

    public static final int AD_TYPE_APP = 2;

    public static final int AD_TYPE_ACTIVITY = 3;

    public static final int AD_TYPE_WALLPAPER = 4;

    public static final int AD_TYPE_COURSE = 5;

    private String mAdName = "";

    private String mAdImageUrl = "";

    private int mAdId;

    private int mAdType;

    private String mChannelList = "";

    private String mVersionList = "";

    public int getAdType()
    {
        return mAdType;
    }

    public void setAdType(int adType)
    {
        mAdType = adType;
    }

    public String getAdImageUrl()
    {
        return mAdImageUrl;
    }

    public void setAdImageUrl(String adImageUrl)
    {
        mAdImageUrl = adImageUrl;
    }

    public int getAdId()
    {
        return mAdId;
    }

    public void setAdId(int adId)
    {
        mAdId = adId;
    }

    public String getAdName()
    {
        return mAdName;
    }

    public void setAdName(String adName)
    {
        mAdName = adName;
    }

    public void setChannelList(String channelList)
    {
        mChannelList = channelList;
    }

    /**
     * Returns null rather than an empty array when the stored string is null or empty; otherwise
     * splits on commas, so "a,b," yields two entries because split drops trailing empty ones.
     */
    public String[] getChannelList()
    {
        return TextUtils.isEmpty(mChannelList) ? null : mChannelList.split(",");
    }

    /**
     * Same null-or-split rule as getChannelList.
     */
    public String[] getVersionList()
    {
        return TextUtils.isEmpty(mVersionList) ? null : mVersionList.split(",");
    }

    public void setVersionList(String versionList)
    {
        mVersionList = versionList;
    }
}
