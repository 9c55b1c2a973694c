package com.yy.only.base.diy;

import android.graphics.Bitmap;

/**
 * Receives the edits made in an element's tool menus.
 */
public interface ElementEditListener {
    /**
     * Each setter carries one edit made in a tool menu, for the implementer to apply.
     */
    void setOpacity(int opacity);

    void setSizeRatio(float ratio);

    void setBorderRatio(float ratio);

    void setBitmap(Bitmap bitmap, boolean replace);

    void setStickyAlpha(int color);

    void setBorderWidth(int borderWidth);

    void setTag(String tag);
}
