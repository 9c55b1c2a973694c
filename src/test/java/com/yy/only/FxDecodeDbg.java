package com.yy.only;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FxDecodeDbg {
    static void px(String tag, Bitmap b) {
        StringBuilder sb = new StringBuilder(tag + " " + b.getWidth() + "x" + b.getHeight() + " " + b.getConfig());
        for (int y = 0; y < b.getHeight(); y += b.getHeight() / 8) { sb.append(" |"); for (int x = 0; x < b.getWidth(); x += b.getWidth() / 5) sb.append(Integer.toHexString(b.getPixel(x, y))).append(','); }
        System.out.println("DBG " + sb);
    }
    @Test
    public void decode() throws Exception {
        String f = "stubs/server/data/img/theme3.png";
        px("stream", BitmapFactory.decodeStream(new FileInputStream(f)));
        byte[] d = Files.readAllBytes(Paths.get(f));
        px("bytes", BitmapFactory.decodeByteArray(d, 0, d.length));
        BitmapFactory.Options o = new BitmapFactory.Options(); o.inPreferredConfig = Bitmap.Config.RGB_565;
        px("slow", BitmapFactory.decodeStream(new java.io.FilterInputStream(new FileInputStream(f)) { public int read(byte[] b, int o, int l) throws java.io.IOException { return super.read(b, o, Math.min(l, 7)); } }));
        stubserver.AppServer server = stubserver.AppServer.start(new java.io.File("stubs/server/data"), 0);
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL("http://127.0.0.1:" + server.port() + "/img/theme3.png").openConnection();
        px("http", BitmapFactory.decodeStream(c.getInputStream()));
        c = (java.net.HttpURLConnection) new java.net.URL("http://127.0.0.1:" + server.port() + "/img/theme3.png").openConnection();
        byte[] hb = c.getInputStream().readAllBytes(); System.out.println("DBG httplen " + hb.length + " file " + d.length + " eq " + java.util.Arrays.equals(hb, d));
        System.setProperty("http.proxyHost", "127.0.0.1"); System.setProperty("http.proxyPort", String.valueOf(server.port()));
        final Bitmap[] r = new Bitmap[1];
        Thread t = new Thread(() -> { try { r[0] = com.squareup.picasso.Picasso.with(org.robolectric.RuntimeEnvironment.getApplication()).load("http://img.themes.example/img/theme3.png").get(); } catch (Exception e) { e.printStackTrace(); } });
        t.start(); t.join();
        px("picasso", r[0]);
        px("565", BitmapFactory.decodeByteArray(d, 0, d.length, o));
    }
}
