/*
 * Rebuilds a DatePicker.SavedState from a Parcel through its (Parcel, byte) constructor, and
 * creates typed arrays of it for the Parcelable framework.
 */
package com.yy.only.base.view;

import android.os.Parcel;
import android.os.Parcelable;

final class DatePickerSavedStateCreator implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel(Parcel in)
    {
        return new DatePicker.SavedState(in, (byte) 0);
    }

    @Override
    public final Object[] newArray(int size)
    {
        return new DatePicker.SavedState[size];
    }
}
