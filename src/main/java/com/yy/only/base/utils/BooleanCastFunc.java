/*
 * Casts each value passed through an Rx mapping step to Boolean and returns it unchanged.
 */
package com.yy.only.base.utils;

/**
 * A value that is not a Boolean throws ClassCastException here, while null passes through as null.
 */
final class BooleanCastFunc implements rx.functions.Func1 {
    final LockScreenManager manager;

    BooleanCastFunc(LockScreenManager manager) {
        this.manager = manager;
    }

    @Override
    public final Object call(Object object) {
        return (Boolean) object;
    }
}
