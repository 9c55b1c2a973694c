package com.yy.only;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import stubserver.AppServer;

/**
 * The README's start command: runs the app the way Android does (the Application the manifest
 * names, the activity the launcher intent resolves to), follows the activities it starts and
 * writes a PNG of each screen to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FxLaunchDbg {
    @Test
    public void start() throws Exception {
        AppServer server = AppServer.start(new File("stubs/server/data"), 0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        File screens = new File("/tmp/fx-launch/screens");
        screens.mkdirs();
        for (int n = 0; intent != null && n < 8; n++) {
            ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
            if (info == null) {
                System.out.println("no activity for " + intent);
                break;
            }
            System.out.println("started " + info.activityInfo.name);
            Class<? extends Activity> type = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            for (int i = 0; i < 20; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
                Thread.sleep(50);
            }
            View root = activity.getWindow().getDecorView();
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(new File(screens, n + "-" + type.getSimpleName() + ".png"))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            dump(root, "");
            {
            }
            intent = shadowOf(app).getNextStartedActivity();
        }
        server.stop();
    }

    static void dump(View v, String ind) {
        if (v.getVisibility() != View.VISIBLE) return;
        int[] p = new int[2]; v.getLocationInWindow(p);
        String extra = "";
        if (v instanceof android.widget.TextView) extra += " text=" + ((android.widget.TextView) v).getText();
        if (v instanceof android.widget.ImageView) { android.graphics.drawable.Drawable d = ((android.widget.ImageView) v).getDrawable(); extra += " drawable=" + d; if (d instanceof android.graphics.drawable.BitmapDrawable && ((android.graphics.drawable.BitmapDrawable) d).getBitmap() != null) { Bitmap b = ((android.graphics.drawable.BitmapDrawable) d).getBitmap(); extra += " bmp=" + b.getWidth() + "x" + b.getHeight() + " cfg=" + b.getConfig(); StringBuilder sb = new StringBuilder(); for (int y = 0; y < b.getHeight(); y += b.getHeight() / 8) { sb.append(" |"); for (int x = 0; x < b.getWidth(); x += b.getWidth() / 5) sb.append(Integer.toHexString(b.getPixel(x, y))).append(','); } extra += sb; } }
        if (v.getBackground() != null) extra += " bg=" + v.getBackground().getClass().getSimpleName();
        String id = v.getId() > 0 ? safeName(v) : "";
        System.out.println("DBG " + ind + v.getClass().getSimpleName() + " " + id + " @" + p[0] + "," + p[1] + " " + v.getWidth() + "x" + v.getHeight() + extra);
        if (v instanceof android.view.ViewGroup) { android.view.ViewGroup g = (android.view.ViewGroup) v; for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), ind + " "); }
    }
    static String safeName(View v) { try { return v.getResources().getResourceEntryName(v.getId()); } catch (Exception e) { return "#" + Integer.toHexString(v.getId()); } }
}
