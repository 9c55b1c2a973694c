/*
 * Supplies two int measures to callers: an extent and an offset.
 */
package com.yy.only.base.view;

public interface RangeProvider
{
    public int getExtent();

    public int getOffset();
}
