/*
 * Runs a theme upload in two steps. doInBackground zips the theme subdirectory into its package
 * path off the main thread. onPostExecute then looks up the theme model on the main thread, starts
 * the server upload and stores the request on the owner. The listeners it creates report results
 * and progress back through this task's owner.
 */
package com.yy.only.base.share;

import android.os.AsyncTask;

import com.yy.only.base.download.ServerApi;
import com.yy.only.base.manager.ThemeManager;
import com.yy.only.base.utils.StoragePaths;
import com.yy.only.base.utils.ZipUtils;
import com.yy.only.diy.model.ThemeModel;

final class ThemeUploadTask extends AsyncTask {
    final PackageShareDialog owner;

    final String uploadUrl;
    final String uploadFilePath;
    final String uploadParams;

    ThemeUploadTask(PackageShareDialog owner, String uploadUrl, String uploadFilePath, String uploadParams) {
        super();
        this.owner = owner;
        this.uploadUrl = uploadUrl;
        this.uploadFilePath = uploadFilePath;
        this.uploadParams = uploadParams;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        String zipInputPath = StoragePaths.getThemeSubdir(owner.themeId);
        String zipOutputPath = StoragePaths.getThemePackagePath(owner.themeId);
        ZipUtils.zip(zipInputPath, zipOutputPath);
        return null;
    }

    @Override
    protected final void onPostExecute(Object object) {
        ThemeManager.getInstance();
        ThemeModel theme = ThemeManager.getThemeModel(owner.themeId);
        owner.request = ServerApi.uploadTheme(uploadUrl, uploadFilePath, uploadParams, theme, new ThemeUploadListener(this), new UploadProgressListener(this));
    }
}
