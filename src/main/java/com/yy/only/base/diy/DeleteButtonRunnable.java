/*
 * Delete-button action that removes the element from its current stage; the element must be
 * attached to a stage when this runs.
 */
package com.yy.only.base.diy;

final class DeleteButtonRunnable implements Runnable {
    final BaseDiyElement element;

    DeleteButtonRunnable(BaseDiyElement element)
    {
        this.element = element;
    }

    @Override
    public final void run() {
        element.getStage().removeElement(element);
    }
}
