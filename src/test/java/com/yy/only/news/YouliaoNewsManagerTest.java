package com.yy.only.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.netease.youliao.newsfeeds.core.NNewsFeedsSDK;
import com.netease.youliao.newsfeeds.ui.core.WrapNewsInfo;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class YouliaoNewsManagerTest {
    @Test
    public void newsViewShowsTheListedItems() throws Exception {
        final List<String> asked = new ArrayList<String>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String uri = exchange.getRequestURI().toString();
            asked.add(uri);
            String json = uri.contains("/news/channels")
                    ? "{\"channels\":[{\"channelId\":\"c1\",\"channelName\":\"Top\"}]}"
                    : "{\"infos\":[{\"infoId\":\"n1\",\"infoType\":\"article\",\"title\":\"First\",\"source\":\"S1\",\"imgType\":0},"
                    + "{\"infoId\":\"n2\",\"infoType\":\"article\",\"title\":\"Second\",\"source\":\"S2\",\"imgType\":0}]}";
            byte[] body = json.getBytes("UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        try {
            new NNewsFeedsSDK.Builder().setContext(RuntimeEnvironment.getApplication()).setAppKey("k").setAppSecret("s").build();
            YouliaoNewsManager manager = new YouliaoNewsManager();
            NewsRecyclerView view = (NewsRecyclerView) manager.getNewsView(RuntimeEnvironment.getApplication());
            manager.refreshNews();
            for (int i = 0; i < 200 && view.mPresenter.getTAdapterItems().size() < 2; i++) {
                Thread.sleep(25);
                ShadowLooper.idleMainLooper();
            }
            assertEquals(2, view.mPresenter.getTAdapterItems().size());
            assertEquals("First", ((WrapNewsInfo) view.mPresenter.getTAdapterItems().get(0).getDataModel()).newsInfo.title);
            assertEquals("Second", ((WrapNewsInfo) view.mPresenter.getTAdapterItems().get(1).getDataModel()).newsInfo.title);
            assertTrue(asked.toString(), asked.get(1).contains("/news/list?channel=c1&offset=0&count=10"));
        } finally {
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
            server.stop(0);
        }
    }
}
