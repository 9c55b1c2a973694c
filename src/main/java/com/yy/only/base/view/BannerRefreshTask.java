/*
 * Runnable that, when run, calls refresh() on the given banner's viewPager.
 */
package com.yy.only.base.view;

final class BannerRefreshTask implements Runnable {

	final AdBanner banner;

    BannerRefreshTask(AdBanner adBanner) {
        banner = adBanner;
    }

	@Override
	public final void run() {
		banner.viewPager.refresh();
	}
}
