/*
 * Holds the statement that creates the table of theme ids the user made, plus two helpers that
 * persist a theme. ThemeDbHelper runs the create statement both when the database is created and
 * when it is upgraded. save writes the theme's update time to its local theme row, and
 * writeStageToFile writes its stage to the json file named by theme id.
 */
package com.yy.only.base.storage;

import android.content.Context;

import com.yy.only.base.BaseApplication;
import com.yy.only.base.utils.StoragePaths;
import com.yy.only.diy.model.ThemeModel;

import java.util.Date;

public final class OriginalThemeTable {

	public OriginalThemeTable() {
	}

	public static String getCreateTableSql() {
		StringBuilder builder = new StringBuilder();
		builder.append("CREATE TABLE IF NOT EXISTS ");
		builder.append(ThemeDbHelper.TABLE_NAME_ORIGINAL_THEME);
		builder.append("(_id INTEGER PRIMARY KEY AUTOINCREMENT,theme_id VARCHAR);");
		return builder.toString();
	}
	
	/**
	 * Stamps the current time in milliseconds and writes only update_time, to the LocalTheme row
	 * whose theme_id matches. Returns false when no such row exists or the model is null.
	 */
	public static boolean save(ThemeModel model) {
		model.updateTime = new Date().getTime();
		Context context = BaseApplication.getInstance();
		return ThemeDao.updateUpdateTime(context, ThemeProvider.localThemeUri, model);
	}
	
	public static boolean writeStageToFile(ThemeModel model) {
		if (model != null && model.getStageModel() != null) {
			model.getStageModel().toFile(StoragePaths.getThemeJsonPath(model.themeID));
			return true;
		}
		return false;
	}
}
