/*
 * Helpers for version strings and asset text. compareVersion reduces both strings to digits and
 * dots with extractVersionDigits, then compares them part by part as integers. readAssetText and
 * isNumeric stand alone.
 */
package com.yy.only.base.accessibility.Protect;

import android.content.Context;

import java.io.InputStream;

public final class VersionUtils {

    // 1 : left > right
    // 0 : equal
    // -1 : left < right
    // -999 : error happen
    /**
     * 比较Android的版本号大小
     *
     * @param s1 第一个版本号
     * @param s2 第二个版本号
     * @return 1 : s1 &gt; s2; 0 : s1 == s2; -1 : s1 &lt; s2; -999 : error happen
     */
    public static int compareVersion(String s1, String s2) {
        // do not compare equal
        if (s1.equals(s2))
            return 0;

        // remove all characters except digital and '.'
        String v1 = extractVersionDigits(s1);
        // Example: "V10.2.1" and "10.3" become "10.2.1" and "10.3"; 10 equals 10, then 3 beats 2,
        // giving -1.
        String v2 = extractVersionDigits(s2);

        String[] sublist1 = v1.split("\\.");
        String[] sublist2 = v2.split("\\.");

        // Only the shared parts are compared, so "9" and "9.1" return 0.
        int minlen = sublist1.length < sublist2.length ? sublist1.length : sublist2.length;

        for (int i = 0; i < minlen; i++) {
            String sc1 = sublist1[i];
            String sc2 = sublist2[i];

            // An empty part, from input with no digits or a leading or doubled dot, returns -999;
            // digit runs beyond int range make parseInt throw NumberFormatException.
            if (sc2.isEmpty())
                return -999;
            if (sc1.isEmpty())
                return -999;

            if (Integer.parseInt(sc2) > Integer.parseInt(sc1)) {
                return -1;
            } else {
                if (Integer.parseInt(sc2) == Integer.parseInt(sc1)) {
                    continue;
                } else if (Integer.parseInt(sc2) < Integer.parseInt(sc1)) {
                    return 1;
                }
            }
        }

        return 0;
    }

    /**
     * 取出字符串中的数字，及小数点
     *
     * @param s 输入字符串
     * @return 有效的版本号
     */
    private static String extractVersionDigits(String s) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '.') {
                sb.append(c);
            } else {
                if (c >= '0' && c <= '9') {
                    sb.append(c);
                }
            }
        }
        return sb.toString();
    }

    /**
     * Reads as many bytes as available() reports, in one read, and decodes them with the platform
     * default charset; any exception returns the empty string.
     */
    public static String readAssetText(Context context, String assetpath) {
        String message = "";
        try {
            InputStream inputStream = context.getResources().getAssets().open(assetpath);
            byte[] buffer = new byte[inputStream.available()];
            inputStream.read(buffer);
            message = new String(buffer);
        } catch (Exception e) {
        }
        return message;
    }

    /**
     * Prints each character to standard output; an empty string returns true, and
     * Character.isDigit also accepts non-ASCII digits.
     */
    public static boolean isNumeric(String str) {
        for (int i = 0; i < str.length(); i++) {
            System.out.println(str.charAt(i));
            if (!Character.isDigit(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }
}
