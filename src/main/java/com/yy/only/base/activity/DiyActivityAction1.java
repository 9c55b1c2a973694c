package com.yy.only.base.activity;

/**
 * Action that prepares the activity and then saves the stage, in that order.
 */
final class DiyActivityAction1 implements rx.b.a_2 {
    final DiyActivity activity;

    DiyActivityAction1(DiyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a() {
        DiyActivity.prepareForSave(this.activity);
        this.activity.saveStage();
    }
}
