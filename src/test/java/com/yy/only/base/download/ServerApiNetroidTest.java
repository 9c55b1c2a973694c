/*
 * Checks that a theme-list request made through ServerApi and the Netroid queue reaches a local
 * HTTP server, and that its JSON answer arrives at the listener already parsed. A one-shot
 * HttpServer records the request URI and always answers with the same JSON body. The JVM's http
 * proxy properties send plain-http requests to it, so the host in the app's URL does not matter.
 * The test then polls the main looper, where callbacks posted by the request can run.
 */
package com.yy.only.base.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.duowan.mobile.netroid.Listener;
import com.sun.net.httpserver.HttpServer;
import com.yy.only.base.utils.NetroidManager;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.net.InetSocketAddress;

@RunWith(RobolectricTestRunner.class)
public class ServerApiNetroidTest {
    @Test
    public void themeListReachesTheListenerParsed() throws Exception {
        final String[] asked = new String[1];
        // Port 0 lets the OS pick a free port, and the backlog of 0 falls back to the system
        // default.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            asked[0] = exchange.getRequestURI().toString();
            byte[] body = "{\"code\":0,\"data\":{\"themeList\":[],\"operationTime\":7}}".getBytes("UTF-8");
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // The proxy is set before NetroidManager.init. With a proxy, the request line carries the
        // full URL, which is why the URI check below uses contains.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        try {
            NetroidManager.init(RuntimeEnvironment.getApplication());
            final JSONObject[] got = new JSONObject[1];
            ServerApi.getThemeList(1, 0, 10, new Listener<JSONObject>() {
                @Override
                public void onSuccess(JSONObject response) {
                    got[0] = response;
                }
            });
            // Polls at most 200 times with a 25 ms sleep, about 5 s in all. Each pass runs the
            // tasks posted to the main looper, and the loop stops as soon as got[0] is set.
            for (int i = 0; i < 200 && got[0] == null; i++) {
                Thread.sleep(25);
                ShadowLooper.idleMainLooper();
            }
            assertNotNull(got[0]);
            assertEquals(7, got[0].getJSONObject("data").getLong("operationTime"));
            // asked[0] is the failure message, so a failed assertion shows the URI the server
            // actually received. The arguments 1, 0, 10 must appear as type, index and count.
            assertTrue(asked[0], asked[0].contains("/resourcePackage/getThemeList.do?type=1&index=0&count=10"));
        } finally {
            // These are cleared in finally so that a failed assertion does not leave later tests
            // routed to a stopped server.
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
            server.stop(0);
        }
    }
}
