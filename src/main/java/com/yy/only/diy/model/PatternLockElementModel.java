/*
 * Lock element model with a list of item models, a password string, an item size ratio, and border
 * and multi-colour settings. The password can be set through setPassword or through the inherited
 * updatePassword hook, and hasPassword reports whether a non-empty password is held. getMinVersion
 * picks 1 or 2 from the first item's image flag.
 */
package com.yy.only.diy.model;

import java.util.ArrayList;

public class PatternLockElementModel extends LockElementModel {

    private static final long serialVersionUID = 1L;

    private ArrayList<PatternLockItemModel> mItemModels;
    private String mPassword;
    private float mItemSizeRatio = 0.8f;
    private float mBorderWidth;
    private int mBorderColor;
    private int mMultiColor;

    public PatternLockElementModel() {
        super();
    }

    @Override
    public int getElementType() {
        return 32;
    }

    @Override
    public boolean hasPassword() {
        // Both null and "" count as having no password.
        return mPassword != null && mPassword.length() != 0;
    }

    @Override
    public void updatePassword(Object password) {
        // The argument is cast, so a non-String throws ClassCastException, while null is accepted
        // and clears the password.
        mPassword = (String) password;
    }

    public ArrayList<PatternLockItemModel> getItemModels() {
        return mItemModels;
    }

    public void setItemModels(ArrayList<PatternLockItemModel> models) {
        mItemModels = models;
    }

    public String getPassword() {
        return mPassword;
    }

    public void setPassword(String password) {
        mPassword = password;
    }

    public float getItemSizeRatio() {
        return mItemSizeRatio;
    }

    public void setItemSizeRatio(float ratio) {
        mItemSizeRatio = ratio;
    }

    public float getBorderWidth() {
        return mBorderWidth;
    }

    public void setBorderWidth(float mBorderWidth) {
        this.mBorderWidth = mBorderWidth;
    }

    public int getBorderColor() {
        return mBorderColor;
    }

    public void setBorderColor(int mBorderColor) {
        this.mBorderColor = mBorderColor;
    }

    public int getMultiColor() {
        return mMultiColor;
    }

    public void setMultiColor(int mMultiColor) {
        this.mMultiColor = mMultiColor;
    }

    @Override
    public int getMinVersion() {
        // Expects mItemModels to be set and non-empty. Only bit 0 of item 0's flag is checked:
        // flag 1 gives 2 and flag 2 gives 1.
        return ((mItemModels.get(0).getImageFlag() & 1) != 0) ? 2 : 1;
    }
}
