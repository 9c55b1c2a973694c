/*
 * Battery element settings: extends the general plugin element with a single image path and
 * reports type code 130 and minimum version 1.
 */
package com.yy.only.diy.model;

public class BatteryElementModel extends GeneralPluginElementModel {
    private static final long serialVersionUID = 1L;

    private String mImagePath;

    @Override
    public int getElementType() {
        return 130;
    }

    @Override
    public int getMinVersion() {
        return 1;
    }

    public String getImagePath() {
        return mImagePath;
    }

    public void setImagePath(String imagePath) {
        mImagePath = imagePath;
    }
}
