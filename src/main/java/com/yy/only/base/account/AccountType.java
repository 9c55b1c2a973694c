/*
 * Login source types, each pairing a numeric code with a source name.
 */
package com.yy.only.base.account;

/**
 * 账号类型
 */
public enum AccountType {
	NONE(0, "none"), WECHAT(1, "wechat"), WEIBO(2, "sina"), QQ(3, "qq");

	public final int getCode() {
		return mCode;
	}

	public final String getSourceName() {
		return mSourceName;
	}

	/**
	 * 通过数字获得账号
	 *
	 * @param code
	 *            账号对应的code
	 * @return 账号类型
	 */
	public static AccountType getAccountTypeByCode(int code) {
		// Any code other than 1, 2 or 3 maps to NONE, so 7 or -1 gives NONE, and so does 0.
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

	AccountType(int code, String name) {
		this.mCode = code;
		this.mSourceName = name;
	}

	private int mCode;
	private String mSourceName;
}
