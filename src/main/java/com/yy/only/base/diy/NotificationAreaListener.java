/*
 * Callback through which the area reports its top margin and summed item height.
 */
package com.yy.only.base.diy;

public interface NotificationAreaListener {
    void onHeightChanged(int paddingBottom, int totolHeight);
}
