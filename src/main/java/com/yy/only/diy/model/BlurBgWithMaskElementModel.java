/*
 * Element model with a single boolean flag, false by default, and the fixed element type code 259;
 * all other state comes from ElementModel.
 */
package com.yy.only.diy.model;

public class BlurBgWithMaskElementModel extends ElementModel {

    private boolean mHasDefaultAlpha = false;

    public boolean getHasDefaultAlpha() {
        return mHasDefaultAlpha;
    }

    public void setHasDefaultAlpha(boolean hasDefaultAlpha) {
        mHasDefaultAlpha = hasDefaultAlpha;
    }

    public BlurBgWithMaskElementModel() {
        super();
    }

    @Override
    public int getElementType() {
        return 259;
    }

}
