package com.yy.only.base.activity;

final class WeatherSettingInputSubscriber implements rx.i {
    final WeatherSettingActivity activity;

    WeatherSettingInputSubscriber(WeatherSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void call(Object t) {
        // The emitted value is taken to be the subscriber that receives the typed text.
        final rx.p subscriber = (rx.p) t;

        // Each subscription adds another watcher, so every subscriber receives each change.
        activity.cityInput.addTextChangedListener(new WeatherSettingInputWatcher(this, subscriber));
    }

}
