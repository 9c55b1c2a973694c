/*
 * Turns each picked digit into password input: it marks the element modified, appends the digit to
 * the layout's indicator, reports the password to the callback, then reports the new length to the
 * page listener.
 */
package com.yy.only.base.diy.element.lock;

final class ImagePasswordKeyListener implements ImagePasswordDigitListener {
	final ImagePasswordLockElement owner;
	PasswordInputIndicator indicator;

	ImagePasswordKeyListener(ImagePasswordLockElement ele) {
		owner = ele;
		indicator = owner.getLockLayout().getIndicator();
	}

	@Override
	public final void onDigit(int digit) {
		owner.setModified(true);
		indicator.addDigit(digit);
		// The length is checked after every digit, so the callback can fire again for later
		// digits, such as at lengths 4 and 5, for as long as the indicator keeps growing.
		if (indicator.getLength() >= 4 && owner.passwordCallback != null) {
			owner.passwordCallback.onPasswordEntered(indicator.getPassword());
		}
		if (owner.pageListener != null) {
			owner.pageListener.onPageChanged(indicator.getLength());
		}
	}

}
