/*
 * Builds every app storage path from one base directory. The base is external storage when it is
 * mounted, and the app's private directory otherwise. Mount state is checked on every call, so the
 * same getter can return different roots over time. createDirectories makes the standard tree
 * once, including one local directory per model class, and then empties the theme package folder
 * of loose files. Most directory getters end in a separator so names can be appended. Some also
 * insert a separator after the base, which already ends in one, giving "//" in the string;
 * java.io.File collapses repeated separators.
 */
package com.yy.only.base.utils;

import android.os.Environment;

import com.yy.only.base.BaseApplication;
import com.yy.only.diy.model.GeneralPluginElementModel;
import com.yy.only.diy.model.ImagePasswordLockElementModel;
import com.yy.only.diy.model.PatternLockElementModel;
import com.yy.only.diy.model.TextPasswordLockElementModel;
import com.yy.only.diy.model.TextSlideLockElementModel;

import java.io.File;
import java.util.UUID;

public final class StoragePaths {
    /**
     * Every path here is joined with this string.
     */
    public static String separator = "/";
    public static String appFolderName = "Only";
    public static String bkgFolderName = "Bkg";
    public static String cacheFolderName = "Cache";
    public static String themeFolderName = "Theme";
    public static String wallpaperFolderName = "Wallpaper";
    public static String themePackageFolderName = "ThemePackage";
    public static String snapshotFolderName = "Snapshot";
    /**
     * Already ends in a separator, so getSvgDir appends nothing after it.
     */
    public static String svgFolderPath = "SVG" + separator;
    public static String themeTypeIconFolderName = "ThemeTypeIcon";
    public static String shapedImageFolderName = "ShapedImage";
    public static String smallSnapshotFolderName = "SmallSnapshot";
    public static String imageCacheFolderName = "image_cache";
    public static String webImageFolderName = "webimage";
    public static String apkExtension = ".apk";
    public static String bgCacheFolderName = "Bg_Cache";
    public static String appIconFolderName = "AppIcon";
    public static String bkgFileName = "bkg";
    public static String snapshotSuffix = "_snapshot";
    public static String appApkFolderName = "AppApk";
    public static String zipExtension = ".zip";
    public static String typefaceFolderName = "Typeface";
    public static String stickyFolderName = "Sticky";
    /**
     * Combined with the package name in getUserFlagDir, where it is used as a directory name.
     */
    public static String notNewUserFlag = "NOT_NEW_USER";
    /**
     * Used as a directory name by getDidReportDir.
     */
    public static String didReportFlag = "DID_REPORT";
    public static String versionFileName = "OnlyVersion";
    public static String bannerPrefix = "banner_";
    public static String adBannerFolderName = "AdBannerImage";
    public static String updateFolderName = "Update";

    /**
     * Directory creation happens first; clearing the theme package folder comes last, after it
     * exists.
     */
    public static void createDirectories() {
        new File(getBaseDir()).mkdirs();
        new File(getCacheDir()).mkdirs();
        new File(getSnapshotDir()).mkdirs();
        new File(getTypefaceDir()).mkdirs();
        new File(getStickyDir()).mkdirs();
        new File(getThemePackageDir()).mkdirs();
        new File(getWallpaperDir()).mkdirs();
        new File(getSmallSnapshotDir()).mkdirs();
        // Built inline with the "//" pattern; the same folder as getAppImageDir returns for the
        // icon case.
        new File(getBaseDir() + separator + adBannerFolderName + separator).mkdirs();
        new File(getBaseDir() + separator + appIconFolderName + separator).mkdirs();
        new File(getApkDir()).mkdirs();
        new File(getThemeTypeIconDir()).mkdirs();
        new File(getImageCacheDir()).mkdirs();
        new File(getWebImageDir()).mkdirs();
        new File(getBgCacheDir()).mkdirs();
        // Each class is emitted in turn and gets "local/<SimpleName>/" under the base directory.
        rx.Observable.from(new Class[]{GeneralPluginElementModel.class, TextSlideLockElementModel.class, PatternLockElementModel.class, TextPasswordLockElementModel.class, ImagePasswordLockElementModel.class}).subscribe(new ModelDirectoryCreator());
        // Deletes only loose files in ThemePackage; subdirectories survive each call.
        clearFiles(getThemePackageDir());
    }

    /**
     * Creates both the background and shaped image folders for the theme id s.
     */
    public static void createThemeDirectories(String s) {
        (new File(getThemeBkgDir(s))).mkdirs();
        (new File(getThemeShapedImageDir(s))).mkdirs();
    }

    public static boolean isExternalStorageMounted() {
        // Compares with "mounted", the value Environment.MEDIA_MOUNTED holds; any other state
        // falls back to internal storage.
        return Environment.getExternalStorageState().equals("mounted");
    }

    public static String getInternalThemeDir() {
        // getDir creates the private directory if missing, so this path always has a parent.
        return (new StringBuilder()).append(BaseApplication.getInstance().getDir(appFolderName, 0).getAbsolutePath()).append(separator).append(themeFolderName).append(separator).toString();
    }

    public static String getExternalThemeDir() {
        return (new StringBuilder()).append(Environment.getExternalStorageDirectory().getAbsolutePath()).append(separator).append(appFolderName).append(separator).append(themeFolderName).append(separator).toString();
    }

    public static String getTypefaceDir() {
        return (new StringBuilder()).append(getBaseDir()).append(typefaceFolderName).append(separator).toString();
    }

    public static String getRandomWebImagePath() {
        // A fresh UUID each call with no extension, so names do not collide between calls.
        return (new StringBuilder()).append(getWebImageDir()).append(UUID.randomUUID().toString()).toString();
    }

    private static String getWebImageDir() {
        return (new StringBuilder()).append(getBaseDir()).append(webImageFolderName).append(separator).toString();
    }

    public static String getStickyDir() {
        return (new StringBuilder()).append(getBaseDir()).append(stickyFolderName).append(separator).toString();
    }

    public static String getInternalThemeSubdir(String s) {
        return (new StringBuilder()).append(getInternalThemeDir()).append(s).append(separator).toString();
    }

    public static String getExternalThemeSubdir(String s) {
        return (new StringBuilder()).append(getExternalThemeDir()).append(s).append(separator).toString();
    }

    public static String getThemeSubdir(String s) {
        // Equals getThemeDirFor(s) in both storage states, because getThemeDir is built on the
        // same base choice.
        String s2;
        if (isExternalStorageMounted())
            s2 = getExternalThemeSubdir(s);
        else
            s2 = getInternalThemeSubdir(s);
        return s2;
    }

    public static String getWallpaperPath(String s) {
        return (new StringBuilder()).append(getWallpaperDir()).append(s).toString();
    }

    public static String getImageCachePath(String s) {
        return (new StringBuilder()).append(getImageCacheDir()).append(s).toString();
    }

    private static String getThemeDir() {
        return (new StringBuilder()).append(getBaseDir()).append(themeFolderName).append(separator).toString();
    }

    public static String getWallpaperDir() {
        return (new StringBuilder()).append(getBaseDir()).append(wallpaperFolderName).append(separator).toString();
    }

    public static String getCacheDir() {
        return (new StringBuilder()).append(getBaseDir()).append(cacheFolderName).append(separator).toString();
    }

    private static String getThemePackageDir() {
        return (new StringBuilder()).append(getBaseDir()).append(separator).append(themePackageFolderName).append(separator).toString();
    }

    public static String getThemePackagePath(String s) {
        return (new StringBuilder()).append(getThemePackageDir()).append(s).append(zipExtension).toString();
    }

    /**
     * Always ends in a separator. Example: with storage mounted the result is "<external>/Only/".
     */
    private static String getBaseDir() {
        String s;
        if (isExternalStorageMounted())
            s = getExternalBaseDir();
        else
            s = (new StringBuilder()).append(BaseApplication.getInstance().getDir(appFolderName, 0).getAbsolutePath()).append(separator).toString();
        return s;
    }

    public static String getExternalBaseDir() {
        return (new StringBuilder()).append(Environment.getExternalStorageDirectory().getAbsolutePath()).append(separator).append(appFolderName).append(separator).toString();
    }

    private static String getThemeBkgDir(String s) {
        // Example: theme "t1" gives "<base>Theme/t1/Bkg/".
        return (new StringBuilder()).append(getThemeDir()).append(s).append(separator).append(bkgFolderName).append(separator).toString();
    }

    public static String getBkgFilePath(String s) {
        return (new StringBuilder()).append(getThemeBkgDir(s)).append(bkgFileName).toString();
    }

    public static String getSvgDir() {
        // Always external, whether or not storage is mounted.
        return (new StringBuilder()).append(getExternalBaseDir()).append(svgFolderPath).toString();
    }

    public static String getRelativeBkgPath() {
        // Relative to a theme folder: getThemeDirFor(s) + this equals getBkgFilePath(s).
        return (new StringBuilder()).append(bkgFolderName).append(separator).append(bkgFileName).toString();
    }

    public static String getThemeShapedImageDir(String s) {
        return (new StringBuilder()).append(getThemeDir()).append(s).append(separator).append(shapedImageFolderName).append(separator).toString();
    }

    public static String getShapedImageTempPath() {
        // Relative path with no base directory; callers must supply the root.
        return (new StringBuilder()).append(shapedImageFolderName).append(separator).append(UUID.randomUUID().toString()).toString();
    }

    public static String getRandomShapedImagePath(int i) {
        return (new StringBuilder()).append(getShapedImageDirFor(i)).append(UUID.randomUUID().toString()).toString();
    }

    public static String getShapedImageDirFor(int i) {
        // Relative as well. Example: 3 gives "ShapedImage/3/", and getRandomShapedImagePath(3)
        // appends a UUID to that.
        return (new StringBuilder()).append(shapedImageFolderName).append(separator).append(i).append(separator).toString();
    }

    public static String getApkDir() {
        return (new StringBuilder()).append(getBaseDir()).append(separator).append(appApkFolderName).append(separator).toString();
    }

    public static String getApkPath(String s) {
        // Example: "pkg" gives "<base>/AppApk/pkg.apk".
        return (new StringBuilder()).append(getApkDir()).append(s).append(apkExtension).toString();
    }

    public static String getThemeTypeIconDir() {
        return (new StringBuilder()).append(getBaseDir()).append(separator).append(themeTypeIconFolderName).append(separator).toString();
    }

    public static String getAppImageDir() {
        return (new StringBuilder()).append(getBaseDir()).append(separator).append(appIconFolderName).append(separator).toString();
    }

    public static String getUpdateDir() {
        return (new StringBuilder()).append(getBaseDir()).append(updateFolderName).append(separator).toString();
    }

    public static String getImageCacheDir() {
        return (new StringBuilder()).append(getBaseDir()).append(separator).append(imageCacheFolderName).append(separator).toString();
    }

    private static String getSnapshotDir() {
        return (new StringBuilder()).append(getBaseDir()).append(separator).append(snapshotFolderName).append(separator).toString();
    }

    public static String getSnapshotPath(String s) {
        // Example: "abc" gives "<base>/Snapshot/abc_snapshot", with no file extension.
        return (new StringBuilder()).append(getSnapshotDir()).append(s).append(snapshotSuffix).toString();
    }

    private static String getBgCacheDir() {
        return (new StringBuilder()).append(getBaseDir()).append(separator).append(bgCacheFolderName).append(separator).toString();
    }

    public static String getBgCacheFile() {
        // The folder already ends in a separator, so this yields ".../Bg_Cache//bkg".
        return (new StringBuilder()).append(getBgCacheDir()).append(separator).append(bkgFileName).toString();
    }

    private static String getSmallSnapshotDir() {
        return (new StringBuilder()).append(getBaseDir()).append(separator).append(smallSnapshotFolderName).append(separator).toString();
    }

    public static String getSmallSnapshotPath(String s) {
        return (new StringBuilder()).append(getSmallSnapshotDir()).append(s).append(snapshotSuffix).toString();
    }

    public static String getThemeJsonPath(String s) {
        return (new StringBuilder()).append(getThemeDir()).append(s).append(separator).append("Theme.json").toString();
    }

    public static String getThemeDirFor(String s) {
        return (new StringBuilder()).append(getThemeDir()).append(s).append(separator).toString();
    }

    public static String getDidReportDir(){
        return (new StringBuilder()).append(getBaseDir()).append(didReportFlag).append(separator).toString();
    }

    public static String getUserFlagDir(){
        // Scoped by package name, so each build of the app uses a separate flag folder.
        String name = BaseApplication.getInstance().getPackageName()+"_"+ notNewUserFlag;
        return (new StringBuilder()).append(getBaseDir()).append(name).append(separator).toString();
    }

    public static String getRecommendShortcutFlagPath() {
        return (new StringBuilder()).append(getBaseDir()).append(separator).append("recommend_app_shortcut_flag").toString();
    }

    public static void createLocalDir(String simpleName) {
        new File(getLocalDir(simpleName)).mkdirs();
    }

    public static String getLocalDir(String simpleName) {
        // The base ends in "/", so this gives "<base>/local/<name>/" with a doubled separator.
        return (new StringBuilder()).append(getBaseDir()).append("/local/").append(simpleName).append("/").toString();
    }

    /**
     * Maps a model type to its JSON file name. Example: 64 gives "pattern_pic_type_model.json",
     * and any unlisted type gives "_model.json".
     */
    public static String getModelJsonName(int type) {
        String name = "";
        switch (type) {
            case 144:
                name = "text_password_content_type";
                break;
            case 64:
                name = "pattern_pic_type";
                break;
            case 128:
                name = "pattern_sticky_type";
                break;
            case 148:
                name = "image_password_sticky_type";
                break;
            case 74:
                name = "image_password_pic_type";
                break;
        }
        return (new StringBuffer("")).append(name).append("_model.json").toString();
    }

    /**
     * A missing path counts as success. Children are deleted depth first, and the directory is
     * deleted after them. The &= keeps going after a failure and returns false if any delete
     * failed. Entries that are neither a file nor a listable directory return false.
     */
    public static boolean deleteRecursively(String path) {
        boolean allSuccess = true;
        File file = new File(path);
        if (!file.exists()) {
            return allSuccess;
        }
        if (file.isFile()) {
            allSuccess = file.delete();
        } else if (file.isDirectory() && file.list() != null) {
            File[] files = file.listFiles();
            for (File childFile : files) {
                allSuccess &= deleteRecursively(childFile.getAbsolutePath());
            }
            allSuccess &= file.delete();
        } else {
            allSuccess = false;
        }
        return allSuccess;
    }

    /**
     * Deletes only the direct child files; subdirectories and their contents remain. Returns true
     * once the directory was listed, whatever the individual delete results.
     */
    private static boolean clearFiles(String path) {
        boolean allSuccess = false;
        File file = new File(path);
        if (file.exists() && file.isDirectory() && file.list() != null) {
            File[] files = file.listFiles();
            for (File deleteFile : files) {
                if (deleteFile.isFile()) {
                    deleteFile.delete();
                }
            }
            allSuccess = true;
        }
        return allSuccess;
    }
}
