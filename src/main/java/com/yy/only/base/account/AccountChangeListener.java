/*
 * Callback pair that AccountManager fires on its registered change listeners.
 */
package com.yy.only.base.account;

/**
 * 账号更新监听器接口
 */
public interface AccountChangeListener {
	public void onLogin();

	public void onLogout();
}
