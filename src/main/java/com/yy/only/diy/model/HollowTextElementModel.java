package com.yy.only.diy.model;

/**
 * Stores two lines of text, one above and one below. Each line has its own text, color, size,
 * typeface id and opacity, and both share one vertical position. The two groups are independent,
 * and no method derives one from the other. Type code 131 uses the inherited getMinVersion.
 */
public class HollowTextElementModel extends ElementModel {
    private static final long serialVersionUID = 1L;

    /**
     * Null until set; unlike TextElementModel's text, it has no empty-string default.
     */
    private String mTextAbove;
    private int mColorAbove;
    private float mSizeAbove;
    private int mTypefaceAbove;
    /**
     * Starts at 1 rather than the float default 0, which would make the upper text fully
     * transparent. A Java-deserialized stream without this field still yields 0.
     */
    private float mOpacityAbove = 1;
    private String mTextBelow;
    private int mColorBelow;
    private float mSizeBelow;
    private int mTypefaceBelow;
    /**
     * Same default of 1 as the upper line, for the same reason.
     */
    private float mOpacityBelow = 1;
    /**
     * One position shared by both lines; it defaults to 0.
     */
    private float mPositionY;

    @Override
    public int getElementType() {
        return 131;
    }

    public String getTextAbove() {
        return mTextAbove;
    }

    public void setTextAbove(String textAbove) {
        mTextAbove = textAbove;
    }

    public int getColorAbove() {
        return mColorAbove;
    }

    public void setColorAbove(int colorAbove) {
        mColorAbove = colorAbove;
    }

    public float getSizeAbove() {
        return mSizeAbove;
    }

    public void setSizeAbove(float sizeAbove) {
        mSizeAbove = sizeAbove;
    }

    public int getTypefaceAbove() {
        return mTypefaceAbove;
    }

    public void setTypefaceAbove(int typefaceAbove) {
        mTypefaceAbove = typefaceAbove;
    }

    public float getOpacityAbove() {
        return mOpacityAbove;
    }

    public void setOpacityAbove(float opacityAbove) {
        mOpacityAbove = opacityAbove;
    }

    public String getTextBelow() {
        return mTextBelow;
    }

    public void setTextBelow(String textBelow) {
        mTextBelow = textBelow;
    }

    public int getColorBelow() {
        return mColorBelow;
    }

    public void setColorBelow(int colorBelow) {
        mColorBelow = colorBelow;
    }

    public float getSizeBelow() {
        return mSizeBelow;
    }

    public void setSizeBelow(float sizeBelow) {
        mSizeBelow = sizeBelow;
    }

    public int getTypefaceBelow() {
        return mTypefaceBelow;
    }

    public void setTypefaceBelow(int typefaceBelow) {
        mTypefaceBelow = typefaceBelow;
    }

    public float getOpacityBelow() {
        return mOpacityBelow;
    }

    public void setOpacityBelow(float opacityBelow) {
        mOpacityBelow = opacityBelow;
    }

    public float getPositionY() {
        return mPositionY;
    }

    public void setPositionY(float positionY) {
        mPositionY = positionY;
    }
}
