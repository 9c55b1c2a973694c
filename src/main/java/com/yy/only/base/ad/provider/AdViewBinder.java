/*
 * Base for objects that build an ad view inside a parent and fill it with an AdItem's data; the
 * context given at construction stays fixed.
 */
package com.yy.only.base.ad.provider;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.yy.only.base.manager.AdItem;

public abstract class AdViewBinder
{
    private Context mContext;

    public AdViewBinder(Context context)
    {
        mContext = context;
    }

    public abstract View createView(ViewGroup parent);

    public abstract void bindView(View view, AdItem adItem);

    public final Context getContext()
    {
        return mContext;
    }
}
