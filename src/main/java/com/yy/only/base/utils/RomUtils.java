/*
 * Detects the phone vendor or system build from Build fields and, for MIUI, from a system property
 * read with the getprop command. getRomName combines these checks in a fixed order and returns a
 * lowercase label, or other when none of them match.
 */
package com.yy.only.base.utils;

import android.os.Build;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public final class RomUtils {

    /**
     * Runs getprop as a child process and returns the first line of its output, or null if the
     * command cannot be run or read, or if it prints nothing.
     */
    private static String getSystemProperty(String propName) {
        String line;
        BufferedReader input = null;
        try {
            Process p = Runtime.getRuntime().exec("getprop " + propName);
            input = new BufferedReader(new InputStreamReader(p.getInputStream()), 1024);
            line = input.readLine();
            input.close();
        } catch (IOException ex) {
            return null;
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return line;
    }

    public static boolean isMiui() {
        // A null from a failed read counts as empty, so it gives false.
        return !TextUtils.isEmpty(getSystemProperty("ro.miui.ui.version.name"));
    }
    
    /**
     * Returns Unknown instead of throwing if reading Build.MANUFACTURER fails.
     */
    private static String getManufacturer() {
        String manufacturer = "Unknown";
        try {
            manufacturer = Build.MANUFACTURER;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return manufacturer;
    }
    
    public static boolean isVivo() {
        String manufacturer = getManufacturer();
        // Matches either casing as a substring, or an exact match in any case; for example VIVO
        // matches only through equalsIgnoreCase.
        return manufacturer.contains("vivo") || manufacturer.contains("Vivo") || manufacturer.equalsIgnoreCase("Vivo");
    }
    
    public static boolean isOppo() {
        String manufacturer = getManufacturer();
        return manufacturer.contains("Oppo") || manufacturer.contains("oppo") || manufacturer.equalsIgnoreCase("oppo");
    }

    public static boolean isFlyme() {
        String displayName = "Unknown";
        try {
            displayName = Build.DISPLAY;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Uses the same matching as the manufacturer checks, but on the build display string.
        return displayName.contains("Flyme")
                || displayName.contains("flyme")
                || displayName.equalsIgnoreCase("Flyme");
    }
    
    /**
     * The order matters: a vivo manufacturer wins even on MIUI, and Huawei is tested before the
     * MIUI check, which starts a process.
     */
    public static String getRomName() {
    	String romName = "other";
    	if (isVivo()) {
    		romName = "vivo";
    	} else {
    		String manufacturer = getManufacturer();
    		if (manufacturer.contains("huawei") || manufacturer.contains("Huawei") || manufacturer.equalsIgnoreCase("HUAWEI")) {
    			romName = "huawei";
    		} else if (isMiui()) {
    			romName = "xiaomi";
    		} else if (isOppo()) {
    			romName = "oppo";
    		}
    	}
    	return romName;
    }
}
