package com.yy.only.base.utils;

public interface LockScreenCallback2 {
    void onDismiss();
    void onUnlock();
}
