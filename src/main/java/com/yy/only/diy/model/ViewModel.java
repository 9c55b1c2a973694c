/*
 * Holds the geometry that ElementModel and its subclasses inherit. Translation, offset and size on
 * each axis are LengthModel objects, and rotation and X/Y scale are plain floats. Horizontal
 * lengths are built with the width reference type and vertical ones with the height reference
 * type. Setters replace the whole LengthModel, and getters return the stored object, so changing
 * what a getter returns changes this model.
 */
package com.yy.only.diy.model;

/**
 * Position, size, rotation and scale of an element view, lengths kept as fractions of the stage.
 */
public class ViewModel extends Model {
    private static final long serialVersionUID = 1L;

    /**
     * Each default is a new LengthModel created per instance, so two new models never share one.
     */
    private LengthModel mTranslationX = new LengthModel(LengthModel.REFERENCE_TYPE_WIDTH, 720);
    private LengthModel mTranslationY = new LengthModel(LengthModel.REFERENCE_TYPE_HEIGHT, 1280);
    private LengthModel mOffsetX = new LengthModel(LengthModel.REFERENCE_TYPE_WIDTH, 720);
    private LengthModel mOffsetY = new LengthModel(LengthModel.REFERENCE_TYPE_HEIGHT, 1280);
    private LengthModel mWidth = new LengthModel(LengthModel.REFERENCE_TYPE_WIDTH, 720);
    private LengthModel mHeight = new LengthModel(LengthModel.REFERENCE_TYPE_HEIGHT, 1280);
    private float mRotation;
    /**
     * Scales start at 1, not the float default 0, so a new view keeps its size; rotation starts at
     * 0.
     */
    private float mScaleX = 1;
    private float mScaleY = 1;

    public LengthModel getTranslationX() {
        return mTranslationX;
    }

    public void setTranslationX(LengthModel translationX) {
        mTranslationX = translationX;
    }

    public LengthModel getTranslationY() {
        return mTranslationY;
    }

    public void setTranslationY(LengthModel translationY) {
        mTranslationY = translationY;
    }

    public LengthModel getOffsetX() {
        return mOffsetX;
    }

    public void setOffsetX(LengthModel offsetX) {
        mOffsetX = offsetX;
    }

    public LengthModel getOffsetY() {
        return mOffsetY;
    }

    public void setOffsetY(LengthModel offsetY) {
        mOffsetY = offsetY;
    }

    public LengthModel getWidth() {
        return mWidth;
    }

    public void setWidth(LengthModel width) {
        mWidth = width;
    }

    public LengthModel getHeight() {
        return mHeight;
    }

    public void setHeight(LengthModel height) {
        mHeight = height;
    }

    public float getRotation() {
        return mRotation;
    }

    public void setRotation(float rotation) {
        mRotation = rotation;
    }

    public float getScaleX() {
        return mScaleX;
    }

    public void setScaleX(float scaleX) {
        mScaleX = scaleX;
    }

    public float getScaleY() {
        return mScaleY;
    }

    public void setScaleY(float scaleY) {
        mScaleY = scaleY;
    }
}
