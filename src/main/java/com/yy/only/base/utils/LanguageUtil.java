/*
 * Reads the language of the application's current configuration locale. getLanguage returns the
 * lowercased code as is, falling back to "en" when reading fails. getSimpleLanguage reduces the
 * code to "zh" or "en", so isChineseLanguage can test the system locale. isAppChinese instead
 * checks the language the application itself reports.
 */
package com.yy.only.base.utils;

import android.content.Context;

import com.yy.only.base.BaseApplication;

public final class LanguageUtil {
    private static final String CHINESE = "zh";
    private static final String ENGLISH = "en";

    private static String getSimpleLanguage() {
        Context context = BaseApplication.getInstance();
        try {
            String language = context.getResources().getConfiguration().locale.getLanguage().toLowerCase();
            // Any language other than zh, for example "fr", maps to "en".
            if (language.equals(CHINESE))
                return CHINESE;
            else
                return ENGLISH;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ENGLISH;
    }

    public static String getLanguage() {
        String language = ENGLISH;

        Context context = BaseApplication.getInstance();
        try {
            language = context.getResources().getConfiguration().locale.getLanguage().toLowerCase();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return language;
    }

    public static final boolean isChineseLanguage() {
        return CHINESE.equals(getSimpleLanguage());
    }

    public static final boolean isAppChinese() {
        return CHINESE.equals(BaseApplication.getInstance().getAppLanguage());
    }
}
