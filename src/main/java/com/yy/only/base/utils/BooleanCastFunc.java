package com.yy.only.base.utils;

final class BooleanCastFunc implements rx.b.e {
    final LockScreenManager manager;

    BooleanCastFunc(LockScreenManager manager) {
        this.manager = manager;
    }

    @Override
    public final Object a(Object object) {
        return (Boolean) object;
    }
}
