// Stand-in for netroid's BasicNetwork: runs a request over the stack and reads the whole response.
package com.duowan.mobile.netroid.toolbox;

import com.duowan.mobile.netroid.NetroidError;
import com.duowan.mobile.netroid.NetworkResponse;
import com.duowan.mobile.netroid.Request;
import com.duowan.mobile.netroid.stack.HurlStack;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

public class BasicNetwork {
    final HurlStack stack;
    public final String charset;

    public BasicNetwork(HurlStack stack, String charset) {
        this.stack = stack;
        this.charset = charset;
    }

    public NetworkResponse performRequest(Request<?> request) throws NetroidError {
        HttpURLConnection conn = null;
        try {
            conn = stack.performRequest(request);
            int code = conn.getResponseCode();
            if (code < 200 || code > 299) throw new NetroidError("HTTP " + code + " for " + request.getUrl());
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            InputStream in = conn.getInputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
            in.close();
            String type = conn.getContentType();
            int at = type == null ? -1 : type.indexOf("charset=");
            return new NetworkResponse(out.toByteArray(), at < 0 ? charset : type.substring(at + 8).trim());
        } catch (IOException e) {
            throw new NetroidError(e);
        } finally {
            if (conn != null) conn.disconnect();
        }
    }
}
