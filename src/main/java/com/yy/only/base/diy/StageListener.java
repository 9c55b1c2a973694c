/*
 * Callbacks from DiyStage when an element is added or removed, or when notifyStageChanged is
 * called.
 */
package com.yy.only.base.diy;

public interface StageListener {
    void onElementAdded(BaseDiyElement baseDiyElement);

    void onElementRemoved(BaseDiyElement baseDiyElement);

    void onStageChanged();
}
