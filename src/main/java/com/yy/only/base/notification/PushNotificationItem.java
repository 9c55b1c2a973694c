/*
 * Contract for push handlers: the manager finds them by id when cancelling and passes each of them
 * every delivered model.
 */
package com.yy.only.base.notification;

interface PushNotificationItem {
    int getId();

    void onMessage(final PushModel pushModel);
}
