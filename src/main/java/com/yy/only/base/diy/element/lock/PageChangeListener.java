package com.yy.only.base.diy.element.lock;

/**
 * Reports the password length after each entry.
 */
public interface PageChangeListener {
	void onPageChanged(int length);
}
