/*
 * Pairs a wallpaper tag's name with its integer ID through plain accessors. The ID is 0 and the
 * name is null until they are set.
 */
package com.yy.only.diy.model;

public class WallpaperTagModel  extends Model{
	private static final long serialVersionUID = 1L;

	public String getTagName() {
		return mTagName;
	}
	public void setTagName(String mTagName) {
		this.mTagName = mTagName;
	}
	public int getTagId() {
		return mTagId;
	}
	public void setTagId(int mTagId) {
		this.mTagId = mTagId;
	}

	private String mTagName;
	private int mTagId;
}
