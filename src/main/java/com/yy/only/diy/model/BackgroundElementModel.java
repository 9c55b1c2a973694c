/*
 * Stores a background element's settings (type number, resource index, image path, tile flag) with
 * type code 8 and no logic beyond getters and setters.
 */
package com.yy.only.diy.model;

public class BackgroundElementModel extends ElementModel {
    private static final long serialVersionUID = 1L;

    private int mBackgroundType;
    /**
     * Starts at -1 rather than 0, so a new model does not point at index 0.
     */
    private int mResourceIndex = -1;
    /**
     * Empty rather than null for new objects; Java deserialization of a stream without this field
     * leaves it null.
     */
    private String mImagePath = "";
    private boolean mTileMode;

    @Override
    public int getElementType() {
        return 8;
    }

    public int getBackgroundType() {
        return mBackgroundType;
    }

    public void setBackgroundType(int backgroundType) {
        mBackgroundType = backgroundType;
    }

    public int getResourceIndex() {
        return mResourceIndex;
    }

    public void setResourceIndex(int resourceIndex) {
        mResourceIndex = resourceIndex;
    }

    public String getImagePath() {
        return mImagePath;
    }

    public void setImagePath(String imagePath) {
        mImagePath = imagePath;
    }

    public boolean getTileMode() {
        return mTileMode;
    }

    public void setTileMode(boolean tileMode) {
        mTileMode = tileMode;
    }
}
