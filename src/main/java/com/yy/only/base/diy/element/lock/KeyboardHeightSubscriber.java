/*
 * Rx subscriber that reads the keyboard height on each item it receives. It hands the first height
 * above 50 to a KeyboardHeightCallback and then unsubscribes. Polling also stops on the twentieth
 * item, on onError, or when the reflective lookup throws.
 */
package com.yy.only.base.diy.element.lock;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Method;

import rx.Subscriber;

final class KeyboardHeightSubscriber extends Subscriber<Object>
{

    final TextPasswordLockView lockView;
    final KeyboardHeightCallback callback;

    KeyboardHeightSubscriber(TextPasswordLockView view, KeyboardHeightCallback callback)
    {
        lockView = view;
        this.callback = callback;
    }

    @Override
    public final void onCompleted()
    {
    }

    @Override
    public final void onError(Throwable e)
    {
        unsubscribe();
        e.printStackTrace();
    }

    @Override
    public final void onNext(Object o)
    {
        long value = (Long) o;
        // Items are read as a Long counter; counts of 20 and up end polling without calling back.
        if (value >= 20)
        {
            unsubscribe();
            return;
        }
        try
        {
            InputMethodManager imm = (InputMethodManager) lockView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            Method method = imm.getClass().getDeclaredMethod("getInputMethodWindowVisibleHeight");
            int height = (Integer) method.invoke(imm);
            // Heights of 50 or less are treated as no keyboard yet, so polling continues with the
            // next item.
            if (height > 50)
            {
                callback.onKeyboardHeight(height);
                unsubscribe();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            unsubscribe();
        }
    }

}
