/*
 * Describes one device trait from the ROM config and tests it against the running phone.
 * featureMarch reads the device value for key through getKeyValue, turns the condition text into a
 * CONDITION_ code with getCondition, and compares either as text or through
 * VersionUtils.compareVersion. Each call overwrites phoneValue and, on most paths, march.
 */
package com.yy.only.base.accessibility.Protect.Rom;

import android.os.Build;

import com.yy.only.base.accessibility.Protect.SystemPropertiesHelper;
import com.yy.only.base.accessibility.Protect.VersionUtils;

import java.io.Serializable;
import java.util.Locale;

public class Feature implements Serializable {
    /**
     * Codes that getCondition maps condition strings to; unrecognised text gives 0, which
     * featureMarch treats like CONDITION_INTENT, as no match.
     */
    public static final int CONDITION_ANY = 1;
    public static final int CONDITION_LEFT = 2;
    public static final int CONDITION_RIGHT = 3;
    public static final int CONDITION_EQUAL = 4;
    public static final int CONDITION_GE = 5;// great_equal
    public static final int CONDITION_LT = 6;// less_than
    public static final int CONDITION_GT = 7;// great_than
    public static final int CONDITION_INTENT = 8;

    /**
     * Filled from the config JSON by Gson as elements of Rom.feature; key and value are lowercased
     * before use, but condition must already match exactly.
     */
    public String key;
    public String value;
    public String condition;
    /**
     * Result of the latest featureMarch call; false until it runs.
     */
    public boolean march = false;

    public String phoneValue; // filled in from the device by featureMarch

    /**
     * Looks the device value up again from the unlowered key instead of reading phoneValue, so it
     * does not depend on featureMarch having run.
     */
    public String getDebugInfo() {
        StringBuilder sb = new StringBuilder();
        sb.append("Feature [key=");
        sb.append(key);
        sb.append(", value=");
        sb.append(value);
        sb.append(", condition=");
        sb.append(condition);
        sb.append(", phoneValue=");
        sb.append(getKeyValue(key).toLowerCase());
        sb.append("march=");
        sb.append(String.valueOf(march));
        sb.append("]\r");

        return sb.toString();
    }

    /**
     * 判断手机是否和当前的特征符合
     */
    public boolean featureMarch() {
        boolean result = false;
        try {
            String lowerKey = key.toLowerCase(Locale.ENGLISH); // 预置
            String lowerValue = value.toLowerCase(Locale.ENGLISH); // 预置
            // A "ro." key whose property cannot be read yields null here; the NullPointerException
            // from toLowerCase lands in the catch below, giving false.
            phoneValue = getKeyValue(lowerKey).toLowerCase();

            // Unknown keys give an empty device value; returning here skips the assignment to
            // march, which keeps the previous call's value.
            if (phoneValue.isEmpty()) {
                return false;
            }

            int conditionType = getCondition(condition);

            switch (conditionType) {
                case CONDITION_ANY:
                case CONDITION_LEFT:
                case CONDITION_RIGHT:
                case CONDITION_EQUAL:
                    // All four text conditions behave alike, matching on prefix, suffix or whole
                    // string; value "miui" against phoneValue "miui_v10" matches through
                    // startsWith.
                    if (phoneValue.startsWith(lowerValue) || phoneValue.endsWith(lowerValue) || phoneValue.equals(lowerValue)) {
                        result = true;
                    }
                    break;
                case CONDITION_LT:
                    // compareVersion returns -999 on unparsable input, so lt, gt and ge all give
                    // false for it; phoneValue "22" with value "23" gives -1, so lt matches.
                    if (VersionUtils.compareVersion(phoneValue, lowerValue) == -1) {
                        result = true;
                    } else {
                        result = false;
                    }
                    break;
                case CONDITION_GT:
                    if (VersionUtils.compareVersion(phoneValue, lowerValue) == 1) {
                        result = true;
                    } else {
                        result = false;
                    }
                    break;
                case CONDITION_GE:
                    // compareVersion also returns 0 when the shared parts match but the lengths
                    // differ, so "9" counts as ge "9.1".
                    int i = VersionUtils.compareVersion(phoneValue, lowerValue);

                    if (i == 0 || i == 1) {
                        result = true;
                    }

                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        march = result;

        return result;
    }

    /**
     * 需要查询的属性
     */
    private static String getKeyValue(String key) {
        // Keys must already be lowercase; a key that is neither a listed name nor starts with
        // "ro." returns the empty string.
        String value = "";
        if (key.equals("display")) {
            value = Build.DISPLAY;
        } else if (key.equals("device")) {
            value = Build.DEVICE;
        } else if (key.equals("manufacturer")) {
            value = Build.MANUFACTURER;
        } else if (key.equals("product")) {
            value = Build.PRODUCT;
        } else if (key.equals("model")) {
            value = Build.MODEL;
        } else if (key.equals("sdk")) {
            value = String.valueOf(Build.VERSION.SDK_INT);
        } else if (key.equals("brand")) {
            // The "brand" key reads Build.BRAND.
            value = Build.BRAND;
        } else if (key.startsWith("ro.")) {
            value = SystemPropertiesHelper.getProperty(key);
        }
        return value;
    }

    /**
     * Matching is exact and case-sensitive; "less", "lesserthan" and "lt" all map to LT.
     */
    private static int getCondition(String condition) {
        int cond = 0;

        if (condition.equals("any")) {
            cond = CONDITION_ANY;
        } else if (condition.equals("left")) {
            cond = CONDITION_LEFT;
        } else if (condition.equals("right")) {
            cond = CONDITION_RIGHT;
        } else if (condition.equals("equal")) {
            cond = CONDITION_EQUAL;
        } else if (condition.equals("ge")) {
            cond = CONDITION_GE;
        } else if (condition.equals("less") || condition.equals("lesserthan") || condition.equals("lt")) {
            cond = CONDITION_LT;
        } else if (condition.equals("intent")) {
            cond = CONDITION_INTENT;
        } else if (condition.equals("greaterthan") || condition.equals("gt")) {
            cond = CONDITION_GT;
        }

        return cond;
    }

    /**
     * One-line summary of the Build fields getKeyValue reads, each after a "-label:" marker; no
     * "ro." properties are included.
     */
    public static String takeSnapshot() {
        StringBuilder sb = new StringBuilder();

        sb.append("device info \n");
        sb.append(" -display:");
        sb.append(Build.DISPLAY);

        sb.append("-device:");
        sb.append(Build.DEVICE);

        sb.append("-manufacturer:");
        sb.append(Build.MANUFACTURER);

        sb.append("-product:");
        sb.append(Build.PRODUCT);

        sb.append("-model:");
        sb.append(Build.MODEL);

        sb.append("-sdk:");
        sb.append(Build.VERSION.SDK_INT);

        sb.append("-brand:");
        sb.append(Build.BRAND);

        return sb.toString();
    }
}
