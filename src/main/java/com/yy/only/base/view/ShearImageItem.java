/*
 * Declares no methods; the list view's mImageLoader is read as this type.
 */
package com.yy.only.base.view;

public interface ShearImageItem
{
}
