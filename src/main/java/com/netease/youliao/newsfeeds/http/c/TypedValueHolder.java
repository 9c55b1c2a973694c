/*
 * Abstract lookup of a value by name and class, plus the class of value held.
 */
package com.netease.youliao.newsfeeds.http.c;

public abstract class TypedValueHolder {

    public abstract Object getValue(String name, Class type);

    public abstract Class getValueType();
}
