// Stand-in for netroid's NetworkResponse: a response body and its charset.
package com.duowan.mobile.netroid;

public class NetworkResponse {
    public final byte[] data;
    public final String charset;

    public NetworkResponse(byte[] data, String charset) {
        this.data = data;
        this.charset = charset;
    }
}
