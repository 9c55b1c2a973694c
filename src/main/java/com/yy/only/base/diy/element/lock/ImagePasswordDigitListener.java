/*
 * Callback that receives the index of each image item the user picks.
 */
package com.yy.only.base.diy.element.lock;

public interface ImagePasswordDigitListener {
	void onDigit(int digit);
}
