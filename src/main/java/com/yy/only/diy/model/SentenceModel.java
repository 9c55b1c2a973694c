/*
 * Text entry with a string id, content, tag and catalog id, plus a surname field that has a getter
 * but no setter.
 */
package com.yy.only.diy.model;

public class SentenceModel extends Model {
    private static final long serialVersionUID = 1L;

    private String mId;
    private String mContent;
    /**
     * Always the empty string for a new object, because no setter exists. A Java-serialized stream
     * that lacks the field reads back null.
     */
    private String mSurname = "";
    private String mTag;
    private String mCatalogId;

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    public String getContent() {
        return mContent;
    }

    public void setContent(String content) {
        mContent = content;
    }

    public String getSurname() {
        return mSurname;
    }

    public String getTag() {
        return mTag;
    }

    public void setTag(String tag) {
        mTag = tag;
    }

    public String getCatalogId() {
        return mCatalogId;
    }

    public void setCatalogId(String catalogId) {
        mCatalogId = catalogId;
    }
}
