/*
 * Key a view is bound to, plus its optional callback.
 */
package com.yy.only.base.utils;

final class LoadTarget {
    String url;
    BitmapCallback callback;
}
