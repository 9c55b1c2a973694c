/*
 * Drives Robolectric activities and fragments against a LocalServer that is created before each
 * test and stopped after it. Failures are produced in two ways: http.proxyPort is switched to a
 * port that was opened and closed so nothing listens there, or the server returns JSON that
 * carries no usable data. Each test triggers the app's own network code, waits with
 * LocalServer.await for a visible result, then asserts on views, toasts and ThemeManager state.
 * The weather tests first load a known reading through showShanghaisWeather, so later failures can
 * be checked against what stays on screen.
 */
package com.yy.only.base.fragment;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.yy.only.base.R;
import com.yy.only.base.activity.SearchActivity;
import com.yy.only.base.download.ServerApi;
import com.yy.only.base.manager.AdItem;
import com.yy.only.base.manager.WeatherLocationManager;
import com.yy.only.base.manager.ThemeManager;
import com.yy.only.base.model.AddressModel;
import com.yy.only.base.utils.LongRef;
import com.yy.only.base.utils.WeatherCallback;
import com.yy.only.base.utils.WeatherUtil;
import com.yy.only.base.view.WeatherView;
import com.yy.only.diy.model.ThemePackageModel;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * What the server-backed jobs do when the server fails or has nothing: the Theme tab's error state
 * and retry, a theme package that fails to download or install, a search without result, and
 * weather answers that carry no weather.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerErrorPathsTest {
    /**
     * Format for one theme record: %d is the id, the first %s the themeId and the second %s the
     * downloadUrl. An empty downloadUrl is used where only the list matters.
     */
    private static final String THEME = "{\"id\":%d,\"themeId\":\"%s\",\"thumbUrl\":\"\",\"smallThumbUrl\":\"\",\"downloadUrl\":\"%s\",\"size\":100}";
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
    public void themeTabShowsTheNetworkErrorAndItsRetryReloads() throws Exception {
        // The live server's port is kept so the proxy can be pointed back at it for the retry.
        String serverPort = sendRequestsToAClosedPort();
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class);
        // The style is set before setup, because setup creates the activity and builds its views.
        controller.get().setTheme(R.style.AppTheme);
        FragmentActivity activity = controller.setup().get();
        final ThemeFragment themeTab = new ThemeFragment();
        // commitNow attaches the tab synchronously, but its list child fragment appears later,
        // hence the await.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, themeTab).commitNow();
        LocalServer.await(() -> themeTab.getCurrentListFragment() != null);
        final BaseThemeListFragment list = themeTab.getCurrentListFragment();
        final View reload = list.getView().findViewById(R.id.network_hint_empty_reload);
        // The reload button becomes visible only after the request to the closed port has failed.
        LocalServer.await(() -> reload.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, list.getView().findViewById(R.id.network_error).getVisibility());
        assertEquals(activity.getString(R.string.network_hint_center_unstable),
                text(list.getView(), R.id.network_hint_empty_text));

        // Routes the proxy back to the live server and gives it a theme list before the retry. The
        // key "ThemeList.do" matches any path ending in it.
        System.setProperty("http.proxyPort", serverPort);
        server.put("ThemeList.do", themeList(String.format(THEME, 7, "sea_theme", "")));
        reload.performClick();
        // A filled themeList shows that the retry sent a new request and its answer was parsed.
        LocalServer.await(() -> !list.themeList.isEmpty());
        assertEquals("sea_theme", list.themeList.get(0).getThemeID());
        // The hint must be INVISIBLE once data has arrived.
        assertEquals(View.INVISIBLE, list.getView().findViewById(R.id.network_hint_empty).getVisibility());
    }

    @Test
    public void themeTabErrorShowsItsHintText() throws Exception {
        sendRequestsToAClosedPort();
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class);
        controller.get().setTheme(R.style.AppTheme);
        FragmentActivity activity = controller.setup().get();
        final ThemeFragment themeTab = new ThemeFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, themeTab).commitNow();
        LocalServer.await(() -> themeTab.getCurrentListFragment() != null);
        final View list = themeTab.getCurrentListFragment().getView();
        // Only the hint's visibility is checked here; its wording is checked in the retry test.
        LocalServer.await(() -> list.findViewById(R.id.network_hint_empty_reload).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, list.findViewById(R.id.network_hint_empty_text).getVisibility());
    }

    @Test
    public void themeWhosePackageFailsIsNeitherInstalledNorApplied() throws Exception {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class);
        controller.get().setTheme(R.style.AppTheme);
        FragmentActivity activity = controller.setup().get();
        String applied = ThemeManager.getCurrentThemeId();
        // A port that was bound and then released has nobody listening, so connections to it are
        // refused.
        ServerSocket closed = new ServerSocket(0);
        closed.close();
        // The package's host does not answer; then it answers with something that is no theme package.
        String[][] cases = {
                {"unreachable_theme", "http://127.0.0.1:" + closed.getLocalPort() + "/packages/t.zip", activity.getString(R.string.theme_download_fail)},
                {"broken_theme", "http://dl.themes.example/packages/broken.zip", activity.getString(R.string.theme_install_fail)}};
        for (String[] c : cases) {
            // The models are built directly from list JSON, without any list request.
            ArrayList<ThemePackageModel> themes = ServerApi.parseThemePackages(
                    new JSONObject(themeList(String.format(THEME, 9, c[0], c[1]))), new LongRef<>(0L));
            final ThemeViewPagerFragment preview = ThemeViewPagerFragment.newInstance(themes, new ArrayList<AdItem>(), 0);
            activity.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, preview).commitNow();
            LocalServer.await(() -> preview.getView().findViewById(R.id.btn_apply_center) != null);
            // Reset so that the await below waits for this case's toast rather than the previous
            // one.
            ShadowToast.reset();
            preview.getView().findViewById(R.id.btn_apply_center).performClick();
            LocalServer.await(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
            // FLAG_NOT_TOUCHABLE must be clear, meaning the failed apply does not leave the window
            // refusing touches.
            assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            // Loads ThemeManager's themes before the lookups, so getThemeModel answers from the
            // loaded set.
            ThemeManager.ensureLoaded();
            assertNull(ThemeManager.getThemeModel(c[0]));
            assertEquals(applied, ThemeManager.getCurrentThemeId());
        }
    }

    @Test
    public void searchWithoutResultShowsTheNoResultPageWithSuggestedThemes() throws Exception {
        // search.do answers with an empty list, which should lead to the no-result page.
        // interest.do supplies the suggested themes that page shows.
        server.put("search.do", themeList(""));
        server.put("interest.do", themeList(String.format(THEME, 3, "teal_theme", "")));
        final SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.search_content_view)).setText("nothing like it");
        activity.findViewById(R.id.search_btn).performClick();
        // Waits for both the page switch and its suggestions, because the suggestions come from a
        // second request.
        LocalServer.await(() -> activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof SearchWithNoResultFragment
                && !((SearchWithNoResultFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container)).themeList.isEmpty());
        Fragment page = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        assertEquals("teal_theme", ((SearchWithNoResultFragment) page).themeList.get(0).getThemeID());
        // The loading view must be gone once the page is shown.
        assertEquals(View.GONE, activity.findViewById(R.id.load_view).getVisibility());
    }

    @Test
    public void weatherWithoutAnAnswerKeepsTheWeatherShown() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        showShanghaisWeather(host);

        // An answer with an error code instead of the weather: the next weather view still shows the last weather.
        server.put("2.5/weather", "{\"cod\":\"401\",\"message\":\"Invalid API key\"}");
        // Either callback sets the flag, so the wait ends whichever outcome the app reports for
        // the error-code answer.
        final boolean[] answered = new boolean[1];
        WeatherUtil.requestWeather(new WeatherCallback() {
            @Override
            public void onError(int errorType) {
                answered[0] = true;
            }

            @Override
            public void onSuccess(WeatherUtil.ForecastResult result) {
                answered[0] = true;
            }
        });
        LocalServer.await(() -> answered[0]);
        // A fresh view must still show the earlier 17 and light rain after the error-code answer.
        final WeatherView next = new WeatherView(host);
        assertEquals("17", text(next, R.id.tv_temp));
        assertEquals("light rain", text(next, R.id.tv_weather));

        // No answer at all: the update fails and the weather shown stays, without the failure screen.
        sendRequestsToAClosedPort();
        // The proxy now points at a closed port, so this update can only fail.
        next.refresh(true);
        final String failed = host.getString(R.string.weather_update_fail);
        // The failure text appears in tv_weather_loading_failed, while the full failure layout is
        // expected to stay gone.
        LocalServer.await(() -> failed.equals(text(next, R.id.tv_weather_loading_failed)));
        assertEquals("17", text(next, R.id.tv_temp));
        assertEquals(View.GONE, next.findViewById(R.id.ll_weather_loading_failed).getVisibility());
    }

    @Test
    public void aFailedRefreshKeepsTheWeatherThatTheSameViewLoaded() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // This is the same view that loaded the weather, unlike the previous test, which builds a
        // second view.
        final WeatherView view = showShanghaisWeather(host);

        // The same view, loaded without a cache, refreshes and gets no answer: its weather stays.
        sendRequestsToAClosedPort();
        view.refresh(true);
        final String failed = host.getString(R.string.weather_update_fail);
        LocalServer.await(() -> failed.equals(text(view, R.id.tv_weather_loading_failed)));
        assertEquals("17", text(view, R.id.tv_temp));
        // tv_weather must stay visible as well as the temperature.
        assertEquals(View.VISIBLE, view.findViewById(R.id.tv_weather).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.ll_weather_loading_failed).getVisibility());
    }

    /** The server answers Shanghai's weather (17 degrees, light rain); returns a weather view once it shows it. */
    private WeatherView showShanghaisWeather(Activity host) {
        // One weather entry is shared by all three answers, so the current, forecast and daily
        // data agree.
        String sky = "\"weather\":[{\"id\":500,\"main\":\"Rain\",\"description\":\"light rain\",\"icon\":\"10d\"}]";
        // The three path suffixes cover the current-weather, forecast and daily-forecast requests.
        // The temp of 17.0 is expected to show as "17".
        server.put("2.5/weather", "{\"cod\":\"200\",\"name\":\"Shanghai\",\"main\":{\"temp\":17.0,\"temp_min\":12,\"temp_max\":19,\"humidity\":70}," + sky + "}");
        server.put("2.5/forecast", "{\"cod\":\"200\",\"list\":[{\"dt\":1700000000,\"main\":{\"temp\":16.0,\"temp_min\":12,\"temp_max\":19}," + sky + "}]}");
        server.put("forecast/daily", "{\"cod\":\"200\",\"list\":[{\"dt\":1700000000,\"temp\":{\"day\":16.0,\"min\":12,\"max\":19}," + sky + "}]}");
        AddressModel city = new AddressModel();
        city.addressDesc = "Shanghai";
        city.latitude = 31.23;
        city.longitude = 121.47;
        // The address gives the weather request its coordinates. It is set before the view is
        // built, and the view's load is awaited below.
        WeatherLocationManager.getInstance().setAddress(city);
        final WeatherView view = new WeatherView(host);
        LocalServer.await(() -> "17".equals(text(view, R.id.tv_temp)));
        return view;
    }

    /**
     * Wraps comma-separated theme records in the list envelope; an empty string gives an empty
     * themeList.
     */
    private static String themeList(String themes) {
        return "{\"code\":0,\"data\":{\"operationTime\":1,\"themeList\":[" + themes + "]}}";
    }

    // Object, not View, in the signature: JUnit reads it before the Android classes exist.
    private static String text(Object root, int id) {
        return ((TextView) ((View) root).findViewById(id)).getText().toString();
    }

    /** Points the app's requests at a port nobody listens on; returns the server's port. */
    private static String sendRequestsToAClosedPort() throws IOException {
        // Reads the current proxy port first so the caller can point back at the live server. The
        // result is null if no port was set.
        String port = System.getProperty("http.proxyPort");
        ServerSocket closed = new ServerSocket(0);
        closed.close();
        System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
        return port;
    }
}
