/*
 * Turns a string into its MD5 digest written as hex text.
 */
package com.yy.only.base.utils;

import java.security.MessageDigest;

public final class Md5Utils {
    /**
     * 计算字符串的MD5值
     *
     * @param str 待计算的字符串
     * @return 大写十六进制的MD5值，失败时返回null
     */
    public static final String md5(String str) {
        String newStr = null;
        char hexArray[] = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
        try {
            // getBytes() uses the platform default charset, so non-ASCII input hashes according to
            // that charset. A null string fails here, and the catch makes the method return null.
            byte[] strInBytes = str.getBytes();
            MessageDigest mdInst = MessageDigest.getInstance("MD5");
            mdInst.update(strInBytes);
            byte[] md = mdInst.digest();
            int j = md.length;
            // Two hex characters are written for each digest byte, so the 16-byte MD5 digest gives
            // 32 characters.
            char ret[] = new char[j * 2];
            int k = 0;
            for (byte byte0 : md) {
                // The byte is sign-extended to int before the shift, and the mask keeps only the
                // high nibble. For 0xAB (-85), 0xFFFFFFAB >>> 4 & 0xf gives 0xA.
                ret[k++] = hexArray[byte0 >>> 4 & 0xf];
                ret[k++] = hexArray[byte0 & 0xf];
            }
            newStr = new String(ret);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return newStr;
    }
}
