/*
 * Holds a list of wallpaper models plus a sequence counter. setList stores the given list
 * reference and getList returns that same reference.
 */
package com.yy.only.diy.model;

import java.util.ArrayList;

public class WallpaperHistoryModel extends Model {
	private static final long serialVersionUID = 1L;

	private ArrayList<WallpaperModel> mList;
	/**
	 * Starts at 0, and only setSequence changes it.
	 */
	private long mSequence = 0l;

	public ArrayList<WallpaperModel> getList() {
		return mList;
	}

	public void setList(ArrayList<WallpaperModel> mList) {
		this.mList = mList;
	}

	public long getSequence() {
		return mSequence;
	}

	public void setSequence(long mSequence) {
		this.mSequence = mSequence;
	}

}
