/*
 * Runnable that dispatches one raw push message string through the push manager, using the
 * service's application context rather than the service itself.
 */
package com.yy.only.base.notification;

final class PushMessageTask implements Runnable {

    final UMengPushService service;
    final String message;

    PushMessageTask(UMengPushService service, String message) {
        this.service = service;
        this.message = message;
    }

    @Override
    public final void run() {
        PushNotificationManager.dispatchPush(service.getApplicationContext(), message);
    }
}
