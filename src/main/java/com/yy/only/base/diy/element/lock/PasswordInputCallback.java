/*
 * Reports key presses of a password pad as digits, and reports clear requests.
 */
package com.yy.only.base.diy.element.lock;

public interface PasswordInputCallback
{

    void onDigitInput(int digit);

    void onClear();

}
