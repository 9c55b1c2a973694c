/*
 * Called when a font list request ends, or at once if fetchFontList is not ready.
 */
package com.yy.only.base.utils;

public interface TypefaceFetchCallback {
    
    void onFinished();
}
