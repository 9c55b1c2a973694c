package com.yy.only.base.activity;

/**
 * Action that resets the activity's stage.
 */
final class DiyActivityAction2 implements rx.b.a_2 {
    final DiyActivity activity;

    DiyActivityAction2(DiyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a() {
        DiyActivity.resetStage(this.activity);
    }
}
