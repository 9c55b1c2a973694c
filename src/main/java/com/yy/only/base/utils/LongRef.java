/*
 * Mutable box for one value of any type, shared by reference.
 */
package com.yy.only.base.utils;

public final class LongRef<T> {
    public T value;

    public LongRef(T value) {
        this.value = value;
    }
}
