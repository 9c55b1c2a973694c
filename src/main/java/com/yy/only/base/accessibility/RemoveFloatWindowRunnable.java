/*
 * Wraps MyABService.removeFloatWindow() as a Runnable so the removal can be posted to a handler.
 */
package com.yy.only.base.accessibility;

final class RemoveFloatWindowRunnable implements Runnable {
    final MyABService service;

    RemoveFloatWindowRunnable(MyABService service) {
        this.service = service;
    }

    @Override
    public final void run() {
        service.removeFloatWindow();
    }
}
