/*
 * Stores a drag lock as two parallel groups of image settings, one for the source image and one
 * for the destination. Each group has a path, mono flag, shader color, size ratio, flag bits, mask
 * path string, border width and color, and a multi color. Getters and setters copy values without
 * checks. getMinVersion is the one derived value: it rises to 2 when bit 0 is set in either
 * group's flag word.
 */
package com.yy.only.diy.model;

public class DragLockElementModel extends LockElementModel {
    private static final long serialVersionUID = 1L;

    /**
     * Source group: each field from here to mSourceMultiColor has a destination counterpart below,
     * so a new setting added to one group normally needs a matching field in the other.
     */
    private String mSourceImagePath;
    private boolean mSourceImageMono;
    private int mSourceShaderColor;
    private float mSourceSizeRatio;
    /**
     * Bit flags; getMinVersion reads only bit 0 of this value.
     */
    private int mSourceImageFlag;
    private String mSourceMaskPathString;
    private float mSourceBorderWidth;
    private int mSourceBorderColor;
    private int mSourceMultiColor;
    /**
     * Destination group, laid out the same way as the source group.
     */
    private String mDestImagePath;
    private boolean mDestImageMono;
    private int mDestShaderColor;
    private float mDestSizeRatio;
    /**
     * As with the source flag, bit 0 here is enough to raise getMinVersion.
     */
    private int mDestImageFlag;
    private String mDestMaskPathString;
    private float mDestBorderWidth;
    private int mDestBorderColor;
    private int mDestMultiColor;

    @Override
    public int getElementType() {
        return 38;
    }

    /**
     * The two flags are OR-ed first, so bit 0 in either one is enough. Source 0 and dest 3 give 3
     * & 1 = 1, which returns 2. Source 2 and dest 4 give 6 & 1 = 0, which returns 1. No other bit
     * changes the result.
     */
    @Override
    public int getMinVersion() {
        return ((mSourceImageFlag | mDestImageFlag) & 1) != 0 ? 2 : 1;
    }

    public String getSourceImagePath() {
        return mSourceImagePath;
    }

    public void setSourceImagePath(String sourceImagePath) {
        mSourceImagePath = sourceImagePath;
    }

    public boolean isSourceImageMono() {
        return mSourceImageMono;
    }

    /**
     * The setter is named setSourceImageIsMono, while the getter is isSourceImageMono.
     */
    public void setSourceImageIsMono(boolean sourceImageMono) {
        mSourceImageMono = sourceImageMono;
    }

    public int getSourceShaderColor() {
        return mSourceShaderColor;
    }

    public void setSourceShaderColor(int sourceShaderColor) {
        mSourceShaderColor = sourceShaderColor;
    }

    public float getSourceSizeRatio() {
        return mSourceSizeRatio;
    }

    public void setSourceSizeRatio(float sourceSizeRatio) {
        mSourceSizeRatio = sourceSizeRatio;
    }

    public int getSourceImageFlag() {
        return mSourceImageFlag;
    }

    public void setSourceImageFlag(int sourceImageFlag) {
        mSourceImageFlag = sourceImageFlag;
    }

    public String getSourceMaskPathString() {
        return mSourceMaskPathString;
    }

    public void setSourceMaskPathString(String sourceMaskPathString) {
        mSourceMaskPathString = sourceMaskPathString;
    }

    public float getSourceBorderWidth() {
        return mSourceBorderWidth;
    }

    public void setSourceBorderWidth(float sourceBorderWidth) {
        mSourceBorderWidth = sourceBorderWidth;
    }

    public int getSourceBorderColor() {
        return mSourceBorderColor;
    }

    public void setSourceBorderColor(int sourceBorderColor) {
        mSourceBorderColor = sourceBorderColor;
    }

    public int getSourceMultiColor() {
        return mSourceMultiColor;
    }

    public void setSourceMultiColor(int sourceMultiColor) {
        mSourceMultiColor = sourceMultiColor;
    }

    public String getDestImagePath() {
        return mDestImagePath;
    }

    public void setDestImagePath(String destImagePath) {
        mDestImagePath = destImagePath;
    }

    public boolean isDestImageMono() {
        return mDestImageMono;
    }

    /**
     * The destination setter uses the same IsMono naming as the source setter.
     */
    public void setDestImageIsMono(boolean destImageMono) {
        mDestImageMono = destImageMono;
    }

    public int getDestShaderColor() {
        return mDestShaderColor;
    }

    public void setDestShaderColor(int destShaderColor) {
        mDestShaderColor = destShaderColor;
    }

    public float getDestSizeRatio() {
        return mDestSizeRatio;
    }

    public void setDestSizeRatio(float destSizeRatio) {
        mDestSizeRatio = destSizeRatio;
    }

    public int getDestImageFlag() {
        return mDestImageFlag;
    }

    public void setDestImageFlag(int destImageFlag) {
        mDestImageFlag = destImageFlag;
    }

    public String getDestMaskPathString() {
        return mDestMaskPathString;
    }

    public void setDestMaskPathString(String destMaskPathString) {
        mDestMaskPathString = destMaskPathString;
    }

    public float getDestBorderWidth() {
        return mDestBorderWidth;
    }

    public void setDestBorderWidth(float destBorderWidth) {
        mDestBorderWidth = destBorderWidth;
    }

    public int getDestBorderColor() {
        return mDestBorderColor;
    }

    public void setDestBorderColor(int destBorderColor) {
        mDestBorderColor = destBorderColor;
    }

    public int getDestMultiColor() {
        return mDestMultiColor;
    }

    public void setDestMultiColor(int destMultiColor) {
        mDestMultiColor = destMultiColor;
    }
}
