/*
 * Holds a length both in pixels and as a fraction of a reference total. Setting either form
 * recomputes the other from mTotalPx, and the preferred unit decides which form getPreferUnitValue
 * returns.
 */
package com.yy.only.diy.model;

public class LengthModel extends Model {
    public static final int PREFER_UNIT_PX = 0;
    public static final int PREFER_UNIT_PERCENT = 2;

    public static final int REFERENCE_TYPE_WIDTH = 0;
    public static final int REFERENCE_TYPE_HEIGHT = 1;

    private static final long serialVersionUID = 1L;
    private int mPreferUnit;
    private int mReferenceType;
    private float mPx;
    private float mTotalPx;
    private float mPercent;

    public LengthModel(int type, float totalPx) {
        mReferenceType = type;
        mTotalPx = totalPx;
        mPreferUnit = PREFER_UNIT_PX;
    }

    public void setPercent(float percent) {
        mPercent = percent;
        // Example: a total of 720 with percent 0.5 gives px 360.
        mPx = mTotalPx * mPercent;
    }

    public void setPx(float px) {
        mPx = px;
        // Example: a total of 720 with px 180 gives 0.25, so the stored value is a fraction, not
        // 25.
        mPercent = (float) (1.0 * mPx / mTotalPx);
    }

    public float getPercent() {
        return mPercent;
    }

    public float getPx() {
        return mPx;
    }

    public void setPreferUnit(int unit) {
        mPreferUnit = unit;
    }

    public float getPreferUnit() {
        return mPreferUnit;
    }

    public float getPreferUnitValue() {
        float ret = 0;
        // Any unit other than px or percent matches no case and returns 0.
        switch (mPreferUnit) {
            case PREFER_UNIT_PX:
                ret = mPx;
                break;
            case PREFER_UNIT_PERCENT:
                ret = mPercent;
                break;
        }
        return ret;
    }

    public int getReferenceType() {
        return mReferenceType;
    }

    public float getTotalPx() {
        // The total is derived from px divided by percent rather than read from mTotalPx: 360 /
        // 0.5 gives 720. A zero percent returns 0.
        if (mPercent != 0) {
            return (mPx / mPercent);
        }
        return 0;
    }

}
