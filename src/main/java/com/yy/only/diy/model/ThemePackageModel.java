/*
 * Holds one theme package's descriptive data: IDs, full and small thumbnail URLs, a download URL,
 * a size, three boolean flags and a ThemeExtraInfo object. Every member is a plain getter or
 * setter that stores or returns the value as given, with no validation.
 */
package com.yy.only.diy.model;

import com.yy.only.diy.ThemeExtraInfo;

public class ThemePackageModel extends Model {
	private static final long serialVersionUID = 1L;

	public String getThemeID() {
		return mThemeID;
	}

	public void setThemeID(String themeID) {
		mThemeID = themeID;
	}

	public String getThumbUrl() {
		return mThumbUrl;
	}

	public void setThumbUrl(String thumbUrl) {
		mThumbUrl = thumbUrl;
	}

	public String getDownloadUrl() {
		return mDownloadUrl;
	}

	public void setDownloadUrl(String downloadUrl) {
		mDownloadUrl = downloadUrl;
	}

	public int getSize() {
		return mSize;
	}

	public void setSize(int size) {
		mSize = size;
	}

	public String getSmallThumbUrl() {
		return mSmallThumbUrl;
	}

	public void setSmallThumbUrl(String smallThumbUrl) {
		mSmallThumbUrl = smallThumbUrl;
	}

	public void setExtraInfo(ThemeExtraInfo extraInfo) {
		mExtraInfo = extraInfo;
	}

	public ThemeExtraInfo getExtraInfo() {
		return mExtraInfo;
	}

	public long getServerID() {
		return mServerID;
	}

	public void setServerID(long serverID) {
		mServerID = serverID;
	}

	public boolean isVip() {
		return mIsVip;
	}

	public void setIsVip(boolean isVip) {
		mIsVip = isVip;
	}

	public boolean isLol() {
		return mIsLol;
	}

	public void setIsLol(boolean isLol) {
		mIsLol = isLol;
	}

	public boolean isOriginalTheme() {
		return mIsOriginalTheme;
	}

	public void setIsOriginalTheme(boolean isOriginalTheme) {
		mIsOriginalTheme = isOriginalTheme;
	}

	/**
	 * Fields are declared after the accessors. The flags start false and mSize starts at 0; the
	 * string and extra-info fields start null until their setters run.
	 */
	private ThemeExtraInfo mExtraInfo;
	private int mSize;
	private String mThemeID;
	private String mThumbUrl;
	private String mSmallThumbUrl;
	private String mDownloadUrl;
	/**
	 * Starts at -1 rather than 0 and keeps that value until setServerID is called.
	 */
	private long mServerID = -1L;
	private boolean mIsVip = false;
	private boolean mIsLol = false;
	private boolean mIsOriginalTheme = false;

}
