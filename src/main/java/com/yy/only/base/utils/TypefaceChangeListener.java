/*
 * Called by rebuildMergedList after each rebuild of the merged list.
 */
package com.yy.only.base.utils;

public interface TypefaceChangeListener {
    
    void onListChanged();
}
