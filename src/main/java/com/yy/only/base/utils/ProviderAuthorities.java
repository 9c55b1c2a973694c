/*
 * Builds a content provider authority by appending ".provider" to the app's package name, so
 * package x.y gives x.y.provider.
 */
package com.yy.only.base.utils;

import android.content.Context;

public final class ProviderAuthorities {

    public static String getProviderAuthority(Context context) {
        return context.getPackageName() + ".provider";
    }

}
