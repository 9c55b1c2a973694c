package com.yy.only.base;

/**
 * Resources the base code uses that the app may replace.
 */
public final class ResourceIds {
    /**
     * Not final, so the app can point it at its own icon before the base code reads it.
     */
    public static int smallIcon = R.drawable.appicon_48;
}
