/*
 * Receives the result of a finished pattern-lock gesture.
 */
package com.yy.only.base.diy.element.lock;

public interface PatternCallback {
    void onIncomplete(); //选择小于4个的

    void onComplete(String pwd);
}
