package com.yy.only.base.activity;

/**
 * Told by the setting menu after it has handled a tapped item.
 */
interface MenuItemCallback {
    /**
     * Called after the tapped item's page has been started.
     */
    void onItemHandled();
}
