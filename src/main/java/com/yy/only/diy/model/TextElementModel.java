package com.yy.only.diy.model;

/**
 * Stores a text element's style: the text, size ratio, alpha and typeface id. It also holds fill,
 * border and shadow colors, shadow angle and radius, alignment, gradient and bitmap-shader
 * selectors, a background image, an orientation flag and a shimmer image path. Every member is a
 * field with a getter and setter, and no value is checked or derived. Type code 2 uses the
 * inherited getMinVersion.
 */
public class TextElementModel extends ElementModel {
    private static final long serialVersionUID = 1L;

    /**
     * Empty rather than null for new objects, so length checks need no null test. A
     * Java-deserialized stream without this field still yields null.
     */
    private String mText = "";
    private float mTextSizeRatio;
    /**
     * Alpha starts at 1, fully opaque; the float default 0 would make the text transparent.
     */
    private float mTextAlpha = 1;
    private int mTypefaceId;
    private int mTextFillColor;
    private int mTextBorderColor;
    private int mTextShadowColor;
    private int mTextShadowDegree;
    private float mTextShadowRadius;
    private int mTextAlignment;
    /**
     * Both selectors start at -1 instead of 0, so a new model does not point at the first entry.
     */
    private int mFillGradient = -1;
    private int mBitmapShaderResourceIndex = -1;
    /**
     * No default, so it stays null until set, unlike mText.
     */
    private String mBgImagePath;
    private boolean mBgIsGradient;
    private boolean mTextOrientationVertical;
    /**
     * Null by default, whereas TextPasswordLockElementModel starts its shimmer path as the empty
     * string.
     */
    private String mShimmerImagePath;

    @Override
    public int getElementType() {
        return 2;
    }

    public String getText() {
        return mText;
    }

    public void setText(String text) {
        mText = text;
    }

    public float getTextSizeRatio() {
        return mTextSizeRatio;
    }

    public void setTextSizeRatio(float textSizeRatio) {
        mTextSizeRatio = textSizeRatio;
    }

    public float getTextAlpha() {
        return mTextAlpha;
    }

    public void setTextAlpha(float textAlpha) {
        mTextAlpha = textAlpha;
    }

    public int getTypefaceId() {
        return mTypefaceId;
    }

    public void setTypefaceId(int typefaceId) {
        mTypefaceId = typefaceId;
    }

    public int getTextFillColor() {
        return mTextFillColor;
    }

    public void setTextFillColor(int textFillColor) {
        mTextFillColor = textFillColor;
    }

    public int getTextBorderColor() {
        return mTextBorderColor;
    }

    public void setTextBorderColor(int textBorderColor) {
        mTextBorderColor = textBorderColor;
    }

    public int getTextShadowColor() {
        return mTextShadowColor;
    }

    public void setTextShadowColor(int textShadowColor) {
        mTextShadowColor = textShadowColor;
    }

    public int getTextShadowDegree() {
        return mTextShadowDegree;
    }

    public void setTextShadowDegree(int textShadowDegree) {
        mTextShadowDegree = textShadowDegree;
    }

    public float getTextShadowRadius() {
        return mTextShadowRadius;
    }

    public void setTextShadowRadius(float textShadowRadius) {
        mTextShadowRadius = textShadowRadius;
    }

    public int getTextAlignment() {
        return mTextAlignment;
    }

    public void setTextAlignment(int textAlignment) {
        mTextAlignment = textAlignment;
    }

    public int getFillGradient() {
        return mFillGradient;
    }

    public void setFillGradient(int fillGradient) {
        mFillGradient = fillGradient;
    }

    public int getBitmapShaderResourceIndex() {
        return mBitmapShaderResourceIndex;
    }

    public void setBitmapShaderResourceIndex(int bitmapShaderResourceIndex) {
        mBitmapShaderResourceIndex = bitmapShaderResourceIndex;
    }

    public String getBgImagePath() {
        return mBgImagePath;
    }

    public void setBgImagePath(String bgImagePath) {
        mBgImagePath = bgImagePath;
    }

    public boolean getBgIsGradient() {
        return mBgIsGradient;
    }

    public void setBgIsGradient(boolean bgIsGradient) {
        mBgIsGradient = bgIsGradient;
    }

    /**
     * Defaults to false, the horizontal case.
     */
    public boolean isTextOrientationVertical() {
        return mTextOrientationVertical;
    }

    public void setTextOrientationVertical(boolean textOrientationVertical) {
        mTextOrientationVertical = textOrientationVertical;
    }

    public String getShimmerImagePath() {
        return mShimmerImagePath;
    }

    public void setShimmerImagePath(String shimmerImagePath) {
        mShimmerImagePath = shimmerImagePath;
    }
}
