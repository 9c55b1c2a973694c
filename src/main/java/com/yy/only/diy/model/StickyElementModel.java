/*
 * Sticker element model holding image path, opacity, mono and colour-shader settings, border,
 * multi-colour, mask path and image flag, plus width and height kept as LengthModels. Each size is
 * stored as a fraction of the total passed when it is set, and it is rescaled to the total passed
 * when it is read.
 */
package com.yy.only.diy.model;

public class StickyElementModel extends ElementModel {

    private static final long serialVersionUID = 1L;

    private String mImagePath;
    private int mOpacity;
    private LengthModel mWidth;
    private LengthModel mHeight;
    private boolean mMono;
    private int mColorShader;
    private float mBorderWidth;
    private int mBorderColor;
    private int mMultiColor;
    private String mMaskPathString;
    private int mImageFlag;

    public StickyElementModel() {
        super();
        // The image path starts empty rather than null, opacity is an int starting at 255, and the
        // mask path stays null until it is set.
        mImagePath = "";
        mOpacity = 255;

        // Placeholder lengths against totals of 720 and 1280 with zero px, so both size getters
        // return 0 until the setters run.
        mWidth = new LengthModel(LengthModel.REFERENCE_TYPE_WIDTH, 720);
        mHeight = new LengthModel(LengthModel.REFERENCE_TYPE_HEIGHT, 1280);
        mMono = false;

        mColorShader = 0;
    }

    @Override
    public int getElementType() {
        return 16;
    }

    public String getImagePath() {
        return mImagePath;
    }

    public void setImagePath(String path) {
        mImagePath = path;
    }

    public int getOpacity() {
        return mOpacity;
    }

    public void setOpacity(int opacity) {
        mOpacity = opacity;
    }

    public void setStickyWidth(float px, int totalPx) {
        // Replaces the LengthModel, so the reference total becomes this call's totalPx; for
        // example, px 360 with a total of 720 stores percent 0.5.
        mWidth = new LengthModel(LengthModel.REFERENCE_TYPE_WIDTH, totalPx);
        mWidth.setPx(px);

    }

    public int getStickyWidth(int totalPx) {
        // Rescales the stored fraction and truncates: percent 0.5 with totalPx 1080 gives 540, and
        // 0.333 with 1000 gives 333.
        return (int) (mWidth.getPercent() * totalPx);
    }

    public void setStickyHeight(float px, int totalPx) {
        mHeight = new LengthModel(LengthModel.REFERENCE_TYPE_HEIGHT, totalPx);
        mHeight.setPx(px);
    }

    public int getStickyHeight(int totalPx) {
        return (int) (mHeight.getPercent() * totalPx);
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

    public void setColorShader(int color) {
        mColorShader = color;
    }

    public float getBorderWidth() {
        return mBorderWidth;
    }

    public void setBorderWidth(float borderWidth) {
        mBorderWidth = borderWidth;
    }

    public int getBorderColor() {
        return mBorderColor;
    }

    public void setBorderColor(int borderColor) {
        mBorderColor = borderColor;
    }

    public int getMultiColor() {
        return mMultiColor;
    }

    public void setMultiColor(int mMultiColor) {
        this.mMultiColor = mMultiColor;
    }

    public String getMaskPathString() {
        return mMaskPathString;
    }

    public void setMaskPathString(String maskPathString) {
        this.mMaskPathString = maskPathString;
    }

    public int getImageFlag() {
        return mImageFlag;
    }

    public void setImageFlag(int flag) {
        mImageFlag = flag;
    }

    @Override
    public int getMinVersion() {
        // Only bit 0 of the image flag decides: flag 1 or 3 gives 2, and flag 0 or 2 gives 1.
        return ((getImageFlag() & 1) != 0) ? 2 : 1;
    }

}
