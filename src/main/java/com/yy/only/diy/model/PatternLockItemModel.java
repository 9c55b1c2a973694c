/*
 * Settings for one item of a pattern lock: resource path, state number, mono flag, shader color,
 * mask path string and image flag bits. It is plain storage, and nothing here interprets the state
 * or flag values.
 */
package com.yy.only.diy.model;

public class PatternLockItemModel extends Model {
    private static final long serialVersionUID = 1L;

    private String mResPath;
    private int mState;
    /**
     * The mono flag and the shader color are stored separately, so setting one never changes the
     * other.
     */
    private boolean mMono;
    private int mColorShader;
    private String mMaskPathString;
    private int mImageFlag;

    public String getResPath() {
        return mResPath;
    }

    public void setResPath(String resPath) {
        mResPath = resPath;
    }

    public int getState() {
        return mState;
    }

    public void setState(int state) {
        mState = state;
    }

    public boolean isMono() {
        return mMono;
    }

    public void setMono(boolean mono) {
        mMono = mono;
    }

    public int getColorShader() {
        return mColorShader;
    }

    public void setColorShader(int colorShader) {
        mColorShader = colorShader;
    }

    public String getMaskPathString() {
        return mMaskPathString;
    }

    public void setMaskPathString(String maskPathString) {
        mMaskPathString = maskPathString;
    }

    public int getImageFlag() {
        return mImageFlag;
    }

    public void setImageFlag(int imageFlag) {
        mImageFlag = imageFlag;
    }
}
