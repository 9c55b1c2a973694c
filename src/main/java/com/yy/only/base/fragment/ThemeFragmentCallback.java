/*
 * Declares two callbacks: one receives an attached ThemeViewPagerFragment, the other a result
 * Intent.
 */
package com.yy.only.base.fragment;

import android.content.Intent;

public interface ThemeFragmentCallback {
    void onFragmentAttached(ThemeViewPagerFragment fragment);

    void onIntentResult(Intent intent);
}
