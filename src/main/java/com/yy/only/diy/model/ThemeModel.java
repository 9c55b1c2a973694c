/*
 * Theme record that combines metadata in public fields, download and installation state codes, and
 * an optional StageModel. The state checks compare status, catagory and packDirType with the
 * constants declared here. updateTheme copies metadata from another instance, and the copy
 * constructor reuses it.
 */
package com.yy.only.diy.model;

import com.yy.only.diy.ThemeExtraInfo;

import java.util.Locale;

public class ThemeModel extends Model {

    /**
     * Values for status, which isInstalled, couldUpdate and couldResumeDownload read.
     */
    public final static int STATUS_DOWNLOADED = 0;
    public final static int STATUS_COULD_UPDATE = 1;
    public final static int STATUS_DOWNLOADING = 2;
    public final static int STATUS_NOT_DOWNLOAD = 3;
    public final static int STATUS_DOWNLOAD_PAUSE = 4;
    public final static int STATUS_COLLECTED = 5;

    public final static int CATEGORY_TEMPLATE = 0;
    public final static int CATEGORY_DIY = 1;
    public final static int CATEGORY_DOWNLOAD = 2;
    public final static int CATEGORY_ORIGINAL = 3;

    /**
     * Values for packDirType; any value other than DIR_NOT_INSTALL passes the directory part of
     * isInstalled.
     */
    public final static int DIR_NOT_INSTALL = 0;
    public final static int DIR_ASSETS = 1;
    public final static int DIR_DATA = 2;
    public final static int DIR_SDCARD = 3;

    public final static int SHOW_UNLOCK_TIPS = 1;
    public final static int HIDE_UNLOCK_TIPS = 0;

    private static final long serialVersionUID = 1L;

    private StageModel mStageModel;

    /**
     * Both ids start at -1. Status starts at STATUS_NOT_DOWNLOAD, catagory at CATEGORY_DIY and
     * version at "1".
     */
    public int localID = -1;
    public long serverId = -1;
    public String themeID = "";
    public String name = "";
    public String tag = "";
    public String description = "";
    public int size = 0;
    public int downloadCount = 0;
    public long updateTime = 0;
    public int status = STATUS_NOT_DOWNLOAD;
    public String downloadURL = "";
    public String coverURL = "";
    public String thumbURL = "";
    public int downloadSize = 0;
    public int catagory = CATEGORY_DIY;
    public String version = "1";
    public int packDirType = DIR_NOT_INSTALL;
    public int showUnlockTips = SHOW_UNLOCK_TIPS;
    public ThemeExtraInfo extra;
    public String password;
    public String shareCode = "";

    public ThemeModel() {
        super();
    }

    public ThemeModel(ThemeModel theme) {
        super();
        updateTheme(theme);
    }

    public String getDebugDescription() {
        // Locale.US keeps number formatting independent of the default locale. The output leaves
        // out showUnlockTips, both ids, extra, password and shareCode.
        return String.format(Locale.US, "Theme:\n themeID:%s\n name=%s\n label=%s\n description"
                + "=%s\n size=%d\n downloadCount=%d\n updateTime=%d\n status=%d\n downloadurl="
                + "%s\n coverUrl=%s\n thumbUrl=%s\n downloadsize=%d\n catagory=%d\n version=%s"
                + "\n packDirType=%s\n", themeID, name, tag, description, size, downloadCount,
                updateTime, status, downloadURL, coverURL, thumbURL, downloadSize, catagory,
                version, packDirType);
    }

    public boolean isInstalled() {
        // Needs both a downloaded-type status and a pack directory: STATUS_COULD_UPDATE with
        // DIR_DATA counts as installed, while STATUS_DOWNLOADED with DIR_NOT_INSTALL does not.
        return (status == STATUS_DOWNLOADED || status == STATUS_COULD_UPDATE)
                && packDirType != DIR_NOT_INSTALL;
    }

    public boolean couldUpdate() {
        return status == STATUS_COULD_UPDATE;
    }

    public boolean couldResumeDownload() {
        // A collected theme counts as resumable, just like a paused one.
        return status == STATUS_DOWNLOAD_PAUSE || status == STATUS_COLLECTED;
    }

    public boolean isTemplateTheme() {
        return catagory == CATEGORY_TEMPLATE;
    }

    public boolean isDownloadTheme() {
        return catagory == CATEGORY_DOWNLOAD;
    }

    public void updateTheme(ThemeModel theme) {
        // Copies only the scalar metadata; mStageModel, extra, password and shareCode keep this
        // instance's values. A copy made by the copy constructor therefore has a null stage, extra
        // and password, and an empty shareCode.
        localID = theme.localID;
        serverId = theme.serverId;
        themeID = theme.themeID;
        name = theme.name;
        tag = theme.tag;
        description = theme.description;
        size = theme.size;
        downloadCount = theme.downloadCount;
        updateTime = theme.updateTime;
        status = theme.status;
        downloadURL = theme.downloadURL;
        coverURL = theme.coverURL;
        thumbURL = theme.thumbURL;
        downloadSize = theme.downloadSize;
        catagory = theme.catagory;
        version = theme.version;
        packDirType = theme.packDirType;
        showUnlockTips = theme.showUnlockTips;
    }

    public StageModel getStageModel() {
        return mStageModel;
    }

    public void setStageModel(StageModel stageModel) {
        mStageModel = stageModel;
    }

    public String getThemeID() {
        return themeID;
    }
}
