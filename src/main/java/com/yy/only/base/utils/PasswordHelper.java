/*
 * Reports whether a non-empty password string is stored in preferences.
 */
package com.yy.only.base.utils;

import android.text.TextUtils;

import com.yy.only.base.storage.PreferenceUtils;

public final class PasswordHelper
{
  public static boolean isPasswordSet()
  {
    return !TextUtils.isEmpty(PreferenceUtils.getString("PREFS_KEY_PASSWORD", ""));
  }
}
