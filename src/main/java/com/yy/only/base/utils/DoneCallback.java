/*
 * Completion hook passed to StickyManager.loadMore and run when that attempt ends.
 */
package com.yy.only.base.utils;

public interface DoneCallback {
    void onComplete();
}
