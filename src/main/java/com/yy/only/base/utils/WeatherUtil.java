/*
 * Fetches weather for an address by zipping three observables (hourly forecast, daily forecast and
 * current weather) into one ForecastResult. The last result is kept in preferences as Gson JSON,
 * along with an update time and a place name, and is read back by getCachedForecast,
 * isCacheExpired and getLocationName. Without an address argument, the stored address from
 * WeatherLocationManager is used, or a WeatherLocationCallback wrapping the caller's callback is
 * registered instead. getWeatherIconResId turns the service's icon codes into drawable ids at
 * runtime.
 */
package com.yy.only.base.utils;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.yy.only.base.manager.WeatherLocationManager;
import com.yy.only.base.model.AddressModel;
import com.yy.only.base.storage.PreferenceUtils;

import rx.Observable;

/**
 * Weather from the weather service for the weather address; the last forecast is cached.
 */
public final class WeatherUtil {
    /**
     * One hour in milliseconds: 60 * 60 * 1000 = 3,600,000.
     */
    private static final long CACHE_TIME = 60 * 60 * 1000L;
    /**
     * Lookup of replacement icon codes, consulted before the drawable name is built.
     */
    private static final WeatherIconMap DAY_ICONS = new WeatherIconMap();

    /**
     * Gson matches these field names to the service's JSON keys, so renaming a field leaves that
     * key unparsed.
     */
    public static class Result {
        public String cod;
        public String name;
        public Weather[] weather;
        public Main main;

        public static class Weather {
            public int id;
            public String main;
            public String description;
            public String icon;
        }

        public static class Main {
            public double temp;
            public double temp_min;
            public double temp_max;
            public double humidity;
        }
    }

    public static class HourResult {
        public String cod;
        public Item[] list;

        public static class Item {
            /**
             * dt is in seconds; DailyOrHourRecyclerView multiplies it by 1000 before making a
             * Date.
             */
            public long dt;
            public Result.Main main;
            public Result.Weather[] weather;
        }
    }

    public static class DailyResult {
        public String cod;
        public Item[] list;

        public static class Item {
            public long dt;
            public Temp temp;
            public Result.Weather[] weather;
        }

        public static class Temp {
            public double min;
            public double max;
        }
    }

    public static class ForecastResult {
        /**
         * These names are also the keys of the cached JSON, so renaming one makes an earlier cache
         * lose that part.
         */
        public HourResult mHourResult;
        public DailyResult mDailyResult;
        public Result mCurrentResult;

        public ForecastResult(HourResult hourResult, DailyResult dailyResult, Result currentResult) {
            mHourResult = hourResult;
            mDailyResult = dailyResult;
            mCurrentResult = currentResult;
        }
    }

    /**
     * Uses the stored address, or locates the user first when there is none yet.
     */
    public static void requestWeather(WeatherCallback callback) {
        AddressModel address = WeatherLocationManager.getInstance().getAddress();
        if (address != null) {
            requestWeather(address, callback);
        } else {
            // Nothing is requested now; the callback waits inside the location listener.
            WeatherLocationManager.getInstance().addLocationListener(new WeatherLocationCallback(callback));
        }
    }

    /**
     * Current weather, hourly and daily forecast are requested together; ForecastZipper caches them.
     */
    public static void requestWeather(AddressModel address, WeatherCallback callback) {
        // zip combines only once all three have emitted, so an error in any of them reaches the
        // subscriber instead of a partial result; first() takes a single combined result.
        Observable.zip(Observable.create(new HourlyForecastOnSubscribe(address.latitude, address.longitude)),
                Observable.create(new DailyForecastOnSubscribe(address.latitude, address.longitude)),
                Observable.create(new CurrentWeatherOnSubscribe(address.latitude, address.longitude)),
                new ForecastZipper(address)).first().subscribe(new ForecastSubscriber(callback));
    }

    public static ForecastResult getCachedForecast() {
        String json = PreferenceUtils.getString("PREFS_KEY_WEATHER_FORECAST", "");
        // An empty string means nothing has been cached and gives null.
        return TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, ForecastResult.class);
    }

    static void saveForecastResult(ForecastResult result) {
        PreferenceUtils.putString("PREFS_KEY_WEATHER_FORECAST", new Gson().toJson(result));
    }

    static void setLastUpdateTime(long time) {
        PreferenceUtils.putLong("PREFS_KEY_WEATHER_UPDATE_TIME", time);
    }

    public static boolean isCacheExpired() {
        long time = PreferenceUtils.getLong("PREFS_KEY_WEATHER_UPDATE_TIME", 0L);
        // With no stored time (0) the cache is always expired; Math.abs also treats a stored time
        // more than an hour in the future as expired.
        return Math.abs(System.currentTimeMillis() - time) > CACHE_TIME;
    }

    static void saveAddressDesc(String desc) {
        PreferenceUtils.putString("PREFS_KEY_WEATHER_CITY", desc);
    }

    /**
     * The place the cached weather is for.
     */
    public static CharSequence getLocationName() {
        return PreferenceUtils.getString("PREFS_KEY_WEATHER_CITY", "");
    }

    /**
     * Drawable "weather_" (or "weather_small_" when small) plus the service's icon code; night
     * codes without a night image use the day one. 0 when there is no such drawable.
     */
    public static int getWeatherIconResId(Context context, String icon, boolean night, boolean small) {
        // Codes shorter than three characters have no day or night letter to replace.
        if (TextUtils.isEmpty(icon) || icon.length() < 3) {
            return 0;
        }
        // The first two characters keep the condition and the third is set by the requested
        // period: "10d" with night true becomes "10n".
        String code = icon.substring(0, 2) + (night ? "n" : "d");
        if (DAY_ICONS.containsKey(code)) {
            code = DAY_ICONS.get(code);
        }
        // getIdentifier returns 0 when no drawable has the built name, such as weather_small_10n.
        return context.getResources().getIdentifier((small ? "weather_small_" : "weather_") + code, "drawable",
                context.getPackageName());
    }
}
