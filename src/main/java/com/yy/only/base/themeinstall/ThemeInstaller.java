/*
 * Installs a downloaded theme package. installTheme first calls registerTheme, which deletes any
 * earlier copy of the theme id: its internal and external directories, its ThemeManager entry and
 * its rows in the local and original theme tables. It also resets the current theme id when it
 * pointed at this theme. installTheme then recreates the directories and unzips the package into
 * external storage when mounted, else internal. saveStageTheme reads the stage JSON and persists a
 * ThemeModel. The package file is deleted afterwards whether or not installation succeeded.
 */
package com.yy.only.base.themeinstall;

import com.yy.only.base.BaseApplication;
import com.yy.only.base.manager.ThemeManager;
import com.yy.only.base.storage.OriginalThemeTable;
import com.yy.only.base.storage.ThemeDao;
import com.yy.only.base.storage.ThemeProvider;
import com.yy.only.base.utils.DebugLog;
import com.yy.only.base.utils.StoragePaths;
import com.yy.only.base.utils.ZipUtils;
import com.yy.only.diy.model.LockElementModel;
import com.yy.only.diy.model.StageModel;
import com.yy.only.diy.model.ThemeModel;
import com.yy.only.diy.model.ThemePackageModel;

import java.util.Date;

public final class ThemeInstaller
{
	public static boolean installTheme(ThemePackageModel theme)
	{
		boolean r = true;
		String themeId = theme.getThemeID();
		registerTheme(themeId);
		String targetDir = StoragePaths.isExternalStorageMounted() ? StoragePaths.getExternalThemeDir() : StoragePaths
				.getInternalThemeDir();
		// Directories are recreated here because registerTheme has just deleted the theme's
		// internal and external subdirectories.
		StoragePaths.createThemeDirectories(themeId);
		r = ZipUtils.unzip(StoragePaths.getThemePackagePath(themeId), targetDir, null);
		if (r)
		{
			// Runs only after a successful unzip, since it reads the theme JSON extracted from the
			// package; category 2 is stored with the theme.
			r = saveStageTheme(themeId, 2);
		}
		if (!r)
		{
			DebugLog.error("Install theme fail, themeID:" + themeId);
		}
		// The downloaded package is removed on both success and failure.
		StoragePaths.deleteRecursively(StoragePaths.getThemePackagePath(themeId));
		// False when unzipping fails or when saveStageTheme cannot read the stage file.
		return r;
	}

	/**
	 * Reads the extracted stage JSON, updates the lock element's password with null, and builds a
	 * ThemeModel from it. The model is written to the stage file and then its category and update
	 * time are set before it is saved to the local theme table; returns false when
	 * StageModel.fromFile returns null.
	 */
	public static boolean saveStageTheme(String newThemeId, int category)
	{
		boolean r = true;
		StageModel stage = StageModel.fromFile(StoragePaths.getThemeJsonPath(newThemeId));
		if (stage != null)
		{
			LockElementModel lockElement = stage.getLockElementModel();
			if (lockElement != null)
			{
				lockElement.updatePassword(null);
			}
			ThemeManager.getInstance();
			ThemeModel originalTheme = ThemeManager.createThemeModel(stage, newThemeId);
			if (StoragePaths.isExternalStorageMounted())
			{
				// Uses the same mount check as installTheme, so packDirType matches the directory
				// the package was unzipped into: 3 for external, 2 for internal.
				originalTheme.packDirType = 3;
			}
			else
			{
				originalTheme.packDirType = 2;
			}
			OriginalThemeTable.writeStageToFile(originalTheme);
			// Set after writeStageToFile, so category and update time reach only the database row.
			originalTheme.catagory = category;
			// Milliseconds since the epoch.
			originalTheme.updateTime = new Date().getTime();
			ThemeDao.updateDetails(BaseApplication.getInstance(), ThemeProvider.localThemeUri, originalTheme);
			DebugLog.info("Install theme success, themeID:" + originalTheme.themeID);
		}
		else
		{
			r = false;
		}
		return r;
	}

	/**
	 * 注册待下载的主题
	 */
	public static boolean registerTheme(String newThemeId)
	{
		// Nothing sets this to false, so the method always returns true.
		boolean r = true;
		StoragePaths.deleteRecursively(StoragePaths.getInternalThemeSubdir(newThemeId));
		StoragePaths.deleteRecursively(StoragePaths.getExternalThemeSubdir(newThemeId));

		ThemeManager.getInstance().removeLocalTheme(newThemeId);
		ThemeModel downloadingTheme = new ThemeModel();
		downloadingTheme.themeID = newThemeId;
		downloadingTheme.downloadSize = 0;
		// The model is only built to identify the rows removed by ThemeDao.delete; its fields are
		// set before that call.
		downloadingTheme.packDirType = 0;
		downloadingTheme.status = 3;
		String currentThemeId = ThemeManager.getCurrentThemeId();
		if (downloadingTheme.getThemeID().equals(currentThemeId))
		{
			// The theme's files were just deleted, so a current theme id equal to this one is
			// reset to "NO_THEME_ID".
			ThemeManager.setCurrentThemeId("NO_THEME_ID");
		}
		ThemeDao.delete(BaseApplication.getInstance(), ThemeProvider.localThemeUri, downloadingTheme);
		// 删除原创主题
		ThemeDao.deleteByThemeId(BaseApplication.getInstance(), ThemeProvider.myOriginalThemeUri, newThemeId);
		return r;
	}
}
