/*
 * Maps the listed night icon codes to their day versions; codes that are not listed, such as
 * "01n", have no entry.
 */
package com.yy.only.base.utils;

import java.util.HashMap;

final class WeatherIconMap extends HashMap<String, String> {
	WeatherIconMap() {
		this.put("03n", "03d");
		this.put("04n", "04d");
		this.put("09n", "09d");
		this.put("11n", "11d");
		this.put("13n", "13d");
		this.put("50n", "50d");
	}
}
