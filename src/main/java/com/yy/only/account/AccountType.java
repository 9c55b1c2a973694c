/*
 * Lists the login account sources, each pairing a numeric code with a source name string, and maps
 * codes back to constants.
 */
package com.yy.only.account;

public enum AccountType {

	NONE(0, "none"), WECHAT(1, "wechat"), WEIBO(2, "sina"), QQ(3, "qq");

	private int mCode;
	private String mSourceName;

	private AccountType(int code, String sourceName) {
		mCode = code;
		mSourceName = sourceName;
	}

	public final int getCode() {
		return mCode;
	}

	public final String getSourceName() {
		return mSourceName;
	}

	/**
	 * Any code other than 1, 2 or 3, including 0 and negative values, maps to NONE.
	 */
	public static AccountType getAccountTypeByCode(int code) {
		switch (code) {
		case 1:
			return WECHAT;
		case 2:
			return WEIBO;
		case 3:
			return QQ;
		default:
			return NONE;
		}
	}
}
