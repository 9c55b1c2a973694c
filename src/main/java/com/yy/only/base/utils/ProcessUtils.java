/*
 * Looks for a running process by scanning the numeric entries of /proc and matching a name inside
 * each entry's cmdline file.
 */
package com.yy.only.base.utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

public final class ProcessUtils {
    /**
     * Walks backwards from the last character and returns true when every character is a digit. So
     * "123" gives true, "self" gives false and an empty string gives true.
     */
    private static boolean isNumeric(String str) {
        int i = str.length();

        do {
            --i;
            if (i < 0)
                return true;
        } while (Character.isDigit(str.charAt(i)));

        return false;
    }

    public static boolean isProcessRunning(String process) {
        try {
            File proc = new File("/proc/");
            // When /proc is missing, is not a directory or is empty, the process is reported as
            // running.
            if (!proc.exists()) {
                DebugLog.info("proc not exist!");
                return true;
            }

            if (!proc.isDirectory())
                return true;

            File[] files = proc.listFiles();
            if (files.length == 0)
                return true;

            for (File file : files) {
                String filename = file.getName();
                if (!isNumeric(filename))
                    continue;

                String path = "/proc/" + filename + "/cmdline";
                try {
                BufferedReader br = new BufferedReader(new FileReader(path));
                while (true) {
                    String line = br.readLine();
                    if (line == null)
                        break;
                    // This is a substring match, so a name contained in a longer command line also
                    // counts.
                    if (line.contains(process)) {
                        br.close();

                        DebugLog.info("find process:" + process + ", pid:" + filename);
                        return true;
                    }
                }
                br.close();
                } catch (Exception e) {
                }

            }
        } catch (Exception e) {
        }

        return false;
    }
}
