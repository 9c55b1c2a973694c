/*
 * Two-step upload for DiyShareDialog. On a background thread it zips the theme's subdirectory into
 * its package path. Then onPostExecute, on the main thread, starts the server upload and stores
 * the request on the dialog so it can be cancelled.
 */
package com.yy.only.base.share;

import android.os.AsyncTask;

import com.yy.only.base.download.ServerApi;
import com.yy.only.base.manager.ThemeManager;
import com.yy.only.base.utils.StoragePaths;
import com.yy.only.base.utils.ZipUtils;
import com.yy.only.diy.model.ThemeModel;

final class UploadThemeTask extends AsyncTask<Object, Object, Object> {
    final DiyShareDialog owner;
    final String author;
    final String title;
    final String contactQq;

    UploadThemeTask(DiyShareDialog owner, String author, String title, String contactQq) {
        this.owner = owner;
        this.author = author;
        this.title = title;
        this.contactQq = contactQq;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        final String themeId = owner.themeId;
        final String tempDir = StoragePaths.getThemeSubdir(themeId);
        final String zipPath = StoragePaths.getThemePackagePath(themeId);
        ZipUtils.zip(tempDir, zipPath);
        return null;
    }

    @Override
    protected final void onPostExecute(Object result) {
        // 启动上传
        ThemeManager.ensureLoaded();
        // The theme model is looked up after ensureLoaded and passed to the server call together
        // with the form text.
        ThemeModel theme = ThemeManager.getThemeModel(owner.themeId);
        // Both the result and progress listeners hold this task, which is how they reach the
        // dialog.
        owner.request = ServerApi.uploadTheme(
                author, title, contactQq, theme,
                new UploadListener(this),
                new DiyUploadProgressListener(this)
        );
    }
}
