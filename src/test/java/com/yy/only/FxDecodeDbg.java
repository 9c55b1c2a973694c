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
        Class<?> mk = Class.forName("com.squareup.picasso.MarkableInputStream");
        java.lang.reflect.Constructor<?> ctor = mk.getDeclaredConstructor(java.io.InputStream.class); ctor.setAccessible(true);
        java.io.InputStream ms = (java.io.InputStream) ctor.newInstance(new FileInputStream(f));
        java.lang.reflect.Method sp = mk.getDeclaredMethod("savePosition", int.class); sp.setAccessible(true);
        java.lang.reflect.Method rs = mk.getDeclaredMethod("reset", long.class); rs.setAccessible(true);
        long mark = (Long) sp.invoke(ms, 1024);
        byte[] hdr = new byte[12]; ms.read(hdr);
        rs.invoke(ms, mark);
        px("markable", BitmapFactory.decodeStream(ms, null, new BitmapFactory.Options()));
        server.stop();
        final Bitmap[] res = new Bitmap[24];
        java.util.concurrent.ExecutorService ex = java.util.concurrent.Executors.newFixedThreadPool(3);
        for (int i = 0; i < 24; i++) { final int k = i; ex.submit(() -> { try { res[k] = BitmapFactory.decodeStream(new FileInputStream("stubs/server/data/img/theme" + (k % 8 + 1) + ".png")); } catch (Exception e) { e.printStackTrace(); } }); }
        ex.shutdown(); ex.awaitTermination(60, java.util.concurrent.TimeUnit.SECONDS);
        for (int i = 0; i < 24; i++) px("conc" + i + " theme" + (i % 8 + 1), res[i]);
        px("565", BitmapFactory.decodeByteArray(d, 0, d.length, o));
    }
}
