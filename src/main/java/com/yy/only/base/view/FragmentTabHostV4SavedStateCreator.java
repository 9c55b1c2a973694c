/*
 * Parcelable creator that rebuilds FragmentTabHostV4.SavedState from a Parcel and allocates typed
 * arrays of it for unparceling.
 */
package com.yy.only.base.view;

import android.os.Parcel;
import android.os.Parcelable;

final class FragmentTabHostV4SavedStateCreator implements Parcelable.Creator<FragmentTabHostV4.SavedState> {

    @Override
    public final FragmentTabHostV4.SavedState createFromParcel(final Parcel in) {
        return new FragmentTabHostV4.SavedState(in);
    }

    @Override
    public final FragmentTabHostV4.SavedState[] newArray(final int size) {
        return new FragmentTabHostV4.SavedState[size];
    }
}
