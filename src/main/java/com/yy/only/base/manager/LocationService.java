package com.yy.only.base.manager;

/**
 * Finds the user's address and searches places; results go to the callback set last.
 */
public interface LocationService {
    void startLocating();

    void stopLocating();

    void searchPlace(String query);

    /**
     * WeatherLocationManager sets it right before each locate or search.
     */
    void setCallback(LocationCallback listener);
}
