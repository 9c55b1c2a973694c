package com.yy.only.base.diy.element.lock;

/**
 * Receives one digit per tapped item.
 */
public interface PasswordInputListener2 {
	void onDigit(int digit);
}
