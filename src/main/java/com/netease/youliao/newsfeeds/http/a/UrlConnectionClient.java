/*
 * Sends a Request over HttpURLConnection and turns the reply into an HttpResponse. execute opens
 * the connection, writes the method, headers and body, then reads the status, headers and whole
 * body into memory. The SSL socket factory is built on the first connection and kept in the
 * instance for later HTTPS connections. Timeouts come from the inherited config field when it is
 * set.
 */
package com.netease.youliao.newsfeeds.http.a;

import android.text.TextUtils;

import com.netease.youliao.newsfeeds.http.c.RequestBody;
import com.netease.youliao.newsfeeds.http.core.Headers;
import com.netease.youliao.newsfeeds.http.core.HttpResponse;
import com.netease.youliao.newsfeeds.http.core.Request;
import com.netease.youliao.newsfeeds.http.core.ResponseBody;
import com.netease.youliao.newsfeeds.http.core.UrlFactory;
import com.netease.youliao.newsfeeds.utils.NNFLogUtil;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.SecureRandom;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

public class UrlConnectionClient extends HttpClient {

    private SSLSocketFactory sslSocketFactory;

    private static final String TAG = "NNFUrlConnectionClient";

    @Override
    public HttpResponse execute(Request request) throws Exception {
        // Order matters: the request has to be written before readResponse asks for the status,
        // because reading the response commits the request.
        HttpURLConnection conn = openConnection2(request);
        applyRequest(conn, request);
        return readResponse(conn, request);
    }

    HttpResponse readResponse(HttpURLConnection conn, Request request) throws Exception {
        NNFLogUtil.d(TAG, "网络请求->" + request.url().toUrl().toString());
        // getResponseCode sends the request if it has not been sent yet and blocks until the
        // status line arrives. A connection failure surfaces here as an IOException.
        int statusCode = conn.getResponseCode();

        String reasonPhrase = conn.getResponseMessage();
        // A missing reason phrase becomes an empty string, so the built response always carries a
        // non-null message.
        if (reasonPhrase == null) {
            reasonPhrase = "";
        }

        Headers.Builder headerBuilder = new Headers.Builder();
        for (Map.Entry<String, List<String>> header : conn.getHeaderFields().entrySet()) {
            String name = header.getKey();
            for (String value : header.getValue()) {
                // HttpURLConnection reports the status line under a null key, and skipping empty
                // names keeps it out of the header list.
                if (!TextUtils.isEmpty(name)) {
                    headerBuilder.add(name, value);
                }
            }
        }

        // getContentLength returns -1 when the length is unknown or larger than an int.
        int contentLength = conn.getContentLength();
        Headers headers = headerBuilder.build();

        String contentType = conn.getContentType();
        UrlFactory urlFactory = UrlFactory.parse(contentType);

        InputStream input = null;
        // For codes of 400 and up, getInputStream throws, so the body is read from the error
        // stream instead. getErrorStream can return null when there is no error body, and
        // readStream then returns null.
        if (statusCode >= 400) {
            input = conn.getErrorStream();
        } else {
            input = conn.getInputStream();
        }
        byte[] resByte = readStream(input);
        // A null array comes from a null stream or from a read failure that readStream logged. The
        // caller sees either case as an exception rather than as an empty body.
        if (resByte == null) {
            throw new Exception("responseBytes == null");
        }
        ResponseBody responseBody = ResponseBody.create(urlFactory, contentLength, resByte);

        HttpResponse.Builder responseBuilder = new HttpResponse.Builder();
        responseBuilder.headers(headers)
            .body(responseBody)
            .code(statusCode)
            .message(reasonPhrase)
            .request(request);

        return responseBuilder.build();
    }

    protected HttpURLConnection openConnection2(final Request request) throws IOException {
        // openConnection does not connect yet, so the socket factory and the timeouts below can
        // still be applied.
        HttpURLConnection connection = (HttpURLConnection) new URL(request.url().toString()).openConnection();
        // The factory is created once and reused. If creation fails, the field stays null and
        // creation is tried again on the next call. In the meantime HTTPS keeps the platform's
        // default factory.
        if (this.sslSocketFactory == null) {
            this.sslSocketFactory = createSslSocketFactory();
        }
        if ((this.sslSocketFactory != null) && (connection instanceof HttpsURLConnection)) {
            ((HttpsURLConnection) connection).setSSLSocketFactory(this.sslSocketFactory);
        }
        // Without a config, the connection keeps HttpURLConnection's default timeouts, where zero
        // means no limit.
        if (config != null) {
            connection.setReadTimeout(config.readTimeout());
            connection.setConnectTimeout(config.connectTimeout());
        }
        return connection;
    }

    /*package*/ void applyRequest(HttpURLConnection connection, Request request) throws IOException {
        // This must run before the connection connects, because setRequestMethod and the streaming
        // modes throw IllegalStateException once it has.
        connection.setRequestMethod(request.method());
        connection.setDoInput(true);
        Headers headers = request.headers();
        int headerSize = headers.size();
        for (int i = 0; i < headerSize; ++i) {
            // setRequestProperty replaces any earlier value with the same name, so when a name
            // repeats in Headers only its last value is sent.
            connection.setRequestProperty(headers.name(i), headers.value(i));
        }
        RequestBody body = request.body();
        if (body != null) {
            connection.setDoOutput(true);
            // Content-Type is taken from the body. addRequestProperty appends to any value already
            // set rather than replacing it.
            connection.addRequestProperty("Content-Type", body.getContentType().toString());
            long length = body.getContentLength();
            // A known length, for example 120 bytes, uses fixed-length streaming and sends
            // Content-Length 120 without buffering the body. A length of -1 sends the body
            // chunked, 4096 bytes per chunk.
            if (length != -1) {
                connection.setFixedLengthStreamingMode((int) length);
                connection.addRequestProperty("Content-Length", String.valueOf(length));
            } else {
                connection.setChunkedStreamingMode(4096);
            }
            // getOutputStream connects and sends the headers. The whole content array is then
            // written in a single call.
            OutputStream out = connection.getOutputStream();
            BufferedOutputStream bos = new BufferedOutputStream(out);
            bos.write(body.getContent());
            bos.flush();
            bos.close();
            out.close();
        }
    }

    /**
     * Copies the stream into memory in reads of up to 1024 bytes. It returns null for a null
     * stream, or when reading fails; that failure is logged and not thrown. A non-null stream is
     * closed on both paths.
     */
    private static byte[] readStream(InputStream inputStream) throws IOException {
        byte[] array = null;
        if (inputStream != null) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try {
                byte[] temp = new byte[1024];
                int len;
                while ((len = inputStream.read(temp, 0, 1024)) != -1) {
                    bytes.write(temp, 0, len);
                }
                bytes.flush();
                return bytes.toByteArray();
            } catch (Exception e) {
                NNFLogUtil.e(TAG, "slurp Exception-->" + (e == null ? "" : e.getLocalizedMessage()));
            } finally {
                inputStream.close();
                bytes.close();
            }
        }

        return array;
    }

    /**
     * Builds an SSL context with default key managers and fresh randomness. Any exception is
     * swallowed and null is returned, which openConnection2 treats as a reason to keep the default
     * factory.
     */
    protected static SSLSocketFactory createSslSocketFactory() {
        SSLSocketFactory factory = null;

        try {
            SSLContext sc = SSLContext.getInstance("SSL");
            // null trust managers: the platform's default certificate validation is used
            sc.init(null, null, new SecureRandom());
            factory = sc.getSocketFactory();
        } catch (Exception ignore) {}

        return factory;
    }
}
