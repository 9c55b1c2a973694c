/*
 * Tests the news feed against local HTTP servers. The http.proxyHost and http.proxyPort properties
 * send plain-http requests for any host to 127.0.0.1. The first test answers channel and list
 * calls with an in-line HttpServer and checks that the presenter ends with the two listed
 * articles. The second serves files from a data folder through AppServer to load the news config
 * and open the feed. It then follows one item to a picture set and another to a video page.
 * position() maps a title to its row.
 */
package com.yy.only.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.netease.youliao.newsfeeds.core.NNewsFeedsSDK;
import com.netease.youliao.newsfeeds.ui.core.WrapNewsInfo;
import com.sun.net.httpserver.HttpServer;
import com.yy.only.activity.NewsFeedActivity;
import com.yy.only.activity.NewsPicSetActivity;
import com.yy.only.activity.NewsVideoDetailActivity;
import com.yy.only.base.config.ConfigManager;
import com.yy.only.base.fragment.LocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import stubserver.AppServer;

@RunWith(RobolectricTestRunner.class)
public class YouliaoNewsManagerTest {
    @Test
    public void newsViewShowsTheListedItems() throws Exception {
        // Every request URI in arrival order; the check on index 1 needs the channel call to come
        // first.
        final List<String> asked = new ArrayList<String>();
        // Port 0 lets the system pick a free port, read back through getAddress.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String uri = exchange.getRequestURI().toString();
            asked.add(uri);
            // Any URI containing /news/channels gets the one channel c1; every other path gets two
            // articles, First and Second.
            String json = uri.contains("/news/channels")
                    ? "{\"channels\":[{\"channelId\":\"c1\",\"channelName\":\"Top\"}]}"
                    : "{\"infos\":[{\"infoId\":\"n1\",\"infoType\":\"article\",\"title\":\"First\",\"source\":\"S1\",\"imgType\":0},"
                    + "{\"infoId\":\"n2\",\"infoType\":\"article\",\"title\":\"Second\",\"source\":\"S2\",\"imgType\":0}]}";
            byte[] body = json.getBytes("UTF-8");
            // The length is given up front, so the body goes out with a Content-Length of
            // body.length bytes.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // Set only after start, once the chosen port is known; cleared in finally so later tests
        // connect directly.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        try {
            // Builds the SDK before the manager makes its view and refreshes.
            new NNewsFeedsSDK.Builder().setContext(RuntimeEnvironment.getApplication()).setAppKey("k").setAppSecret("s").build();
            YouliaoNewsManager manager = new YouliaoNewsManager();
            NewsRecyclerView view = (NewsRecyclerView) manager.getNewsView(RuntimeEnvironment.getApplication());
            manager.refreshNews();
            // Up to 200 passes of 25 ms, about 5 s, each running the main looper so posted results
            // reach the presenter; it stops once two items are in.
            for (int i = 0; i < 200 && view.mPresenter.getTAdapterItems().size() < 2; i++) {
                Thread.sleep(25);
                ShadowLooper.idleMainLooper();
            }
            assertEquals(2, view.mPresenter.getTAdapterItems().size());
            assertEquals("First", ((WrapNewsInfo) view.mPresenter.getTAdapterItems().get(0).getDataModel()).newsInfo.title);
            assertEquals("Second", ((WrapNewsInfo) view.mPresenter.getTAdapterItems().get(1).getDataModel()).newsInfo.title);
            // asked is the failure message, so a wrong request shows every URI; the second request
            // must ask channel c1 from offset 0 for 10 items.
            assertTrue(asked.toString(), asked.get(1).contains("/news/list?channel=c1&offset=0&count=10"));
        } finally {
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
            server.stop(0);
        }
    }

    @Test
    public void feedOpensThePictureSetAndTheVideo() throws Exception {
        // Serves files under stubs/server/data; port 0 asks for a free port, read back through
        // port().
        AppServer server = AppServer.start(new File("stubs/server/data"), 0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        try {
            ConfigManager.getInstance().init();
            // The news config must be loaded before the manager is initialised and the feed opens.
            LocalServer.await(() -> ConfigManager.getInstance().getNewsCfg() != null);
            new YouliaoNewsManager().init(RuntimeEnvironment.getApplication());
            NewsFeedActivity feed = Robolectric.buildActivity(NewsFeedActivity.class).setup().get();
            // The feed's list is taken as the first child of fragment_container.
            final ListView list = (ListView) ((ViewGroup) feed.findViewById(com.yy.only.safe1.R.id.fragment_container)).getChildAt(0);
            // Rows arrive asynchronously, so the test waits for any before it looks up titles.
            LocalServer.await(() -> list.getAdapter().getCount() > 0);

            // A null view is passed, so the click handling must work from the position alone.
            list.performItemClick(null, position(list, "Three wallpapers in pictures"), 0);
            // Robolectric records the started Intent rather than launching it, so the next
            // activity is built here from that Intent.
            Intent next = shadowOf(feed).getNextStartedActivity();
            assertEquals(NewsPicSetActivity.class.getName(), next.getComponent().getClassName());
            NewsPicSetActivity pictures = Robolectric.buildActivity(NewsPicSetActivity.class, next).setup().get();
            // Three levels below android.R.id.content; this view must hold four children, and
            // children 1 to 3 must be images.
            final ViewGroup set = (ViewGroup) ((ViewGroup) ((ViewGroup) pictures.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
            assertEquals(4, set.getChildCount());
            // Each of the set's pictures is fetched from the stand-in.
            LocalServer.await(() -> ((ImageView) set.getChildAt(1)).getDrawable() != null && ((ImageView) set.getChildAt(2)).getDrawable() != null
                    && ((ImageView) set.getChildAt(3)).getDrawable() != null);

            list.performItemClick(null, position(list, "Unlock with a swipe"), 0);
            next = shadowOf(feed).getNextStartedActivity();
            assertEquals(NewsVideoDetailActivity.class.getName(), next.getComponent().getClassName());
            NewsVideoDetailActivity video = Robolectric.buildActivity(NewsVideoDetailActivity.class, next).setup().get();
            assertEquals("Unlock with a swipe", ((TextView) video.findViewById(com.yy.only.safe1.R.id.title)).getText().toString());
            // With no HD stream the SD one plays: a file the stand-in serves.
            String played = shadowOf((VideoView) video.findViewById(com.yy.only.safe1.R.id.content)).getVideoURIString();
            assertEquals("http://video.news.example/video/swipe.mp4", played);
            // The path part of the played URL, /video/swipe.mp4, must exist as a file under the
            // served data folder.
            assertTrue(new File("stubs/server/data" + Uri.parse(played).getPath()).isFile());
        } finally {
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
            server.stop();
        }
    }

    /**
     * Scans rows in order and returns the first whose adapter item equals the title string; no
     * match fails the test with that title.
     */
    private static int position(ListView list, String title) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (title.equals(list.getAdapter().getItem(i))) {
                return i;
            }
        }
        throw new AssertionError(title + " not in the feed");
    }
}
