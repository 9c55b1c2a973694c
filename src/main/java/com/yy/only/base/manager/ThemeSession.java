package com.yy.only.base.manager;

/**
 * The theme whose lock screen is in use; it ends when that lock window is dismissed.
 */
public final class ThemeSession {
    /**
     * Captured when the session is created; later theme changes do not update it.
     */
    private String themeId = ThemeManager.getCurrentThemeId();

    public final boolean isCurrentTheme(String id) {
        return id != null && id.equals(themeId);
    }

    public final void end() {
        // After end, no id matches.
        themeId = null;
    }
}
