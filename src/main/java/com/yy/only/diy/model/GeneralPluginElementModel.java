/*
 * Serializable element model that keeps drawable, colour, typeface, text scale, pattern layout and
 * scale settings as plain fields behind getters and setters. It reports element type 133 and a
 * constant minimum version of 4.
 */
package com.yy.only.diy.model;

public class GeneralPluginElementModel extends ElementModel {

    private static final long serialVersionUID = 1L;

    private int mDrawableId;
    /**
     * Colour starts at 0xFFFFFFFF and both scale factors start at 1, so an element that was never
     * configured draws at unit scale.
     */
    private int mColor = 0xFFFFFFFF;
    private int mTypefaceId = 0;
    private float mTextScale = 1;

    private int mPatterLayout;
    private float mScale = 1;
    /**
     * The index starts at -1, while mPatterLayout starts at 0.
     */
    private int mPatterLayoutIndex = -1;

    public GeneralPluginElementModel() {
        super();
    }

    @Override
    public int getElementType() {
        return 133;
    }

    public int getDrawableId() {
        return mDrawableId;
    }

    public void setDrawableId(int drawableId) {
        mDrawableId = drawableId;
    }

    public int getPatterLayout() {
        return mPatterLayout;
    }

    public void setPatterLayout(int patterLayout) {
        mPatterLayout = patterLayout;
    }

    public int getPatterLayoutIndex() {
        return mPatterLayoutIndex;
    }

    public void setPatterLayoutIndex(int patterLayoutIndex) {
        mPatterLayoutIndex = patterLayoutIndex;
    }

    public void setColor(int color) {
        mColor = color;
    }

    public int getColor() {
        return mColor;
    }

    public void setTypefaceId(int typefaceId) {
        mTypefaceId = typefaceId;
    }

    public int getTypefaceId() {
        return mTypefaceId;
    }

    public void setTextScale(float scale) {
        mTextScale = scale;
    }

    public float getTextScale() {
        return mTextScale;
    }

    public void setScale(float scale) {
        mScale = scale;
    }

    public float getScale() {
        return mScale;
    }

    /**
     * The value does not depend on any field, so any stage that holds this element gets at least 4
     * from StageModel.getMinVersion, which takes the largest value over all elements.
     */
    @Override
    public int getMinVersion() {
        return 4;
    }
}
