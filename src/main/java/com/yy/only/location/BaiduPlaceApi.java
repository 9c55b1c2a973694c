/*
 * Builds and queues requests to a map web service's place-suggestion and reverse-geocoding
 * endpoints, and parses their JSON into AddressModel objects. The results come back through the
 * Netroid Listener passed in.
 */
package com.yy.only.location;

import android.net.Uri;
import android.text.TextUtils;

import com.duowan.mobile.netroid.Listener;
import com.yy.only.base.model.AddressModel;
import com.yy.only.base.utils.NetroidManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public final class BaiduPlaceApi {
	public static final String cityLimit = "false";
	
	public static void searchSuggestion(String query, Listener callback) {
		// Locale.US fixes the number format. It matters most for the %f coordinates in
		// reverseGeocode: under a comma-decimal locale, 39.9 would be written as "39,900000" and
		// the URL would break. Uri.encode percent-encodes the query so spaces and non-ASCII text
		// stay inside one parameter.
		String url = String.format(Locale.US, "%s?query=%s&region=%s&city_limit=%s&ak=%s&mcode=%s&output=%s",
				"http://api.map.baidu.com/place/v2/suggestion",
				Uri.encode(query), 
				"\u5168\u56fd", 
				cityLimit,
				"YOUR_BAIDU_AK", 
				"YOUR_BAIDU_MCODE",
				"json");
		com.duowan.mobile.netroid.request.JsonObjectRequest request = new com.duowan.mobile.netroid.request.JsonObjectRequest(url, callback);
		request.setForceUpdate(true);
		NetroidManager.getRequestQueue().add(request);
	}
	
	public static void reverseGeocode(double lat, double lng, Listener callback) {
		// Each %f writes six decimals, so 39.9 becomes "39.900000". The wgs84ll type marks the
		// coordinates as raw WGS84 latitude and longitude.
		String url = String.format(Locale.US, "%s?location=%f,%f&coordtype=%s&ak=%s&mcode=%s&output=%s",
				"http://api.map.baidu.com/geocoder/v2/",
				lat, 
				lng, 
				"wgs84ll", 
				"YOUR_BAIDU_AK", 
				"YOUR_BAIDU_MCODE",
				"json");
		com.duowan.mobile.netroid.request.JsonObjectRequest request = new com.duowan.mobile.netroid.request.JsonObjectRequest(url, callback);
		request.setForceUpdate(true);
		NetroidManager.getRequestQueue().add(request);
	}
	
	/**
	 * Never returns null. A null response, or one with no "result" array, gives an empty list.
	 * Entries that are not objects are skipped.
	 */
	public static List<AddressModel> parseSuggestions(JSONObject response) {
		List<AddressModel> addressList = new ArrayList<AddressModel>();
		if (response != null) {
			JSONArray jsonArray = response.optJSONArray("result");
			if (jsonArray != null) {
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jsonObject = jsonArray.optJSONObject(i);
					if (jsonObject != null) {
						AddressModel address = new AddressModel();
						JSONObject location = jsonObject.optJSONObject("location");
						// Without a "location" object, the coordinates keep AddressModel's
						// defaults. optDouble gives NaN for a missing "lat" or "lng".
						if (location != null) {
							address.latitude = location.optDouble("lat");
							address.longitude = location.optDouble("lng");
						}
						
						String city = jsonObject.optString("city");
						// optString returns "" for a missing key. So an entry with no city, or a
						// city containing 省, falls back to its "name". For example, city "" with
						// name "X" gives "X".
						if (city.contains("省") || TextUtils.isEmpty(city)) {
							city = jsonObject.optString("name");
						}
						address.addressDesc = city;
						//排除国内出现省份名字的地区
						if (!"".equals(address.addressDesc) && !addressList.contains(address) && !address.addressDesc.contains("省")) {
							addressList.add(address);
						}
					}
				}
			}
		}
		return addressList;
	}
	
	/**
	 * Unlike parseSuggestions, this needs a non-null response. It returns null when "result" is
	 * absent. Otherwise it returns a model whose city comes from "addressComponent" and whose
	 * coordinates come from "location".
	 */
	public static AddressModel parseGeocode(JSONObject response) {
		JSONObject result = response.optJSONObject("result");
		AddressModel address = null;
		if (result != null) {
			JSONObject addressInfo = result.optJSONObject("addressComponent");
			JSONObject location = result.optJSONObject("location");
			address = new AddressModel();
			if (addressInfo != null) {
				address.addressDesc = addressInfo.optString("city");
			}
			if (location != null) {
				address.latitude = location.optDouble("lat");
				address.longitude = location.optDouble("lng");
			}
		}

        return address;
	}
}
