/*
 * Notification bar element with no settings; it supplies only type code 132.
 */
package com.yy.only.diy.model;

public class NotificationBarElementModel extends ElementModel {
    private static final long serialVersionUID = 1L;

    @Override
    public int getElementType() {
        return 132;
    }
}
