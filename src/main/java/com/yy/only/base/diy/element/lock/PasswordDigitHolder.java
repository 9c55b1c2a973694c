/*
 * Per-key record held in TextPasswordLockView's keys array. It holds the key's grid row and
 * column, its container frame, its editable field and its shimmer label.
 */
package com.yy.only.base.diy.element.lock;

import android.widget.EditText;
import android.widget.FrameLayout;

import com.yy.only.base.view.ShimmerTextView;

final class PasswordDigitHolder
{

    final TextPasswordLockView lockView;

    int row;
    int column;

    FrameLayout frame;
    EditText editText;
    ShimmerTextView shimmerText;

    PasswordDigitHolder(TextPasswordLockView view)
    {
        lockView = view;
    }

}
