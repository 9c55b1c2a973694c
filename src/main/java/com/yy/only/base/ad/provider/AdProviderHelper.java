/*
 * Static pass-throughs to the application-wide AdProvider held by BaseApplication. Each call
 * fetches the provider anew rather than caching it; if that lookup yields null, every method
 * except getAdVersion throws NullPointerException.
 */
package com.yy.only.base.ad.provider;

import android.content.Context;

import com.yy.only.base.BaseApplication;

public final class AdProviderHelper
{
    /**
     * Returns 2 without consulting the fetched provider.
     */
    public static int getAdVersion()
    {
        AdProvider adProvider = BaseApplication.getInstance().getAdProvider();
        return 2;
    }

    public static int getAdCount(int key)
    {
        AdProvider adProvider = BaseApplication.getInstance().getAdProvider();
        return adProvider.getAdCount(key);
    }

    public static int getAdCountByType(int key, int type)
    {
        AdProvider adProvider = BaseApplication.getInstance().getAdProvider();
        return adProvider.getAdCountByType(key, type);
    }

    public static int getAdStyleByType(int key, int type)
    {
        AdProvider adProvider = BaseApplication.getInstance().getAdProvider();
        return adProvider.getAdStyleByType(key, type);
    }

    public static int getAdStyle(int key)
    {
        AdProvider adProvider = BaseApplication.getInstance().getAdProvider();
        return adProvider.getAdStyle(key);
    }

    public static int getAdLimit(int key, int type)
    {
        AdProvider adProvider = BaseApplication.getInstance().getAdProvider();
        return adProvider.getAdLimit(key, type);
    }

    /**
     * Passes the context through unchanged; what kind of binder comes back, and whether it is new
     * each time, depends on the provider.
     */
    public static AdViewBinder getAdViewBinder(Context context)
    {
        AdProvider adProvider = BaseApplication.getInstance().getAdProvider();
        return adProvider.getAdViewBinder(context);
    }

}
