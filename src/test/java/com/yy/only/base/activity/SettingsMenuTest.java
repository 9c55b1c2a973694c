/*
 * Opens each settings-menu page the way a user does: MyActivity is created, the more button shows
 * a popup, and a SettingMenu item is clicked by position. openFromMenu, started and start form the
 * path: the click makes the app start an activity, started takes the newest intent from the
 * application shadow and clears the rest, and start builds that activity by its component class.
 * Pages that go online reach AppServer through the http.proxyHost and http.proxyPort system
 * properties, which are set in @Before and cleared in @After. Later screens are reached the same
 * way, by taking each newly started intent and building it.
 */
package com.yy.only.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.telephony.TelephonyManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.yy.only.base.R;
import com.yy.only.base.accessibility.AutoFixActivity;
import com.yy.only.base.accessibility.MyABService;
import com.yy.only.base.accessibility.TaskProgressView;
import com.yy.only.base.diy.DiyStage;
import com.yy.only.base.diy.NotificationAreaView;
import com.yy.only.base.fragment.LocalServer;
import com.yy.only.base.notification.NotificationMonitor;
import com.yy.only.base.utils.LockScreenWindow;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import stubserver.AppServer;

/**
 * Each page of the main screen's settings menu (Help | Settings | Feedback | About), reached by
 * the user's taps, with the server stand-in answering.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class SettingsMenuTest {
    private AppServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() throws Exception {
        // Port 0 is passed and the port actually used is read back from server.port() for the
        // proxy setting.
        server = AppServer.start(new File("stubs/server/data"), 0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    /** Opens the main screen's menu and taps the item at the position (0 help, 1 settings, 2 feedback, 3 about). */
    private <T extends Activity> T openFromMenu(int position) {
        MyActivity main = Robolectric.buildActivity(MyActivity.class).setup().get();
        // Work that setup posted to the main looper runs before the button is tapped.
        ShadowLooper.idleMainLooper();
        main.findViewById(R.id.more_btn).performClick();
        // The menu is found inside the content view of the popup window the click showed last.
        SettingMenu menu = (SettingMenu) shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.sm_setting_menu);
        // The result is discarded on purpose: this drains intents started during MyActivity's
        // setup, so the next call sees only what the item click started.
        started();
        menu.performItemClick(null, position, menu.getAdapter().getItemId(position));
        return start(started());
    }

    /** The activity the app started last; the ones before it are dropped. */
    private Intent started() {
        Intent newest = shadowOf(app).getNextStartedActivity();
        // The queue is emptied so that a later call returns only activities started after this
        // one; with nothing started, null is returned.
        shadowOf(app).clearNextStartedActivities();
        return newest;
    }

    /** Opens the auto-fix screen from the settings' basic list, as the user does. */
    private AutoFixActivity openAutoFix() {
        LockSettingActivity settings = openFromMenu(1);
        ((ViewGroup) settings.findViewById(R.id.basic_setting_container)).getChildAt(1).performClick();
        return start(started());
    }

    @SuppressWarnings("unchecked")
    private static <T extends Activity> T start(Intent intent) {
        try {
            // The class comes from the intent's component name, and setup() takes the activity
            // through create, start and resume with that intent.
            return (T) Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
        } catch (ClassNotFoundException e) {
            // A missing class becomes an AssertionError, so the test fails without the helper
            // declaring a checked exception.
            throw new AssertionError(e);
        }
    }

    @Test
    public void chosenNotificationAppsReachTheLockScreenList() throws Exception {
        LockSettingActivity settings = openFromMenu(1);
        settings.findViewById(R.id.btn_notification_setting).performClick();
        NotificationSettingActivity notificationSettings = start(started());
        ((ViewGroup) notificationSettings.findViewById(R.id.container)).getChildAt(1).performClick();
        NotificationAppSelectionActivity selection = start(started());
        final GridView installed = (GridView) selection.findViewById(R.id.grid_installed_apps);
        // LocalServer.await polls until the installed-apps grid has laid out cells, because the
        // list fills in later.
        LocalServer.await(() -> installed.getChildCount() > 0);
        String pkg = selection.availableApps.get(0);

        // A NotificationAreaView built on its own shows which posted notifications would reach the
        // lock screen, and its RecyclerView's item count is what the test checks.
        NotificationAreaView lockList = new NotificationAreaView(app);
        RecyclerView shown = (RecyclerView) lockList.getElementView().findViewById(R.id.notification_list);
        NotificationMonitor monitor = Robolectric.buildService(NotificationMonitor.class).create().get();
        Notification message = new Notification.Builder(app, "chat").setContentTitle("Ann").setContentText("See you at six").build();
        // The notification is posted under the package picked from availableApps, with id 7.
        StatusBarNotification posted = new StatusBarNotification(pkg, pkg, 7, null, 0, 0, 0, message, Process.myUserHandle(), 1L);
        monitor.onNotificationPosted(posted);
        ShadowLooper.idleMainLooper();
        // Before the app is chosen, posting the notification adds no row.
        assertEquals(0, shown.getAdapter().getItemCount());

        // Tapping cell 0 moves that package into selectedApps and the shortcut grid.
        installed.performItemClick(installed.getChildAt(0), 0, 0);
        ShadowLooper.idleMainLooper();
        assertEquals(pkg, selection.selectedApps.get(0));
        assertEquals(1, ((GridView) selection.findViewById(R.id.grid_shortcut_apps)).getChildCount());
        monitor.onNotificationPosted(posted);
        ShadowLooper.idleMainLooper();
        // The same notification posted again now adds exactly one row.
        assertEquals(1, shown.getAdapter().getItemCount());
    }

    @Test
    @Config(qualifiers = "zh-w360dp-h640dp-xxhdpi")
    public void autoFixListsTheRomTasksAndRunsTheFirst() {
        AutoFixActivity autoFix = openAutoFix();
        // Under the zh qualifier, the task list shows two entries.
        assertEquals(2, ((ListView) autoFix.findViewById(R.id.task_list)).getAdapter().getCount());

        // The user switches the service on in the system settings; the system binds it.
        autoFix.findViewById(R.id.circle_progress).performClick();
        // These two secure settings record the service as enabled under package/class, as the
        // system does after the user switches it on.
        Settings.Secure.putInt(app.getContentResolver(), Settings.Secure.ACCESSIBILITY_ENABLED, 1);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                app.getPackageName() + "/" + MyABService.class.getName());
        MyABService service = Robolectric.buildService(MyABService.class).create().get();
        // The service is created and connected by hand, as the system would do on binding.
        service.onServiceConnected();
        // Main-looper time is advanced 1.5 s so delayed posts run, and then the newest started
        // intent must be the overlay-permission page.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, started().getAction());

        // The overlay permission page opens with its switch; the window event runs the first task.
        AccessibilityNodeInfo root = AccessibilityNodeInfo.obtain();
        // The fake window holds a root with one checkable, clickable Switch child, and every
        // action performed on the switch is appended to the performed list.
        final AccessibilityNodeInfo toggle = AccessibilityNodeInfo.obtain();
        toggle.setClassName("android.widget.Switch");
        toggle.setCheckable(true);
        toggle.setClickable(true);
        final List<Integer> performed = new ArrayList<>();
        shadowOf(toggle).setOnPerformActionListener((action, arguments) -> performed.add(action));
        shadowOf(root).addChild(toggle);
        // This tree is what the service gets as its active window root.
        shadowOf(service).setRootInActiveWindow(root);
        service.onAccessibilityEvent(AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED));
        // peekNextStartedActivity waits without consuming the intent, so started() can still read
        // it below.
        LocalServer.await(() -> shadowOf(service).peekNextStartedActivity() != null);
        // The first action on the switch is a click, after which the next task opens the
        // notification-listener settings.
        assertEquals(AccessibilityNodeInfo.ACTION_CLICK, (int) performed.get(0));
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, started().getAction());
    }

    @Test
    @Config(qualifiers = "zh-w360dp-h640dp-xxhdpi")
    public void autoFixListShowsNoRowsOnceItsTasksAreCleared() {
        AutoFixActivity autoFix = openAutoFix();
        ListView list = (ListView) autoFix.findViewById(R.id.task_list);
        ((TaskProgressView) autoFix.findViewById(R.id.tpv)).setTasks(null);
        ShadowLooper.idleMainLooper();
        assertEquals(0, list.getChildCount());
    }

    @Test
    public void statusBarSettingReachesTheLockWindow() throws Exception {
        LockSettingActivity settings = openFromMenu(1);
        ((ViewGroup) settings.findViewById(R.id.common_setting_container)).getChildAt(0).findViewById(R.id.checkbox).performClick();
        LockScreenWindow window = new LockScreenWindow(app, "NO_THEME_ID", null);
        // SDK_INT is KITKAT only while show() runs, and the finally block sets it to
        // VANILLA_ICE_CREAM even if show() throws.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.KITKAT);
        try {
            window.show();
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.VANILLA_ICE_CREAM);
        }
        DiyStage stage = ReflectionHelpers.getField(window, "stage");
        // The stage is read from the window's private field, and it must hold no element of type
        // 132.
        assertNull(stage.findElementByType(132));
    }

    @Test
    public void feedbackIsSentAfterTheMissingContactHint() throws Exception {
        FeedbackActivity feedback = openFromMenu(2);
        View submit = feedback.findViewById(R.id.submit);
        ((EditText) feedback.findViewById(R.id.problem_edittext)).setText("The clock is late");
        // checkedPerformClick fails unless the button is shown and enabled, so the tap is one a
        // user could make.
        shadowOf(submit).checkedPerformClick();
        // Text without a contact number gives this toast and keeps the screen open.
        assertEquals(feedback.getString(R.string.iput_your_qq_number), ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());

        ((EditText) feedback.findViewById(R.id.qq_edittext)).setText("12345");
        shadowOf(submit).checkedPerformClick();
        // With a contact number entered, submitting finishes the screen.
        assertTrue(feedback.isFinishing());
        Field received = AppServer.class.getDeclaredField("feedback");
        received.setAccessible(true);
        // AppServer keeps received feedback in a private list, read here by reflection.
        final List<?> stored = (List<?>) received.get(server);
        // The request arrives outside this thread, so the test polls until exactly one entry is
        // stored.
        LocalServer.await(() -> stored.size() == 1);
        assertTrue(stored.get(0).toString().contains("The clock is late"));
    }

    @Test
    public void helpShowsThePageAndTheSectionAsked() throws Exception {
        HelpActivity help = openFromMenu(0);
        // The help URL the WebView loaded is fetched from AppServer, and the full page holds both
        // phrases.
        String page = fetch(shadowOf((WebView) help.findViewById(R.id.ha_webview)).getLastLoadedUrl());
        assertTrue(page.contains("The lock screen does not show") && page.contains("stops showing"));

        HelpActivity.startForCompatibility(help);
        HelpActivity compatibility = start(started());
        page = fetch(shadowOf((WebView) compatibility.findViewById(R.id.ha_webview)).getLastLoadedUrl());
        // The compatibility entry loads content with only the "stops showing" part.
        assertTrue(page.contains("stops showing") && !page.contains("does not show"));
    }

    @Test
    public void onlyPagesOnTheOpenedHostGetThePhoneNumber() {
        // Permission plus a line number let the page's script bridge read a phone number.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf(app.getSystemService(TelephonyManager.class)).setLine1Number("13800138000");
        String url = "http://news.example/news/page?channel=c1";
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class,
                new Intent(app, WebViewActivity.class).putExtra("KEY_URL", url)).setup().get();
        WebView web = (WebView) page.findViewById(R.id.activity_webview);
        // The client's onPageStarted is called directly with the opened URL, because the WebView
        // loads nothing here.
        shadowOf(web).getWebViewClient().onPageStarted(web, url, null);
        assertEquals("13800138000", page.jsInterface.getPhoneNumber());
        // A link to another site leaves the page's script without it.
        shadowOf(web).getWebViewClient().onPageStarted(web, "http://ads.example/landing", null);
        // A page starting on another host gets an empty string instead.
        assertEquals("", page.jsInterface.getPhoneNumber());
    }

    /** Loads a page as the WebView does: the URL escaped, through the proxy. */
    private static String fetch(String url) throws Exception {
        URL u = new URL(url);
        // The multi-argument URI constructor quotes characters that are illegal in a URL, so a
        // space in the query becomes %20, and the fragment is dropped; openStream then goes
        // through the proxy properties.
        try (InputStream in = new URI(u.getProtocol(), u.getHost(), u.getPath(), u.getQuery(), null).toURL().openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void tappingAnAccountCopiesIt() {
        AboutActivity about = openFromMenu(3);
        TextView wechat = (TextView) about.findViewById(R.id.tv_wechat_account);
        assertEquals(about.getString(R.string.wechat_account), wechat.getText().toString());
        wechat.performClick();
        ClipboardManager clipboard = (ClipboardManager) about.getSystemService(Activity.CLIPBOARD_SERVICE);
        // Clicking the account text puts that same text into the clipboard's primary clip.
        assertEquals(wechat.getText().toString(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
