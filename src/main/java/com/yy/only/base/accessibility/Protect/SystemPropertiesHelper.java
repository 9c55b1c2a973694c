/*
 * Reads an Android system property by reflection on the hidden android.os.SystemProperties class,
 * caching the class and methods in static fields on the first call; any failure is printed and
 * returns null.
 */
package com.yy.only.base.accessibility.Protect;

import java.lang.reflect.Method;

public final class SystemPropertiesHelper {

    private static Class<?> propertiesClass = null;
    private static Method getMethod = null, getIntMethod = null;

    public static String getProperty(String key) {
        try {
            if (propertiesClass == null) {
                propertiesClass = Class.forName("android.os.SystemProperties");
                getMethod = propertiesClass.getDeclaredMethod("get", String.class);
                getIntMethod = propertiesClass.getDeclaredMethod("getInt", String.class, int.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        String value = null;
        try {
            // get is static, so the receiver argument is ignored.
            value = (String) getMethod.invoke(propertiesClass, key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;

    }
}
