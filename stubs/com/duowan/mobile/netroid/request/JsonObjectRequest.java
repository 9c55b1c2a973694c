// Stand-in for netroid's JsonObjectRequest: a GET whose body is parsed as a JSON object.
package com.duowan.mobile.netroid.request;

import com.duowan.mobile.netroid.Listener;
import com.duowan.mobile.netroid.NetworkResponse;
import com.duowan.mobile.netroid.Request;

import org.json.JSONObject;

public class JsonObjectRequest extends Request<JSONObject> {
    public JsonObjectRequest(String url, Listener<JSONObject> listener) {
        super(url, listener);
    }

    @Override
    protected JSONObject parseNetworkResponse(NetworkResponse response) throws Exception {
        return new JSONObject(new String(response.data, response.charset));
    }
}
