/*
 * Receives the measured height of the soft keyboard window once it is known.
 */
package com.yy.only.base.diy.element.lock;

public interface KeyboardHeightCallback
{
    void onKeyboardHeight(int height);
}
