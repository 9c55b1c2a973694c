/*
 * Keeps one key's edit field to a single character and mirrors that character to the key's shimmer
 * label. It also notes the label's text when editing moves to this key.
 */
package com.yy.only.base.diy.element.lock;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.yy.only.base.view.ShimmerTextView;

final class PasswordDigitTextWatcher implements TextWatcher
{

    final TextPasswordLockView lockView;
    final int index;
    String previousText;

    PasswordDigitTextWatcher(TextPasswordLockView view, int index)
    {
        lockView = view;
        this.index = index;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
        previousText = s.toString().trim();
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count)
    {
    }

    @Override
    public final void afterTextChanged(Editable s)
    {
        // Re-entrant calls from setText below see the same index, so pendingText keeps the label
        // text from before the edit.
        if (lockView.pendingIndex != index)
        {
            lockView.pendingIndex = index;
            ShimmerTextView view = lockView.keys[index].shimmerText;
            lockView.pendingText = view.getText().toString();
        }
        String newText = s.toString().trim();
        if (!previousText.equals(newText) && !TextUtils.isEmpty(newText))
        {
            // Typing 5 after 3 gives 35, which is cut to 3. That setText re-enters with 35
            // becoming 3, then with 3 staying 3, where the equality check ends it.
            newText = newText.charAt(0) + "";
            lockView.keys[index].editText.setText(newText);
            lockView.keys[index].shimmerText.setText(newText);
        }
    }

}
