package com.yy.only.base.diy.element.lock;

/**
 * Reports whether a password is acceptable.
 */
public interface PasswordValidator {
	boolean isValid();
}
