/*
 * Lock element model with a fixed array of twelve per-slot Items (visibility, image path, mono
 * flag, colour shader, image flag) plus element-wide size ratio, opacity, border, multi-colour and
 * mask path. Each index-based accessor reads or writes one field of one slot. The constructor
 * fills every slot, so these accessors never meet a null Item. getMinVersion scans the slots and
 * returns 2 when any slot's image flag has bit 0 set.
 */
package com.yy.only.diy.model;

import java.io.Serializable;

public class ImagePasswordLockElementModel extends LockElementModel {
    /**
     * This is the length of mItems, so every per-slot accessor accepts indices 0 to 11 and throws
     * ArrayIndexOutOfBoundsException for any other index.
     */
    private static final int ITEM_COUNT = 12;
    private static final long serialVersionUID = 1L;
    private float mImageSizeRatio = 0.8f;
    private float mOpacity = 1.0f;

    /**
     * Serializable so the slots can travel inside the element when the stage is serialized. The
     * fields are public and the outer accessors change them in place.
     */
    public static class Item implements Serializable {
        public boolean visible;
        public String imagePath;
        public boolean mono;
        public int colorShader;
        public int mImageFlag;

        public Item() {
            visible = false;
            imagePath = null;
            mono = false;
            colorShader = 0;
            mImageFlag = 0;
        }
    }

    private ImagePasswordLockElementModel.Item[] mItems = new ImagePasswordLockElementModel.Item[ITEM_COUNT];
    private String mSvgPathString;
    private float mBorderWidth;
    private int mBorderColor;
    private int mMultiColor;

    @Override
    public int getElementType() {
        return 37;
    }

    public ImagePasswordLockElementModel() {
        super();
        // Java deserialization does not run this constructor, so after loading, the slots come
        // from the stream instead.
        for (int i = 0; i < ITEM_COUNT; i++) {
            mItems[i] = new ImagePasswordLockElementModel.Item();
        }
    }

    public void setImageSizeRatio(float ratio) {
        mImageSizeRatio = ratio;
    }

    public float getImageSizeRatio() {
        return mImageSizeRatio;
    }

    public void setOpacity(float opacity) {
        mOpacity = opacity;
    }

    public float getOpacity() {
        return mOpacity;
    }

    public void setItemVisibility(int index, boolean visible) {
        mItems[index].visible = visible;
    }

    public boolean getItemVisibility(int index) {
        return mItems[index].visible;
    }

    public String getImagePath(int index) {
        return mItems[index].imagePath;
    }

    public void setImagePath(int index, String imagePath) {
        mItems[index].imagePath = imagePath;
    }

    public boolean isMono(int index) {
        return mItems[index].mono;
    }

    public void setMono(int index, boolean mono) {
        mItems[index].mono = mono;
    }

    public int getColorShader(int index) {
        return mItems[index].colorShader;
    }

    public void setColorShader(int index, int color) {
        mItems[index].colorShader = color;
    }

    public String getMaskPathString(int index) {
        return mSvgPathString;
    }

    /**
     * One mask path is stored for the whole element.
     */
    public void setMaskPathString(String maskPathString) {
        mSvgPathString = maskPathString;
    }

    public int getImageFlag(int index) {
        return mItems[index].mImageFlag;
    }

    public void setImageFlag(int index, int flag) {
        mItems[index].mImageFlag = flag;
    }

    public float getBorderWidth() {
        return mBorderWidth;
    }

    public void setBorderWidth(float mBorderWidth) {
        this.mBorderWidth = mBorderWidth;
    }

    public int getBorderColor() {
        return mBorderColor;
    }

    public void setBorderColor(int mBorderColor) {
        this.mBorderColor = mBorderColor;
    }

    public int getMultiColor() {
        return mMultiColor;
    }

    public void setMultiColor(int mMultiColor) {
        this.mMultiColor = mMultiColor;
    }

    @Override
    public int getMinVersion() {
        // Example: with flags {0, 0, 3, ...}, slot 2 has bit 0 set and the loop returns 2 at once;
        // if every flag is even, the loop falls through to 1.
        for (Item item : mItems) {
            if ((item.mImageFlag & 1) != 0) {
                return 2;
            }

        }
        return 1;
    }
}
