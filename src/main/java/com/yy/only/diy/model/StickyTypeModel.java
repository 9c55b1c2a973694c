/*
 * Describes a sticker category: numeric type, title, description, icon URL, a visibility value, a
 * sort string and a color-change flag, with no logic.
 */
package com.yy.only.diy.model;

public class StickyTypeModel extends Model {
    private static final long serialVersionUID = 1L;

    private int mType;
    private String mTitle;
    private String mDescription;
    private String mIconUrl;
    /**
     * An int rather than a boolean, so callers test it against numbers; it defaults to 0.
     */
    private int mVisiable;
    /**
     * A string, so if values are compared as text, "10" comes before "9".
     */
    private String mSort;
    private boolean mCanChangeColor;

    public int getType() {
        return mType;
    }

    public void setType(int type) {
        mType = type;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public String getIconUrl() {
        return mIconUrl;
    }

    public void setIconUrl(String iconUrl) {
        mIconUrl = iconUrl;
    }

    public int getVisiable() {
        return mVisiable;
    }

    public void setVisiable(int visiable) {
        mVisiable = visiable;
    }

    public String getSort() {
        return mSort;
    }

    public void setSort(String sort) {
        mSort = sort;
    }

    public boolean isCanChangeColor() {
        return mCanChangeColor;
    }

    public void setCanChangeColor(boolean canChangeColor) {
        mCanChangeColor = canChangeColor;
    }
}
