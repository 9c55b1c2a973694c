package com.yy.only.base.diy.element.lock;

/**
 * Called when a password is entered or cleared.
 */
public interface PasswordCallback {
	void onPasswordEntered(String password);
	void onPasswordCleared();
}
