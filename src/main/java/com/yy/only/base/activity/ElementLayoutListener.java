/*
 * Runs after a layout pass and moves the floating setting panel above, below or onto the centre of
 * the current element, so the panel does not cover it. It then unregisters itself, so the
 * placement runs once for each registration.
 */
package com.yy.only.base.activity;

import android.graphics.Rect;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.yy.only.base.diy.DiyLayoutHelper;
import com.yy.only.base.diy.ElementView;

final class ElementLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final PasswordSettingActivity activity;

    ElementLayoutListener(PasswordSettingActivity activity0) {
        super();
        activity = activity0;
    }

    @Override
    public final void onGlobalLayout() {
        ElementView elementView = activity.currentElement.getElementView();
        DiyLayoutHelper diyLayoutHelper = activity.stageController.getStageView();
        Rect rect = DiyLayoutHelper.getElementRect(elementView);

        // Converts the element's rect into the container's coordinates, so its top and the space
        // below it can be compared against the container height.
        activity.stageContainer.offsetDescendantRectToMyCoords(diyLayoutHelper, rect);
        int i = rect.top;
        int j = activity.stageContainer.getHeight() - rect.bottom;
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) activity.settingPanel.getLayoutParams();
        // For type-4 elements, the panel goes right below the element when it would not fit above.
        // Otherwise its bottom edge sits 10px above the element's top.
        if (activity.currentElement.getElementType() == 4) {
            if (i < activity.settingPanel.getHeight()) {
                layoutParams.topMargin = rect.bottom;
                layoutParams.gravity = 49;
            } else {
                layoutParams.bottomMargin = activity.stageContainer.getHeight() - rect.top - 10;
                layoutParams.gravity = 81;
            }
        } else if (i < 10 && j < 10) {
            layoutParams.bottomMargin = 0;
            layoutParams.gravity = 17;
        } else if (i > j) {
            layoutParams.bottomMargin = activity.stageContainer.getHeight() - rect.top + 100;
            layoutParams.gravity = 81;
        } else {
            layoutParams.topMargin = rect.bottom + 100;
            layoutParams.gravity = 49;
        }

        activity.settingPanel.setLayoutParams(layoutParams);
        activity.currentElement.getElementView().getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }

}
