// Stand-in for the NetEase YouLiao news SDK entry: fetches channels and news lists over HTTP, keeps read status.
// GET http://news.youliao.example/news/channels -> {"channels":[{"channelId":"..","channelName":".."}]}
// GET /news/list?channel=ID&offset=N&count=N -> {"infos":[{"infoId","infoType":"article|picset|video","title","source",
//   "imgType":0-3,"num","thumbnails":[{"url","width","height"}],"videos":[{"cover","largeCover","mp4HdUrl","mp4SdUrl",
//   "duration","playsize"}],"feedbacks":[".."]}]}
// GET /news/article?id=ID -> the article as an HTML page (shown by NNFNewsDetailsWebView)
package com.netease.youliao.newsfeeds.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.netease.youliao.newsfeeds.model.NNFChannelInfo;
import com.netease.youliao.newsfeeds.model.NNFChannels;
import com.netease.youliao.newsfeeds.model.NNFNews;
import com.netease.youliao.newsfeeds.model.NNFNewsInfo;
import com.netease.youliao.newsfeeds.remote.response.NNFHttpRequestListener;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class NNewsFeedsSDK {
    public static final String BASE_URL = "http://news.youliao.example/news/";
    private static NNewsFeedsSDK sInstance;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final SharedPreferences mPrefs;
    private final Set<String> mRemoved = new HashSet<String>();
    private final Map<String, Integer> mOffsets = new HashMap<String, Integer>();

    private NNewsFeedsSDK(Context context) {
        mPrefs = context.getSharedPreferences("nnf_read_status", Context.MODE_PRIVATE);
    }

    /** Throws NullPointerException until Builder.build() has run. */
    public static NNewsFeedsSDK getInstance() {
        if (sInstance == null) {
            throw new NullPointerException("NNewsFeedsSDK is not built");
        }
        return sInstance;
    }

    public void loadChannelList(NNFHttpRequestListener<NNFChannels> listener) {
        get("channels", NNFChannels.class, null, 0, listener);
    }

    public void loadNewsList(NNFChannelInfo info, NNFHttpRequestListener<NNFNews> listener) {
        loadNewsList(info, 10, 1, listener);
    }

    /** refresh 1 starts again from the top, 0 continues after the items already loaded. */
    public synchronized void loadNewsList(NNFChannelInfo info, int count, int refresh, NNFHttpRequestListener<NNFNews> listener) {
        Integer offset = refresh == 1 ? null : mOffsets.get(info.channelId);
        int from = offset == null ? 0 : offset;
        get("list?channel=" + encode(info.channelId) + "&offset=" + from + "&count=" + count, NNFNews.class, info.channelId, from, listener);
    }

    public void writeReadStatus(String infoId, int status) {
        Set<String> read = new HashSet<String>(mPrefs.getStringSet("read", new HashSet<String>()));
        if (status == 1) {
            read.add(infoId);
        } else {
            read.remove(infoId);
        }
        mPrefs.edit().putStringSet("read", read).apply();
    }

    public synchronized void removeTargetNews(String infoId) {
        mRemoved.add(infoId);
    }

    public static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private <T> void get(final String path, final Class<T> cls, final String channelId, final int offset, final NNFHttpRequestListener<T> listener) {
        new Thread() {
            public void run() {
                T result = null;
                int code = -1;
                String message = null;
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(BASE_URL + path).openConnection();
                    code = conn.getResponseCode();
                    message = conn.getResponseMessage();
                    if (code == HttpURLConnection.HTTP_OK) {
                        result = new Gson().fromJson(new InputStreamReader(conn.getInputStream(), "UTF-8"), cls);
                    }
                    conn.disconnect();
                } catch (Exception e) {
                    message = e.toString();
                }
                if (result instanceof NNFNews) {
                    markNews(channelId, offset, (NNFNews) result);
                }
                final T response = result;
                final int errorCode = code;
                final String errorMessage = message;
                mHandler.post(new Runnable() {
                    public void run() {
                        if (response != null) {
                            listener.onHttpSuccessResponse(response);
                        } else {
                            listener.onHttpErrorResponse(errorCode, errorMessage);
                        }
                    }
                });
            }
        }.start();
    }

    /** Moves the channel's paging offset on, drops removed items and sets each item's read status. */
    synchronized void markNews(String channelId, int offset, NNFNews news) {
        NNFNewsInfo[] infos = news.infos == null ? new NNFNewsInfo[0] : news.infos;
        mOffsets.put(channelId, offset + infos.length);
        Set<String> read = mPrefs.getStringSet("read", new HashSet<String>());
        ArrayList<NNFNewsInfo> kept = new ArrayList<NNFNewsInfo>();
        for (NNFNewsInfo info : infos) {
            if (!mRemoved.contains(info.infoId)) {
                info.readStatus = read.contains(info.infoId) ? 1 : 0;
                kept.add(info);
            }
        }
        news.infos = kept.toArray(new NNFNewsInfo[kept.size()]);
    }

    public static class Builder {
        private Context mContext;

        public Builder setContext(Context context) {
            mContext = context;
            return this;
        }

        /**
         * The key is dropped in this stub, unlike the real SDK, which keeps it for its calls to
         * the news service.
         */
        public Builder setAppKey(String appKey) {
            return this;
        }

        /**
         * The secret is dropped here as well, unlike the real SDK, which keeps it together with
         * the app key.
         */
        public Builder setAppSecret(String appSecret) {
            return this;
        }

        /**
         * The level is ignored in this stub, while in the real SDK it sets how much the SDK logs.
         */
        public Builder setLogLevel(int level) {
            return this;
        }

        public NNewsFeedsSDK build() {
            sInstance = new NNewsFeedsSDK(mContext.getApplicationContext());
            return sInstance;
        }
    }
}
