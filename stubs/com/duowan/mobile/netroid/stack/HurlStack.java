// Stand-in for netroid's HurlStack: opens the HttpURLConnection for a request and sends its body.
package com.duowan.mobile.netroid.stack;

import com.duowan.mobile.netroid.Request;
import com.duowan.mobile.netroid.progress.ProgressEntity;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public class HurlStack {
    private final String userAgent;

    public HurlStack(String userAgent) {
        this.userAgent = userAgent;
    }

    public HttpURLConnection performRequest(Request<?> request) throws IOException {
        // non-ASCII characters go out percent-encoded, as Android's HttpURLConnection sends them
        StringBuilder url = new StringBuilder();
        for (byte b : request.getUrl().getBytes("UTF-8")) url.append(b < 0 ? String.format("%%%02X", b & 0xff) : String.valueOf((char) b));
        HttpURLConnection conn = (HttpURLConnection) new URL(url.toString()).openConnection();
        conn.setConnectTimeout(15000);
        conn.setReadTimeout(20000);
        conn.setRequestProperty("User-Agent", userAgent);
        for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
            conn.setRequestProperty(header.getKey(), header.getValue());
        }
        byte[] body = request.getBody();
        if (body != null) {
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", request.getBodyContentType());
            if (request.isFixedLength()) conn.setFixedLengthStreamingMode(body.length);
            OutputStream out = conn.getOutputStream();
            new ProgressEntity(body, request.getProgressListener()).writeTo(out);
            out.close();
        }
        return conn;
    }
}
