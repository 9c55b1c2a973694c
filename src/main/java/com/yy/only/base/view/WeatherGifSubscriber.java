/*
 * Receives GIF bytes from an Rx stream, decodes them into an animated drawable for the view's gift
 * image and logs a show event to analytics. Stream errors are only printed.
 */
package com.yy.only.base.view;

import com.umeng.analytics.MobclickAgent;
import com.yy.only.base.BaseApplication;

import pl.droidsonroids.gif.GifDrawable;
import rx.Subscriber;

final class WeatherGifSubscriber extends Subscriber<byte[]> {
	final WeatherView weatherView;

	WeatherGifSubscriber(WeatherView view) {
		this.weatherView = view;
	}

	@Override
	public final void onCompleted() {
	}

	@Override
	public final void onError(Throwable e) {
		e.printStackTrace();
	}

	@Override
	public final void onNext(byte[] gifCache) {
		try {
			// A decoding failure skips both the image update and the analytics event.
			GifDrawable drawable = new GifDrawable(gifCache);
			this.weatherView.giftImage.setImageDrawable(drawable);
			MobclickAgent.onEvent(BaseApplication.getAppContext(), "weather_choujiang_show");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
