/*
 * Lock element model with text, typeface id, colour, shimmer resource index, shimmer image path,
 * text size ratio and scale, all as plain fields behind getters and setters. It overrides only
 * getElementType.
 */
package com.yy.only.diy.model;

public class TextSlideLockElementModel extends LockElementModel {

    private static final long serialVersionUID = 1L;

    private String mText;
    private int mTypefaceId;
    private int mColor;
    private int mShimmerResourceIndex;
    private float mTextSizeRadio;
    private String mShimmerImagePath;
    private float mScale;

    public TextSlideLockElementModel() {
        super();
        // Both strings start empty rather than null. The shimmer index starts at -1, the size
        // ratio at 0.1, the scale at 1.0 and the colour at 0xFFFFFFFF.
        mText = "";
        mTypefaceId = 0;
        mColor = 0xFFFFFFFF;
        mShimmerResourceIndex = -1;
        mTextSizeRadio = 0.1f;
        mShimmerImagePath = "";
        mScale = 1.0f;
    }

    @Override
    public int getElementType() {
        // StageModel.needsPassword does not list this class, so it returns false when this element
        // is the stage's lock element.
        return 4;
    }


    public void setText(String text) {
        mText = text;
    }

    public String getText() {
        return mText;
    }

    public void setTypefaceId(int typefaceId) {
        mTypefaceId = typefaceId;
    }

    public int getTypefaceId() {
        return mTypefaceId;
    }

    public void setColor(int color) {
        mColor = color;
    }

    public int getColor() {
        return mColor;
    }

    public void setShimmerResourceIndex(int index) {
        mShimmerResourceIndex = index;
    }

    public int getShimmerResourceIndex() {
        return mShimmerResourceIndex;
    }

    public void setTextSizeRadio(float radio) {
        mTextSizeRadio = radio;
    }

    public float getTextSizeRadio() {
        return mTextSizeRadio;
    }

    public void setShimmerImagePath(String imagePath) {
        mShimmerImagePath = imagePath;
    }

    public String getShimmerImagePath() {
        return mShimmerImagePath;
    }

    public void setScale(float scale) {
        mScale = scale;
    }

    public float getScale() {
        return mScale;
    }
}
