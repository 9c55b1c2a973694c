package com.yy.only.base.diy.element.lock;

/**
 * Reports a changed value.
 */
public interface LockIndexListener {
	void onValueChanged(int value);
}
