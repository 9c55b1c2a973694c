/*
 * A callback that is invoked with the ThemeTagModel that was selected.
 */
package com.yy.only.base.fragment;

import com.yy.only.diy.model.ThemeTagModel;

public interface TagSelectListener 
{
	void onTagSelected(ThemeTagModel model);
}
