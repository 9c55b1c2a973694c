package com.yy.only.diy.model;

/**
 * Settings for a lock that displays a set of texts. It holds the texts array, text color, typeface
 * id, size ratios for the text and the background, a shimmer resource index and image path, and a
 * button color. hasPassword and updatePassword are inherited from LockElementModel without
 * overrides.
 */
public class TextPasswordLockElementModel extends LockElementModel {
    private static final long serialVersionUID = 1L;

    /**
     * The array is stored and returned by reference, so a caller that changes its items changes
     * the model.
     */
    private String[] mTexts;
    /**
     * Opaque white: all four ARGB bytes are 0xFF.
     */
    private int mTextColor = 0xFFFFFFFF;
    private int mTypefaceId;
    private float mTextSizeRatio;
    /**
     * Starts at -1 so a new model selects no index 0 entry, while the path starts empty rather
     * than null.
     */
    private int mShimmerResourceIndex = -1;
    private String mShimmerImagePath = "";
    /**
     * Starts at 1, while mTextSizeRatio has no initializer and starts at 0.
     */
    private float mBackgroundSizeRatio = 1;
    private int mButtonColor;

    @Override
    public int getElementType() {
        return 36;
    }

    public String[] getTexts() {
        return mTexts;
    }

    public void setTexts(String[] texts) {
        mTexts = texts;
    }

    public int getTextColor() {
        return mTextColor;
    }

    public void setTextColor(int textColor) {
        mTextColor = textColor;
    }

    public int getTypefaceId() {
        return mTypefaceId;
    }

    public void setTypefaceId(int typefaceId) {
        mTypefaceId = typefaceId;
    }

    public float getTextSizeRatio() {
        return mTextSizeRatio;
    }

    public void setTextSizeRatio(float textSizeRatio) {
        mTextSizeRatio = textSizeRatio;
    }

    public int getShimmerResourceIndex() {
        return mShimmerResourceIndex;
    }

    public void setShimmerResourceIndex(int shimmerResourceIndex) {
        mShimmerResourceIndex = shimmerResourceIndex;
    }

    public String getShimmerImagePath() {
        return mShimmerImagePath;
    }

    public void setShimmerImagePath(String shimmerImagePath) {
        mShimmerImagePath = shimmerImagePath;
    }

    public float getBackgroundSizeRatio() {
        return mBackgroundSizeRatio;
    }

    public void setBackgroundSizeRatio(float backgroundSizeRatio) {
        mBackgroundSizeRatio = backgroundSizeRatio;
    }

    public int getButtonColor() {
        return mButtonColor;
    }

    public void setButtonColor(int buttonColor) {
        mButtonColor = buttonColor;
    }
}
