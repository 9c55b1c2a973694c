package com.yy.only.diy.model;

/**
 * Theme tag pairing a display name with an integer id, using plain getters and setters.
 */
public class ThemeTagModel extends Model {
    private static final long serialVersionUID = 1L;

    private String mTagName;
    private int mTagId;

    public String getTagName() {
        return mTagName;
    }

    public void setTagName(String tagName) {
        mTagName = tagName;
    }

    public int getTagId() {
        return mTagId;
    }

    public void setTagId(int tagId) {
        mTagId = tagId;
    }
}
