/*
 * Untyped result hand-off; receivers cast the result, which may be null.
 */
package com.yy.only.base.manager;

public interface ResultCallback {
    void onResult(Object result);
}
