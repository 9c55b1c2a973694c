/*
 * Starts a local stub HTTP server and routes the app's plain HTTP through it. It then runs up to
 * eight launch rounds: resolve the intent, build the activity, capture it and each of its tabs,
 * then take the next intent the app started. The loop ends after round eight, when no activity
 * resolves, or when no intent is queued.
 */
package com.yy.only;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TabHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import stubserver.AppServer;

/**
 * The README's start command: runs the app the way Android does (the Application the manifest
 * names, the activity the launcher intent resolves to), follows the activities it starts and
 * writes a PNG of each screen (and of each tab of a screen with tabs) to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi", shadows = {AppStart.RealTabHost.class, AppStart.RealTabSpec.class})
public class AppStart {
    /** Robolectric's own TabHost shadows add tab indicators to the TabHost, not its TabWidget; these keep the real TabHost. */
    @Implements(TabHost.class)
    public static class RealTabHost extends ShadowViewGroup {
    }

    // Empty shadow so that the real TabSpec code runs, the counterpart of RealTabHost.
    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }

    @Test
    public void start() throws Exception {
        // The first image decodes of the native graphics runtime can deadlock when they run on several threads at once.
        BitmapFactory.decodeFile("stubs/server/data/img/theme1.png");
        // Passes port 0 and reads the actual port back from server.port(), so the proxy settings
        // follow whatever port the server got.
        AppServer server = AppServer.start(new File("stubs/server/data"), 0);
        // These JVM-wide properties send plain HTTP connections to the stub server; HTTPS uses
        // separate properties.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        File screens = new File("target/screens");
        screens.mkdirs();
        // The cap of 8 stops an app that keeps starting activities. n prefixes file names, so
        // single digits 0 to 7 sort in launch order.
        for (int n = 0; intent != null && n < 8; n++) {
            ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
            if (info == null) {
                System.out.println("no activity for " + intent);
                break;
            }
            System.out.println("started " + info.activityInfo.name);
            Class<? extends Activity> type = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
            // setup() runs create, start, postCreate, resume and visible, so the window has its
            // views before the first shot.
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            shot(activity, new File(screens, n + "-" + type.getSimpleName() + ".png"));
            TabHost tabs = findTabHost(activity.getWindow().getDecorView());
            // Each tab is shot under its tag: round 1, class Foo, tag home gives 1-Foo-home.png.
            for (int t = 0; tabs != null && t < tabs.getTabWidget().getTabCount(); t++) {
                tabs.setCurrentTab(t);
                shot(activity, new File(screens, n + "-" + type.getSimpleName() + "-" + tabs.getCurrentTabTag() + ".png"));
            }
            // Takes one queued start per round; a null result ends the loop.
            intent = shadowOf(app).getNextStartedActivity();
        }
        server.stop();
    }

    private static void shot(Activity activity, File file) throws Exception {
        // 20 rounds of 250 ms of looper time give 5 s of posted and delayed main-thread work, and
        // the 50 ms sleeps give background threads about 1 s of real time.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            Thread.sleep(50);
        }
        View root = activity.getWindow().getDecorView();
        DisplayMetrics display = activity.getResources().getDisplayMetrics();
        // Exact measure and layout at the display size: 360dp by 640dp at xxhdpi (3x) gives 1080
        // by 1920 pixels.
        root.measure(View.MeasureSpec.makeMeasureSpec(display.widthPixels, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(display.heightPixels, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, display.widthPixels, display.heightPixels);
        Bitmap bitmap = Bitmap.createBitmap(display.widthPixels, display.heightPixels, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    // Depth-first, pre-order search that returns the first TabHost met, or null if none is found.
    private static TabHost findTabHost(View view) {
        if (view instanceof TabHost) {
            return (TabHost) view;
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            TabHost found = findTabHost(((android.view.ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
