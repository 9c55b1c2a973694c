/*
 * Copies a single file, or a whole directory tree by recursing into each entry, streaming file
 * contents through an 8 KB buffer and reporting the outcome as one boolean.
 */
package com.yy.only.base.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public final class FileCopier {
    /**
     * Copies a file, or a directory with its content; false when anything could not be copied.
     */
    public static boolean copyFile(String from, String to) {
        File source = new File(from);
        if (source.isDirectory()) {
            new File(to).mkdirs();
            boolean ok = true;
            for (String name : source.list()) {
                // &= keeps copying the remaining entries after a failure and only records it;
                // three entries where the second fails still copy the third and return false.
                ok &= copyFile(new File(source, name).getPath(), new File(to, name).getPath());
            }
            return ok;
        }
        InputStream in = null;
        OutputStream out = null;
        try {
            File target = new File(to);
            // A bare name such as "out.txt" has no parent, so no directories are created for it.
            if (target.getParentFile() != null) {
                target.getParentFile().mkdirs();
            }
            in = new FileInputStream(source);
            out = new FileOutputStream(target);
            byte[] buffer = new byte[8192];
            int n;
            // read returns -1 at end of stream, which ends the loop.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
