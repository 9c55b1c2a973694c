package com.yy.only.base.account;

/**
 * 账号收藏监听器接口
 */
public abstract interface AccountCollectionListener {
	/**
	 * 收藏发生变化
	 */
	public void onCollectionChanged();
}
