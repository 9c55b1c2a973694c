/*
 * Checks the weather page and settings against a local HTTP server given canned JSON bodies per
 * path fragment, with LocalServer.await polling until a condition holds. The first test feeds the
 * config, city suggestion, current weather, both forecasts and news answers, picks a city, and
 * checks the shown weather and the news feed's items. The second sets a German default locale and
 * checks that the coordinates in the weather queries use dot decimals. The third walks through the
 * location-permission flow, simulates a GPS fix and expects the geocoded city as the address.
 */
package com.yy.only.base.diy.element.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.TextView;

import com.yy.only.activity.NewsFeedActivity;
import com.yy.only.base.R;
import com.yy.only.base.activity.PermissionActivity;
import com.yy.only.base.activity.WeatherSettingActivity;
import com.yy.only.base.config.ConfigManager;
import com.yy.only.base.fragment.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * The weather page shows the chosen city's weather as the weather answer gave it; its news link
 * opens the news feed with the listed items.
 */
@RunWith(RobolectricTestRunner.class)
public class WeatherAndNewsTest {
    /**
     * A fresh server per test, stopped in tearDown so answers and recorded queries do not carry
     * over.
     */
    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        server = new LocalServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void weatherOfTheChosenCityAndTheNewsFeed() throws Exception {
        // One weather fragment shared by the current answer and both forecasts, so all report the
        // same description.
        String sky = "\"weather\":[{\"id\":500,\"main\":\"Rain\",\"description\":\"light rain\",\"icon\":\"10d\"}]";
        // The news settings come from the config answer; init fetches it, and the test waits for
        // the news config before building the page.
        server.put("getAppConfig.do", "{\"code\":0,\"data\":{\"examine\":\"false\",\"adswitch\":\"false\",\"debug\":\"false\",\"news\":{\"block\":\"\","
                + "\"column\":\"\",\"choujiang\":\"\",\"push_interval\":\"6\",\"appid\":\"a\",\"secret\":\"s\",\"notice_news_poptime\":\"\"}}}");
        // Coordinates 31.23 and 121.47 are what the weather requests are expected to carry.
        server.put("/suggestion", "{\"status\":0,\"result\":[{\"name\":\"Shanghai\",\"city\":\"Shanghai\",\"location\":{\"lat\":31.23,\"lng\":121.47}}]}");
        // Temperature 17.0 is expected to show as "17".
        server.put("2.5/weather", "{\"cod\":\"200\",\"name\":\"Shanghai\",\"main\":{\"temp\":17.0,\"temp_min\":12,\"temp_max\":19,\"humidity\":70}," + sky + "}");
        server.put("2.5/forecast", "{\"cod\":\"200\",\"list\":[{\"dt\":1700000000,\"main\":{\"temp\":16.0,\"temp_min\":12,\"temp_max\":19}," + sky + "}]}");
        server.put("forecast/daily", "{\"cod\":\"200\",\"list\":[{\"dt\":1700000000,\"temp\":{\"day\":16.0,\"min\":12,\"max\":19}," + sky + "}]}");
        server.put("/news/channels", "{\"code\":200,\"channels\":[{\"channelId\":\"c1\",\"channelName\":\"Top\"}]}");
        // Two news items, whose titles the feed's adapter returns as items.
        server.put("/news/list", "{\"code\":200,\"infos\":[{\"infoId\":\"n1\",\"infoType\":\"article\",\"title\":\"First\",\"imgType\":0},"
                + "{\"infoId\":\"n2\",\"infoType\":\"article\",\"title\":\"Second\",\"imgType\":0}]}");
        ConfigManager.getInstance().init();
        LocalServer.await(() -> ConfigManager.getInstance().getNewsCfg() != null);

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        final WeatherAndNewsElement page = new WeatherAndNewsElement(host);
        // Setting the element's view as content attaches it to a live activity.
        host.setContentView(page.getElementView());

        // The city is picked from the search suggestions in the weather setting.
        pickTheFirstSuggestionFor("Shang");

        // Waits until the temperature view exists and shows 17, meaning the weather answer has
        // been applied.
        LocalServer.await(() -> page.mPullToRefreshView.findViewById(R.id.tv_temp) != null
                && "17".equals(((TextView) page.mPullToRefreshView.findViewById(R.id.tv_temp)).getText().toString()));
        assertEquals("light rain", ((TextView) page.mPullToRefreshView.findViewById(R.id.tv_weather)).getText().toString());
        assertEquals("Shanghai", ((TextView) page.mPullToRefreshView.findViewById(R.id.tv_city)).getText().toString());

        // Clears earlier starts so the next recorded start is the news link's.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        page.mPullToRefreshView.findViewById(R.id.tv_extend_news).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NewsFeedActivity.class.getName(), next.getComponent().getClassName());
        NewsFeedActivity feed = Robolectric.buildActivity(NewsFeedActivity.class, next).setup().get();
        // The feed's list is the first child of its fragment container.
        final ListView list = (ListView) ((ViewGroup) feed.findViewById(com.yy.only.safe1.R.id.fragment_container)).getChildAt(0);
        // Waits for both news items to load before reading them.
        LocalServer.await(() -> list.getAdapter().getCount() == 2);
        assertEquals("First", list.getAdapter().getItem(0));
        assertEquals("Second", list.getAdapter().getItem(1));
    }

    @Test
    public void weatherRequestsCarryDotDecimalsInAGermanLocale() throws Exception {
        Locale before = Locale.getDefault();
        // German formatting uses a comma as the decimal separator, so locale-sensitive formatting
        // would write 31,23.
        Locale.setDefault(Locale.GERMANY);
        try {
            server.put("/suggestion", "{\"status\":0,\"result\":[{\"name\":\"Shanghai\",\"city\":\"Shanghai\",\"location\":{\"lat\":31.23,\"lng\":121.47}}]}");
            Activity host = Robolectric.buildActivity(Activity.class).setup().get();
            host.setContentView(new WeatherAndNewsElement(host).getElementView());
            pickTheFirstSuggestionFor("Shang");

            // Waits for all three weather paths to be requested; queries are recorded by full
            // path.
            LocalServer.await(() -> server.lastQueries.containsKey("/data/2.5/weather") && server.lastQueries.containsKey("/data/2.5/forecast")
                    && server.lastQueries.containsKey("/data/2.5/forecast/daily"));
            // Six decimals with dots, the form %f gives in a dot-decimal locale.
            assertTrue(server.lastQueries.get("/data/2.5/weather").startsWith("lat=31.230000&lon=121.470000&"));
            assertTrue(server.lastQueries.get("/data/2.5/forecast").startsWith("lat=31.230000&lon=121.470000&"));
            assertTrue(server.lastQueries.get("/data/2.5/forecast/daily").startsWith("lat=31.230000&lon=121.470000&"));
        } finally {
            // Restores the default locale even on failure so later tests are unaffected.
            Locale.setDefault(before);
        }
    }

    /** Picks a city in the weather setting: types its start and takes the first search suggestion. */
    private static void pickTheFirstSuggestionFor(String text) {
        WeatherSettingActivity setting = Robolectric.buildActivity(WeatherSettingActivity.class).setup().get();
        final AutoCompleteTextView input = (AutoCompleteTextView) setting.findViewById(R.id.input_edit);
        input.setText(text);
        // Waits until the suggestion answer has filled the dropdown.
        LocalServer.await(() -> input.getAdapter().getCount() > 0);
        // Calls the listener directly with position 0, choosing the first suggestion without
        // showing the dropdown.
        input.getOnItemClickListener().onItemClick(null, null, 0, 0);
    }

    @Test
    public void automaticPositioningOnceTheUserAllowsLocation() throws Exception {
        // Geocoder answer whose city is expected to become the address.
        server.put("geocoder/v2/", "{\"status\":0,\"result\":{\"location\":{\"lat\":31.22,\"lng\":121.54},\"addressComponent\":{\"city\":\"Shanghai\"}}}");
        Application app = RuntimeEnvironment.getApplication();
        // Runtime permissions, as the requests below imply, and none of the later targets' rules.
        assertEquals(23, app.getApplicationInfo().targetSdkVersion);
        WeatherSettingActivity setting = Robolectric.buildActivity(WeatherSettingActivity.class).setup().get();

        // The setting asks through PermissionActivity; the user taps OK on its explanation and
        // allows location, which the system grants only for what the manifest declares.
        Intent ask = shadowOf(setting).getNextStartedActivityForResult().intent;
        // PermissionActivity shows its explanation first; tapping its positive button leads to the
        // system request.
        PermissionActivity asking = Robolectric.buildActivity(PermissionActivity.class, ask).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.positive_text).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(asking).getLastRequestedPermission();
        // Only permissions the manifest declares are granted, as the system would do.
        List<String> declared = Arrays.asList(app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        for (String p : new String[] {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}) {
            if (declared.contains(p)) shadowOf(app).grantPermissions(p);
        }
        // Delivers the grant directly, since no system dialog runs in the test.
        asking.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});
        // Returns PermissionActivity's result to the setting so it starts positioning.
        shadowOf(setting).receiveResult(ask, shadowOf(asking).getResultCode(), shadowOf(asking).getResultIntent());

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.22);
        fix.setLongitude(121.54);
        // Delivers the fix to the setting's location listeners, which then query the geocoder.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        final TextView address = (TextView) setting.findViewById(R.id.txt_address);
        LocalServer.await(() -> "Shanghai".equals(address.getText().toString()));
        // The address mode must read as automatic positioning once the fix is used.
        assertEquals(setting.getString(R.string.automatic_positioning), ((TextView) setting.findViewById(R.id.txt_address_mode)).getText().toString());
    }
}
