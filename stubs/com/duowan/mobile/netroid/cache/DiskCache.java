// Stand-in for netroid's DiskCache: response bodies kept as files in a directory until they expire.
package com.duowan.mobile.netroid.cache;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class DiskCache {
    private final File dir;

    public DiskCache(File dir) {
        this.dir = dir;
    }

    private File file(String key) {
        return new File(dir, "netroid-" + Integer.toHexString(key.hashCode()) + "-" + key.length());
    }

    /** The body stored for key, or null when absent or expired. */
    public synchronized byte[] get(String key) {
        File f = file(key);
        if (!f.isFile()) return null;
        try (DataInputStream in = new DataInputStream(new FileInputStream(f))) {
            if (in.readLong() < System.currentTimeMillis()) return null;
            byte[] data = new byte[(int) f.length() - 8];
            in.readFully(data);
            return data;
        } catch (IOException e) {
            return null;
        }
    }

    public synchronized void put(String key, byte[] data, long expireAt) {
        dir.mkdirs();
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file(key)))) {
            out.writeLong(expireAt);
            out.write(data);
        } catch (IOException e) {
            file(key).delete();
        }
    }
}
