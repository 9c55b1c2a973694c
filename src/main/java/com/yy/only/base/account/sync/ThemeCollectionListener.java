/*
 * Callback fired by ThemeCollectionStore when its collection is loaded or changed.
 */
package com.yy.only.base.account.sync;

public interface ThemeCollectionListener {
    public void onCollectionChanged2();
}
