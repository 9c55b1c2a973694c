/*
 * Deferred startup job: when the handler runs it, it loads the saved theme and wallpaper
 * collections of the given AccountManager.
 */
package com.yy.only.base.account;

final class AccountInitTask implements Runnable {
    final AccountManager manager;

    AccountInitTask(AccountManager manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        manager.themeCollection.load();
        manager.wallpaperCollection.load();
    }
}
