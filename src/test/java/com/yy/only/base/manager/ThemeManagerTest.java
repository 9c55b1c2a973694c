/*
 * Checks that ThemeManager starts at "NO_THEME_ID" and returns the id last set. For an id
 * beginning with "wallpaper-", it checks that the current wallpaper id is the remainder.
 */
package com.yy.only.base.manager;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ThemeManagerTest {
    @Test
    public void appliedThemeIsTheCurrentTheme() {
        assertEquals("NO_THEME_ID", ThemeManager.getCurrentThemeId());
        ThemeManager.setCurrentThemeId("theme-42");
        assertEquals("theme-42", ThemeManager.getCurrentThemeId());

        ThemeManager.setCurrentThemeId("wallpaper-desktop-wallpaper");
        assertEquals("wallpaper-desktop-wallpaper", ThemeManager.getCurrentThemeId());
        assertEquals("desktop-wallpaper", ThemeManager.getCurrentWallpaperId());
    }
}
