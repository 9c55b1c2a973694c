/*
 * Sends the whole city text to its rx subscriber after each edit. The text is not trimmed here,
 * unlike the text the editor action sends.
 */
package com.yy.only.base.activity;

import android.text.Editable;
import android.text.TextWatcher;

final class WeatherSettingInputWatcher implements TextWatcher {
    final WeatherSettingInputSubscriber parent;
    final rx.Subscriber observer;

    WeatherSettingInputWatcher(WeatherSettingInputSubscriber parent, rx.Subscriber observer) {
        this.parent = parent;
        this.observer = observer;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // Only afterTextChanged emits, so one edit gives one value.
        observer.onNext(s.toString());
    }
}
