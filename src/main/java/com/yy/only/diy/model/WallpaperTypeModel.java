/*
 * Wallpaper catalog entry: string id and name, creation and update times kept as raw strings, an
 * image URL and a tags string. Nothing here parses the times or splits the tags, so callers
 * receive them exactly as stored.
 */
package com.yy.only.diy.model;

public class WallpaperTypeModel extends Model {
    private static final long serialVersionUID = 1L;

    private String mCatalogId;
    private String mCatalogName;
    /**
     * Because the times are strings, sorting them as text matches time order only if every value
     * uses one fixed-width format.
     */
    private String mCreateTime;
    private String mUpdateTime;
    private String mImgUrl;
    private String mTags;

    public String getCatalogId() {
        return mCatalogId;
    }

    public void setCatalogId(String catalogId) {
        mCatalogId = catalogId;
    }

    public String getCatalogName() {
        return mCatalogName;
    }

    public void setCatalogName(String catalogName) {
        mCatalogName = catalogName;
    }

    public String getCreateTime() {
        return mCreateTime;
    }

    public void setCreateTime(String createTime) {
        mCreateTime = createTime;
    }

    public String getUpdateTime() {
        return mUpdateTime;
    }

    public void setUpdateTime(String updateTime) {
        mUpdateTime = updateTime;
    }

    public String getImgUrl() {
        return mImgUrl;
    }

    public void setImgUrl(String imgUrl) {
        mImgUrl = imgUrl;
    }

    public String getTags() {
        return mTags;
    }

    public void setTags(String tags) {
        mTags = tags;
    }
}
