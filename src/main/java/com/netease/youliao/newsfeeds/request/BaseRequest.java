/*
 * Common base for the API requests. It picks the HTTP config, either the default one or one passed
 * in, and turns the call map into a JSON body. For GET requests it rewrites the query params as
 * normalized strings before enqueueing, and it can sign a param map with MD5. Subclasses put query
 * fields into params or body fields into call, then call addSignature after the fields to be
 * signed are in. They also supply the URL, method and response class.
 */
package com.netease.youliao.newsfeeds.request;

import android.text.TextUtils;

import com.netease.youliao.newsfeeds.core.AppContext;
import com.netease.youliao.newsfeeds.http.c.ContentType2;
import com.netease.youliao.newsfeeds.http.c.HttpRequestBase;
import com.netease.youliao.newsfeeds.http.core.HttpConfig;
import com.netease.youliao.newsfeeds.remote.reflect.NNFJsonUtils;
import com.netease.youliao.newsfeeds.remote.response.ListenerWrapper;
import com.netease.youliao.newsfeeds.remote.response.NNFHttpRequestListener;
import com.netease.youliao.newsfeeds.utils.HashUtil;
import com.netease.youliao.newsfeeds.utils.NNFLogUtil;

import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

public abstract class BaseRequest extends HttpRequestBase {

    private static final String TAG = "BaseRequest";

    public BaseRequest() {
        // The default config comes from AppContext. Ad, event and InMobi requests pass their own
        // config through the other constructor.
        super(AppContext.getInstance().getHttpConfig());
    }

    public BaseRequest(HttpConfig config) {
        super(config);
    }

    /**
     * The timestamp is added before signing so that the signature covers it. Fields put into the
     * map after this call are not part of the signed text.
     */
    public void addSignature(HashMap<String, Object> params) {
        params.put("timestamp", System.currentTimeMillis());
        String sign = computeSignature(params);// 签名
        params.put("signature", sign);
    }

    @Override
    protected byte[] getBodyBytes() {
        byte[] data = null;
        // A null or empty call map produces a null body.
        if (call != null && call.size() > 0) {
            ContentType2 type = getBodyType();
            try {
                // The JSON text is encoded in the body type's charset. If encoding fails, the
                // error is printed and the body stays null.
                data = NNFJsonUtils.toJson(call).getBytes(type.getCharset());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return data;
    }

    /**
     * 规范化number类型的数据
     */
    public String normalizeNumber(String number) {
        if (number == null) {
            number = "";
        } else {
            // The "." in the regex matches any character, so any string that starts with digits
            // passes. Examples: "1.5E7" parses and formats to "15000000", "3.0" becomes "3", and
            // "12ab" fails to parse and is kept unchanged.
            if (Boolean.valueOf(number.matches("-?[0-9]+.*[0-9]*"))) {
                try {
                    double d = Double.parseDouble(number);
                    // The pattern uses no grouping, allows up to 11 fraction digits and drops
                    // trailing zeros.
                    number = new DecimalFormat("###################.###########").format(d);
                } catch (Exception ex) {
                }
            }
        }

        return number;
    }

    public <T> void execute(NNFHttpRequestListener<T> listener) {

        // Only GET params are normalized, because they become query strings. Each value is
        // replaced by its normalized string, and a null value is replaced by an empty string.
        if (this.getMethod().equals("GET")) {
            Iterator<String> it = this.params.keySet().iterator();
            while (it.hasNext()) {
                String key = it.next();
                Object value = this.params.get(key);
                if (value == null) {
                    value = "";
                }
                this.params.put(key, normalizeNumber(value.toString()));
            }
        }
        // Wraps the typed listener before enqueueing.
        enqueue(new ListenerWrapper(listener));
    }

    public <T> void execute(ListenerWrapper listenerWrapper) {
        // Applies the same GET normalization as the listener overload, but enqueues a wrapper the
        // caller has already built.
        if (this.getMethod().equals("GET")) {
            Iterator<String> it = this.params.keySet().iterator();
            while (it.hasNext()) {
                String key = it.next();
                Object value = this.params.get(key);
                if (value == null) {
                    value = "";
                }
                this.params.put(key, normalizeNumber(value.toString()));
            }
        }
        enqueue(listenerWrapper);
    }

    /**
     * 根据参数生成签名
     */
    public String computeSignature(HashMap<String, Object> params) {
        String signatureMd5 = "";
        try {
            // A TreeMap orders the keys, so the signed text does not depend on HashMap iteration
            // order.
            Map<String, Object> sortedParamMap = new TreeMap<>(params);
            String signText = buildSignText(sortedParamMap);
            // The app secret is prepended to the sorted key-value text, and the MD5 digest of that
            // string becomes lowercase hex. getBytes uses the platform default charset.
            String signatureIn = AppContext.getInstance().getAppSecret() + signText;
            NNFLogUtil.d(TAG, "Signature明文->" + signText);
            byte[] md5 = signatureIn.getBytes();
            byte[] signatureOut = MessageDigest.getInstance("MD5").digest(md5);
            signatureMd5 = HashUtil.toHex(signatureOut).toLowerCase();
            NNFLogUtil.d(TAG, "Signature密文->" + signatureMd5);
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure yields an empty signature rather than an exception.
            signatureMd5 = "";
        }
        return signatureMd5;
    }

    /**
     * 拼接签名明文
     */
    private String buildSignText(Map<String, Object> request) {
        String key;
        Object value;
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, Object> entry : request.entrySet()) {
            key = entry.getKey();
            // Entries with an empty key, a null value or an empty value string are skipped. For
            // example, {scene:"", platform:1, appkey:"k"} gives "appkeykplatform1".
            if (!TextUtils.isEmpty(key) && null != (value = entry.getValue()) && !TextUtils.isEmpty(value.toString())) {
                sb.append(key).append(value);
            }
        }

        return sb.toString();
    }

}
