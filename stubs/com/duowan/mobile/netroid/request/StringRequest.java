// Stand-in for netroid's StringRequest: the response body as a String.
package com.duowan.mobile.netroid.request;

import com.duowan.mobile.netroid.Listener;
import com.duowan.mobile.netroid.NetworkResponse;
import com.duowan.mobile.netroid.Request;

public class StringRequest extends Request<String> {
    public StringRequest(String url, Listener<String> listener) {
        super(url, listener);
    }

    @Override
    protected String parseNetworkResponse(NetworkResponse response) throws Exception {
        return new String(response.data, response.charset);
    }
}
