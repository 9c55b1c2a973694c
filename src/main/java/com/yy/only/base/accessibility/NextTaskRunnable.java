/*
 * Wraps MyABService.doNextTask() as a Runnable so it can be posted to a handler.
 */
package com.yy.only.base.accessibility;

final class NextTaskRunnable implements Runnable {
    final MyABService service;

    NextTaskRunnable(MyABService service) {
        this.service = service;
    }

    @Override
    public final void run() {
        service.doNextTask();
    }
}
