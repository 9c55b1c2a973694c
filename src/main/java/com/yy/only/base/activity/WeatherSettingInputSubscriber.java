/*
 * Turns edits of the city field into an rx stream: each subscription adds a new
 * WeatherSettingInputWatcher to cityInput for that subscriber.
 */
package com.yy.only.base.activity;

final class WeatherSettingInputSubscriber implements rx.Observable.OnSubscribe {
    final WeatherSettingActivity activity;

    WeatherSettingInputSubscriber(WeatherSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void call(Object t) {
        final rx.Subscriber subscriber = (rx.Subscriber) t;

        activity.cityInput.addTextChangedListener(new WeatherSettingInputWatcher(this, subscriber));
    }

}
