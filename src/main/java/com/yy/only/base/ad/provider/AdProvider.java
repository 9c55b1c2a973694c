/*
 * Supplies ad counts, styles and limits looked up by integer key and type, plus a factory for view
 * binders.
 */
package com.yy.only.base.ad.provider;

import android.content.Context;

public interface AdProvider
{
    int getAdCount(int key);

    int getAdStyle(int key);

    int getAdStyleByType(int key, int type);

    int getAdCountByType(int key, int type);

    int getAdLimit(int key, int type);

    AdViewBinder getAdViewBinder(Context context);
}
